/*
 * A single piece of text for the views, built on BaseDataBean as ImageBean is for an image URL.
 */
package com.dalderen.ljj.nec.model;

import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;

/**
 * 一段文字.
 */
public class StringBean extends BaseDataBean {
    public static final String TAG = "--" + StringBean.class.getSimpleName();

    private String string;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
