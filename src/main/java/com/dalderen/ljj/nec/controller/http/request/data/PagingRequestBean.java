package com.dalderen.ljj.nec.controller.http.request.data;

/**
 * 分页请求: sent as currentpage, "0" for the first page.
 */
public class PagingRequestBean {
    public static final String TAG = "--" + PagingRequestBean.class.getSimpleName();

    /**
     * 当前页
     */
    private String currentpage;

    public String getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }
}
