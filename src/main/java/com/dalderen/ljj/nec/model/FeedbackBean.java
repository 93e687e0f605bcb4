package com.dalderen.ljj.nec.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: the local paths of the pictures picked so far. The list starts empty and is edited in
 * place.
 */
public class FeedbackBean {
    public static final String TAG = "--" + FeedbackBean.class.getSimpleName();

    private List<String> fileStringList = new ArrayList<>();

    public List<String> getFileStringList() {
        return fileStringList;
    }
}
