/*
 * Carries the filters for the paged Netrix product list as plain string properties on top of
 * PagingRequestBean's paging fields. It has the same six filters as the monitor list bean
 * (classify, purpose, size, resolving power, proportion and search), under netrix-prefixed names.
 */
package com.dalderen.ljj.nec.controller.http.request.data;

/**
 * netrixClassifyIdsStr=1,2&netrixPurposeIdsStr=1
 * &netrixSizeIdsStr=16&netrixResolvingPowerIdsStr=1&netrixProportionIdsStr=1&searchStr=sfsf&pageSize=10&pageNum=1
 * 分页访问Netrix列表接口
 */

public class PagingAccessNetrixRequestBean extends PagingRequestBean {
    /**
     * Evaluates to "--PagingAccessNetrixRequestBean".
     */
    public static final String TAG = "--" + PagingAccessNetrixRequestBean.class.getSimpleName();

    /**
     * 分类
     */
    private String netrixClassifyIdsStr;
    /**
     * 使用目的
     */
    private String netrixPurposeIdsStr;
    /**
     * 产品尺寸
     */
    private String netrixSizeIdsStr;
    /**
     * 解析能力
     */
    private String netrixResolvingPowerIdsStr;
    /**
     * 产品比例
     */
    private String netrixProportionIdsStr;
    /**
     * 搜索字段
     */
    private String searchStr;

    /**
     * The search term stays null until set and is returned exactly as stored, with no trimming or
     * encoding.
     */
    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    /**
     * Takes a comma-separated id list, as in the class comment's sample netrixClassifyIdsStr=1,2.
     * The value is returned exactly as set.
     */
    public String getNetrixClassifyIdsStr() {
        return netrixClassifyIdsStr;
    }

    public void setNetrixClassifyIdsStr(String netrixClassifyIdsStr) {
        this.netrixClassifyIdsStr = netrixClassifyIdsStr;
    }

    public String getNetrixPurposeIdsStr() {
        return netrixPurposeIdsStr;
    }

    public void setNetrixPurposeIdsStr(String netrixPurposeIdsStr) {
        this.netrixPurposeIdsStr = netrixPurposeIdsStr;
    }

    /**
     * Like the other IdsStr properties, the size filter is a plain string. The sample value 16
     * passes through unparsed.
     */
    public String getNetrixSizeIdsStr() {
        return netrixSizeIdsStr;
    }

    public void setNetrixSizeIdsStr(String netrixSizeIdsStr) {
        this.netrixSizeIdsStr = netrixSizeIdsStr;
    }

    public String getNetrixResolvingPowerIdsStr() {
        return netrixResolvingPowerIdsStr;
    }

    public void setNetrixResolvingPowerIdsStr(String netrixResolvingPowerIdsStr) {
        this.netrixResolvingPowerIdsStr = netrixResolvingPowerIdsStr;
    }

    public String getNetrixProportionIdsStr() {
        return netrixProportionIdsStr;
    }

    public void setNetrixProportionIdsStr(String netrixProportionIdsStr) {
        this.netrixProportionIdsStr = netrixProportionIdsStr;
    }
}
