/*
 * One image for the views, holding only its URL on top of what BaseDataBean provides, the id
 * included.
 */
package com.dalderen.ljj.nec.model;

import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;

/**
 * 一张图片.
 */
public class ImageBean extends BaseDataBean {
    public static final String TAG = "--" + ImageBean.class.getSimpleName();

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
