/*
 * Gathers the detail of one product: scalar strings such as id, model, display name, size,
 * resolving power and proportion ids, sort number, carousel text, a parameter value and two link
 * and status pairs, plus five lists of related projector records. Names for monitors, digital
 * cinemas and projectors all land in monitorName, and digital cinema parameters land in the
 * projector parameter list, so a single read accessor serves several product kinds. No value is
 * checked or copied; lists are stored and returned as given.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

import java.util.List;

public class ProductDetails {
    public static final String TAG = "--" + ProductDetails.class.getSimpleName();

    private String id;
    private String model;

    /**
     * netrixName is a field of its own, unlike the digital cinema and projector names, so a netrix
     * name is read with getNetrixName, not getMonitorName.
     */
    private String monitorName;
    private String netrixName;

    /**
     * Size, resolving power and proportion are kept as id strings, not resolved values; nothing
     * here looks them up.
     */
    private String monitorSizeId;
    private String monitorResolvingPowerId;
    private String monitorProportionId;
    /**
     * Held as text, so if sorted as strings "10" comes before "9"; numeric order needs parsing
     * first.
     */
    private String sortNo;
    private String carouselText;
    private String parameter;
    private String jdLink;
    /**
     * Each link has its own status field; the two are set separately and nothing here ties one to
     * the other.
     */
    private String jdStatus;
    private String tmLink;
    private String tmStatus;
    private String status;

    /**
     * Each list field starts null, so a detail with no related records of a kind returns null
     * rather than an empty list unless a list is set.
     */
    private List<AdProjectorCarouselsInfo> adProjectorCarouselsInfo;
    private List<AdProjectorFunctionsInfo> adProjectorFunctionsInfo;
    private List<AdProjectorParametersInfo> adProjectorParametersInfo;
    private List<AdProjectorPartsInfo> adProjectorPartsInfo;
    private List<AdProjectorImgTextInfo> adProjectorImgTextInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getNetrixName() {
        return netrixName;
    }

    public void setNetrixName(String netrixName) {
        this.netrixName = netrixName;
    }

    // Digital cinema and projector names are stored in the shared monitorName field.
    public void setDigitalCinemasName(String monitorName) {
        this.monitorName = monitorName;
    }

    /**
     * Writes the same field as setMonitorName and setDigitalCinemasName, so whichever of the three
     * runs last wins; for example setProjectorName("A") then setMonitorName("B") makes
     * getMonitorName return "B".
     */
    public void setProjectorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getMonitorSizeId() {
        return monitorSizeId;
    }

    public void setMonitorSizeId(String monitorSizeId) {
        this.monitorSizeId = monitorSizeId;
    }

    public String getMonitorResolvingPowerId() {
        return monitorResolvingPowerId;
    }

    public void setMonitorResolvingPowerId(String monitorResolvingPowerId) {
        this.monitorResolvingPowerId = monitorResolvingPowerId;
    }

    public String getMonitorProportionId() {
        return monitorProportionId;
    }

    public void setMonitorProportionId(String monitorProportionId) {
        this.monitorProportionId = monitorProportionId;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getCarouselText() {
        return carouselText;
    }

    public void setCarouselText(String carouselText) {
        this.carouselText = carouselText;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getJdLink() {
        return jdLink;
    }

    public void setJdLink(String jdLink) {
        this.jdLink = jdLink;
    }

    public String getJdStatus() {
        return jdStatus;
    }

    public void setJdStatus(String jdStatus) {
        this.jdStatus = jdStatus;
    }

    public String getTmLink() {
        return tmLink;
    }

    public void setTmLink(String tmLink) {
        this.tmLink = tmLink;
    }

    public String getTmStatus() {
        return tmStatus;
    }

    public void setTmStatus(String tmStatus) {
        this.tmStatus = tmStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<AdProjectorCarouselsInfo> getAdProjectorCarouselsInfo() {
        return adProjectorCarouselsInfo;
    }

    public void setAdProjectorCarouselsInfo(List<AdProjectorCarouselsInfo> adProjectorCarouselsInfo) {
        this.adProjectorCarouselsInfo = adProjectorCarouselsInfo;
    }

    public List<AdProjectorFunctionsInfo> getAdProjectorFunctionsInfo() {
        return adProjectorFunctionsInfo;
    }

    public void setAdProjectorFunctionsInfo(List<AdProjectorFunctionsInfo> adProjectorFunctionsInfo) {
        this.adProjectorFunctionsInfo = adProjectorFunctionsInfo;
    }

    public List<AdProjectorParametersInfo> getAdProjectorParametersInfo() {
        return adProjectorParametersInfo;
    }

    public void setAdProjectorParametersInfo(List<AdProjectorParametersInfo> adProjectorParametersInfo) {
        this.adProjectorParametersInfo = adProjectorParametersInfo;
    }

    // Digital cinema parameters share the projector parameter list.
    public void setAdDigitalCinemaParametersInfos(List<AdProjectorParametersInfo> adProjectorParametersInfo) {
        // Overwrites rather than appends: calling this and setAdProjectorParametersInfo leaves
        // only the list passed last, and passing null clears whatever the other setter stored.
        this.adProjectorParametersInfo = adProjectorParametersInfo;
    }

    public List<AdProjectorImgTextInfo> getAdProjectorImgTextInfo() {
        return adProjectorImgTextInfo;
    }

    public void setAdProjectorImgTextInfo(List<AdProjectorImgTextInfo> adProjectorImgTextInfo) {
        this.adProjectorImgTextInfo = adProjectorImgTextInfo;
    }

    public List<AdProjectorPartsInfo> getAdProjectorPartsInfo() {
        return adProjectorPartsInfo;
    }

    public void setAdProjectorPartsInfo(List<AdProjectorPartsInfo> adProjectorPartsInfo) {
        this.adProjectorPartsInfo = adProjectorPartsInfo;
    }

}
