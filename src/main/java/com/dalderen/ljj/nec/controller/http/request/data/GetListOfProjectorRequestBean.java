/*
 * Carries the search and filter values for the paged projector list request as plain string
 * properties, on top of the paging fields inherited from PagingRequestBean. Each accessor stores
 * or returns its value unchanged, with no parsing, trimming or checks.
 */
package com.dalderen.ljj.nec.controller.http.request.data;

/**
 * Each IdsStr property holds a comma-separated id list such as 1,2,3, as in the sample query on
 * the projector collection endpoint in HttpUrl. Any property left unset stays null.
 */
public class GetListOfProjectorRequestBean extends PagingRequestBean {
    public static final String TAG = "--" + GetListOfProjectorRequestBean.class.getSimpleName();

    /**
     * 搜索字段
     */
    private String searchStr;
    /**
     * 投影技术Idstr
     */
    private String projectorTechniqueIdsStr;
    /**
     * 最小亮度
     */
    private String minProjectorBrightness;
    /**
     * 最大亮度
     */
    private String maxProjectorBrightness;
    /**
     * 解析能力
     */
    private String projectorResolvingPowerIdsStr;
    /**
     * 投影机行业应用
     */
    private String projectorIndustryIdsStr;

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getProjectorTechniqueIdsStr() {
        return projectorTechniqueIdsStr;
    }

    public void setProjectorTechniqueIdsStr(String projectorTechniqueIdsStr) {
        this.projectorTechniqueIdsStr = projectorTechniqueIdsStr;
    }

    public String getMinProjectorBrightness() {
        return minProjectorBrightness;
    }

    /**
     * Brightness is kept as text, so a value such as 100 is neither parsed as a number nor
     * compared with the maximum here.
     */
    public void setMinProjectorBrightness(String minProjectorBrightness) {
        this.minProjectorBrightness = minProjectorBrightness;
    }

    public String getMaxProjectorBrightness() {
        return maxProjectorBrightness;
    }

    public void setMaxProjectorBrightness(String maxProjectorBrightness) {
        this.maxProjectorBrightness = maxProjectorBrightness;
    }

    public String getProjectorResolvingPowerIdsStr() {
        return projectorResolvingPowerIdsStr;
    }

    public void setProjectorResolvingPowerIdsStr(String projectorResolvingPowerIdsStr) {
        this.projectorResolvingPowerIdsStr = projectorResolvingPowerIdsStr;
    }

    public String getProjectorIndustryIdsStr() {
        return projectorIndustryIdsStr;
    }

    public void setProjectorIndustryIdsStr(String projectorIndustryIdsStr) {
        this.projectorIndustryIdsStr = projectorIndustryIdsStr;
    }
}
