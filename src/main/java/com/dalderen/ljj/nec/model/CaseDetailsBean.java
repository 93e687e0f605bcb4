package com.dalderen.ljj.nec.model;

import com.dalderen.ljj.frame.model.view.bean.BaseListBean;

/**
 * 案例详情: the case title and its list of text-and-image parts.
 */
public class CaseDetailsBean extends BaseListBean<TextAndImage> {
    public static final String TAG = "--" + CaseDetailsBean.class.getSimpleName();

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
