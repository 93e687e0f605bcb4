/*
 * Holds one page of list data as received, with current page, total pages and total count kept as
 * unparsed strings. Only getList adds behaviour, creating the list lazily.
 */
package com.dalderen.ljj.frame.model.view.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表数据
 *
 * @param <ListData> 列表项的类型
 */
public class BaseListBean<ListData> {
    public static final String TAG = "--" + BaseListBean.class.getSimpleName();

    private List<ListData> list;
    //当前页
    private String currentpage;
    //总页数
    private String totalpage;
    //总条数
    private String totalnum;

    public List<ListData> getList() {
        // Never null, so callers can add to a fresh bean.
        if (list == null) {
            // The new list is kept in the field, so later getList calls return the same instance
            // and items added through it stay in the bean.
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }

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
