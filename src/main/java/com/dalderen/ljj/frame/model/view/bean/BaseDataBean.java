/*
 * Plain holder for a list item's string id and an int type key, both stored exactly as set.
 */
package com.dalderen.ljj.frame.model.view.bean;

/**
 * 列表数据的基类
 */
public class BaseDataBean {
    public static final String TAG = "--" + BaseDataBean.class.getSimpleName();

    private String id;

    //数据类的hashCode，BaseListAdapter用来区分View的类型
    private int hashCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }
}
