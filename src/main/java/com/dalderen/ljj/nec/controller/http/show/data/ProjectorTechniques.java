/*
 * One filter option as the server sends it. Both fields are strings, so the id goes back unchanged
 * and content is shown as is.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

/**
 * 筛选条件的一项: id sent back to the server, content shown.
 */
public class ProjectorTechniques {
    public static final String TAG = "--" + ProjectorTechniques.class.getSimpleName();

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
