/*
 * Server answer holding one image URL of the about-us content, one instance per image.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

/**
 * 关于我们中的一张图片
 */
public class AboutUsShowBean {
    public static final String TAG = "--" + AboutUsShowBean.class.getSimpleName();

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
