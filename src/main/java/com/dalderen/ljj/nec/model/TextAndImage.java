/*
 * One text-and-image part for the views, with all four values as strings on top of BaseDataBean;
 * CaseDetailsBean lists these under a title.
 */
package com.dalderen.ljj.nec.model;

import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;

/**
 * 图文: a title, an image with its own title, and a text.
 */
public class TextAndImage extends BaseDataBean {
    public static final String TAG = "--" + TextAndImage.class.getSimpleName();

    //标题
    private String title;
    //图片标题
    private String imageTitle;
    //图片
    private String image;
    //文字
    private String context;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * context holds the body text as a String, not an Android Context. It plays the part named
     * text in AdProjectorPartsInfo.
     */
    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
