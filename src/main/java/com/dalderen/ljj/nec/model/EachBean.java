package com.dalderen.ljj.nec.model;

import java.util.List;

/**
 * 筛选中的一个选项: the text shown, the tag sent to the server and whether it is selected.
 */
public class EachBean {
    public static final String TAG = "--" + EachBean.class.getSimpleName();

    private String text;
    private String tag;
    private boolean selected;

    /**
     * The tags of the selected options joined by commas, for example "1,3"; null when none is
     * selected.
     */
    public static String getString(List<EachBean> list) {
        String string = null;
        for (EachBean eachBean : list) {
            if (eachBean.isSelected()) {
                string = string == null ? eachBean.getTag() : string + "," + eachBean.getTag();
            }
        }
        return string;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
