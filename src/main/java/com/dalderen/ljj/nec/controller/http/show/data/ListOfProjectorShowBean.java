package com.dalderen.ljj.nec.controller.http.show.data;

import java.util.List;

/**
 * One page of a product list (projectors, monitors, digital cinemas, netrix or a user's
 * collection of them).
 */
public class ListOfProjectorShowBean extends BaseListShowBean {
    public static final String TAG = "--" + ListOfProjectorShowBean.class.getSimpleName();

    private List<Data> info;

    public List<Data> getInfo() {
        return info;
    }

    public void setInfo(List<Data> info) {
        this.info = info;
    }

    /**
     * 列表中的一个产品. Every product type names itself through projectorName.
     */
    public static class Data {

        private String id;
        //名称
        private String projectorName;
        //型号
        private String model;
        //图片
        private String imgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjectorName() {
            return projectorName;
        }

        public void setProjectorName(String projectorName) {
            this.projectorName = projectorName;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
