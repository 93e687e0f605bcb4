/*
 * One success case as the server sends it: id, name and product as strings, plus two lists that
 * reuse the projector types. The carousel entries feed the top images and the text-and-image parts
 * feed the body.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

import java.util.List;

/**
 * 成功案例: one case with its carousel images and its text-and-image parts.
 */
public class CaseShowBean {
    public static final String TAG = "--" + CaseShowBean.class.getSimpleName();

    private String id;
    //案例名称
    private String caseName;
    //使用的产品
    private String product;
    //轮播图
    private List<AdProjectorCarouselsInfo> adCaseCarouselsInfo;
    //图文
    private List<AdProjectorPartsInfo> adCaseImgInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Returns the held list itself, so changes made by the caller show here; it is null until set.
     */
    public List<AdProjectorCarouselsInfo> getAdCaseCarouselsInfo() {
        return adCaseCarouselsInfo;
    }

    public void setAdCaseCarouselsInfo(List<AdProjectorCarouselsInfo> adCaseCarouselsInfo) {
        this.adCaseCarouselsInfo = adCaseCarouselsInfo;
    }

    /**
     * Parts share AdProjectorPartsInfo with product accessories, so each has title, imgTitle, text
     * and imgUrl.
     */
    public List<AdProjectorPartsInfo> getAdCaseImgInfo() {
        return adCaseImgInfo;
    }

    public void setAdCaseImgInfo(List<AdProjectorPartsInfo> adCaseImgInfo) {
        this.adCaseImgInfo = adCaseImgInfo;
    }
}
