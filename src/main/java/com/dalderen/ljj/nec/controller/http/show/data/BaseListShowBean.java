package com.dalderen.ljj.nec.controller.http.show.data;

/**
 * Paging part of a list answer: the page just returned, the page count and the item count.
 * All are strings, as the BaseListBean they are copied into.
 */
public class BaseListShowBean {
    public static final String TAG = "--" + BaseListShowBean.class.getSimpleName();

    //当前页
    private String currentpage;
    //总页数
    private String totalpage;
    //总条数
    private String totalnum;

    public String getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public String getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }
}
