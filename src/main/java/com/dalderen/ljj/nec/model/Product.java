/*
 * One product as the list views hold it: name, model and image as strings plus a ProductType, with
 * the id inherited.
 */
package com.dalderen.ljj.nec.model;

import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;

/**
 * 产品列表中的一项. The id comes from BaseDataBean.
 */
public class Product extends BaseDataBean {
    public static final String TAG = "--" + Product.class.getSimpleName();

    //名称
    private String name;
    //型号
    private String model;
    //图片
    private String image;
    //产品类型
    private ProductType productType;

    /**
     * name and image carry what Data holds as projectorName and imgUrl, but under other names, so
     * they must be copied field by field.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Names the kind of product. ListOfProjectorShowBean.Data has no type, so this value does not
     * come from that class.
     */
    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }
}
