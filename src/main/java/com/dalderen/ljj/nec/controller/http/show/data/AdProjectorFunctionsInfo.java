/*
 * Plain mutable holder of an id, an image URL and a projector id as strings; each setter stores
 * its argument unchecked and each getter returns it, null until set.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

public class AdProjectorFunctionsInfo {
    public static final String TAG = "--" + AdProjectorFunctionsInfo.class.getSimpleName();


    private String id;

    private String imgUrl;
    private String projectorId;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectorId() {
        return projectorId;
    }

    public void setProjectorId(String projectorId) {
        this.projectorId = projectorId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
