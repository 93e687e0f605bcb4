/*
 * Paging request for the digital film list: the page number inherited from PagingRequestBean plus
 * the search text held in searchStr.
 */
package com.dalderen.ljj.nec.controller.http.request.data;

/**
 * 分页访问数字电影列表
 */
public class PagingAccessToDigitalFilmListRequestBean extends PagingRequestBean {
    public static final String TAG = "--" + PagingAccessToDigitalFilmListRequestBean.class.getSimpleName();

    /**
     * 搜索字段
     */
    private String searchStr;

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }
}
