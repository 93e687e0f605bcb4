/*
 * Carries the filters for the paged monitor list as plain string properties, on top of the paging
 * fields from PagingRequestBean. Each value is stored and returned exactly as given.
 */
package com.dalderen.ljj.nec.controller.http.request.data;

/**
 * monitorClassifyIdsStr=1,2&monitorPurposeIdsStr=3,
 * 4&monitorResolvingPowerIdsStr=1&monitorProportionIdsStr=1&searchStr=dfsd&pageSize=10&pageNum=1
 */
public class PagingAccessDisplayListRequestBean extends PagingRequestBean {
    /**
     * Evaluates to "--PagingAccessDisplayListRequestBean".
     */
    public static final String TAG = "--" + PagingAccessDisplayListRequestBean.class.getSimpleName();

    /**
     * 显示器分类
     */
    private String monitorClassifyIdsStr;
    /**
     * 使用目的
     */
    private String monitorPurposeIdsStr;
    /**
     * 显示器尺寸
     */
    private String monitorSizeIdsStr;
    /**
     * 解析能力
     */
    private String monitorResolvingPowerIdsStr;
    /**
     * 显示器比例
     */
    private String monitorProportionIdsStr;
    /**
     * 搜索字段
     */
    private String searchStr;

    /**
     * The free-text search term, held as given; an empty string and null stay distinct values, and
     * nothing here converts one to the other.
     */
    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    /**
     * Takes a comma-separated id list, as in the class comment's sample monitorClassifyIdsStr=1,2.
     * The value stays null until the setter is called.
     */
    public String getMonitorClassifyIdsStr() {
        return monitorClassifyIdsStr;
    }

    public void setMonitorClassifyIdsStr(String monitorClassifyIdsStr) {
        this.monitorClassifyIdsStr = monitorClassifyIdsStr;
    }

    public String getMonitorPurposeIdsStr() {
        return monitorPurposeIdsStr;
    }

    public void setMonitorPurposeIdsStr(String monitorPurposeIdsStr) {
        this.monitorPurposeIdsStr = monitorPurposeIdsStr;
    }

    /**
     * The class comment's sample query leaves out monitorSizeIdsStr. It is held the same way as
     * the other IdsStr properties and stays null unless set.
     */
    public String getMonitorSizeIdsStr() {
        return monitorSizeIdsStr;
    }

    public void setMonitorSizeIdsStr(String monitorSizeIdsStr) {
        this.monitorSizeIdsStr = monitorSizeIdsStr;
    }

    public String getMonitorResolvingPowerIdsStr() {
        return monitorResolvingPowerIdsStr;
    }

    public void setMonitorResolvingPowerIdsStr(String monitorResolvingPowerIdsStr) {
        this.monitorResolvingPowerIdsStr = monitorResolvingPowerIdsStr;
    }

    public String getMonitorProportionIdsStr() {
        return monitorProportionIdsStr;
    }

    public void setMonitorProportionIdsStr(String monitorProportionIdsStr) {
        this.monitorProportionIdsStr = monitorProportionIdsStr;
    }
}
