/*
 * Server answer for the launch screen advert: a single image URL, stored as received.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

/**
 * 启动页广告图
 */
public class AdvertisementBean {
    public static final String TAG = "--" + AdvertisementBean.class.getSimpleName();

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
