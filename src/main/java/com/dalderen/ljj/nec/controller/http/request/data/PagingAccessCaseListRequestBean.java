/*
 * Holds the filters for the paged case list: a product type, industry ids and areas.
 */
package com.dalderen.ljj.nec.controller.http.request.data;

import com.dalderen.ljj.nec.model.ProductType;

public class PagingAccessCaseListRequestBean extends PagingRequestBean {
    public static final String TAG = "--" + PagingAccessCaseListRequestBean.class.getSimpleName();

    /**
     * 业务类型
     */
    private ProductType columnName;
    /**
     * 行业
     */
    private String industryIdsStr;
    /**
     * 地区
     */
    private String areasStr;

    /**
     * Returns the product type's case folder rather than the enum itself, so the getter and setter
     * use different types. If setColumnName was never called, columnName is null and this call
     * throws NullPointerException.
     */
    public String getColumnName() {
        return columnName.getCaseFolder();
    }

    public void setColumnName(ProductType columnName) {
        this.columnName = columnName;
    }

    public String getIndustryIdsStr() {
        return industryIdsStr;
    }

    public void setIndustryIdsStr(String industryIdsStr) {
        this.industryIdsStr = industryIdsStr;
    }

    public String getAreasStr() {
        return areasStr;
    }

    public void setAreasStr(String areasStr) {
        this.areasStr = areasStr;
    }
}
