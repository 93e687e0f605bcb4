/*
 * Carousel entry from the server: imgUrl is the picture to load and linkUrl the page its tap
 * opens. CaseShowBean reuses it for case carousels.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

/**
 * 轮播图: an image and the page its tap opens.
 */
public class AdProjectorCarouselsInfo {
    public static final String TAG = "--" + AdProjectorCarouselsInfo.class.getSimpleName();

    private String imgUrl;
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
