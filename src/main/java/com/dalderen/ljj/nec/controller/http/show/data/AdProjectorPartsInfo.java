package com.dalderen.ljj.nec.controller.http.show.data;

/**
 * 图文 (accessories of a product, parts of a case): a title, an image with its title and a text.
 */
public class AdProjectorPartsInfo {
    public static final String TAG = "--" + AdProjectorPartsInfo.class.getSimpleName();

    private String title;
    private String imgTitle;
    private String text;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgTitle() {
        return imgTitle;
    }

    public void setImgTitle(String imgTitle) {
        this.imgTitle = imgTitle;
    }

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
