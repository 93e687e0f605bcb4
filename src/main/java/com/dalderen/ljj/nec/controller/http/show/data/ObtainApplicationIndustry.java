package com.dalderen.ljj.nec.controller.http.show.data;

/**
 * 行业 (for digital cinema cases, the region): id sent back to the server, industry shown.
 */
public class ObtainApplicationIndustry {
    public static final String TAG = "--" + ObtainApplicationIndustry.class.getSimpleName();

    private String id;
    private String industry;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }
}
