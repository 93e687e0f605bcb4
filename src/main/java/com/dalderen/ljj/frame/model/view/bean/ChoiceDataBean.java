/*
 * A selectable option: the inherited id and type key plus the text shown for it, stored as given.
 */
package com.dalderen.ljj.frame.model.view.bean;

/**
 * 选择项的数据
 */
public class ChoiceDataBean extends BaseDataBean {
    public static final String TAG = "--" + ChoiceDataBean.class.getSimpleName();

    //显示的文本
    private String context;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
