package com.dalderen.ljj.nec.controller.http.request.data;

import com.dalderen.ljj.myhttp.volley.File;

import java.util.List;

/**
 * 意见反馈, uploaded as multipart: files are sent as file parts, the rest as text parts.
 */
public class SaveFeedback {
    public static final String TAG = "--" + SaveFeedback.class.getSimpleName();

    /**
     * 用户id
     */
    private String userId;
    /**
     * 反馈内容
     */
    private String content;
    /**
     * 图片的本地路径
     */
    @File
    private List<String> files;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
