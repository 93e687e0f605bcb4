package com.dalderen.ljj.nec.controller.http.show.data;

/**
 * 图文 shown after the parameter table: a text and an image.
 */
public class AdProjectorImgTextInfo {
    public static final String TAG = "--" + AdProjectorImgTextInfo.class.getSimpleName();

    private String text;
    private String imgUrl;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
