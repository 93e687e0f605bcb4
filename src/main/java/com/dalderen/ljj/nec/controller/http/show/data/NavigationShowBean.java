/*
 * Holds eighteen strings for a navigation view: for the projector, monitor, digital cinema and
 * netrix groups, one value per page kind (company, product, case, service), plus a projector tool
 * image and a service telephone value. Every field is set and read only through its plain
 * accessor, with no checks or conversion, and stays null until set.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

public class NavigationShowBean {
    public static final String TAG = "--" + NavigationShowBean.class.getSimpleName();

    /**
     * The projector group has five entries, the only group with a tool image; the monitor, digital
     * cinema and netrix groups have four each.
     */
    private String projectorCompanyImg;
    private String projectorProductImg;
    private String projectorCaseImg;
    private String projectorServiceImg;
    private String projectorToolImg;
    private String monitorCompanyImg;
    private String monitorProductImg;
    private String monitorCaseImg;
    private String monitorServiceImg;
    private String digitalCinemaCompanyImg;
    private String digitalCinemaProductImg;
    private String digitalCinemaCaseImg;
    /**
     * Unlike the other service entries this name has no Img suffix, so its accessors are
     * getDigitalCinemaService and setDigitalCinemaService, not names ending in Img.
     */
    private String digitalCinemaService;
    /**
     * Belongs to no product group; its accessors use the name exactly as the field has it,
     * getServiceTelphone and setServiceTelphone.
     */
    private String serviceTelphone;
    private String netrixCompanyImg;
    private String netrixProductImg;
    private String netrixCaseImg;
    private String netrixServiceImg;



    /**
     * Accessors follow field order, one getter then one setter per field; each getter returns the
     * stored reference and each setter overwrites it, so passing null clears a value.
     */
    public String getProjectorCompanyImg() {
        return projectorCompanyImg;
    }

    public void setProjectorCompanyImg(String projectorCompanyImg) {
        this.projectorCompanyImg = projectorCompanyImg;
    }

    public String getProjectorProductImg() {
        return projectorProductImg;
    }

    public void setProjectorProductImg(String projectorProductImg) {
        this.projectorProductImg = projectorProductImg;
    }

    public String getProjectorCaseImg() {
        return projectorCaseImg;
    }

    public void setProjectorCaseImg(String projectorCaseImg) {
        this.projectorCaseImg = projectorCaseImg;
    }

    public String getProjectorServiceImg() {
        return projectorServiceImg;
    }

    public void setProjectorServiceImg(String projectorServiceImg) {
        this.projectorServiceImg = projectorServiceImg;
    }

    public String getProjectorToolImg() {
        return projectorToolImg;
    }

    public void setProjectorToolImg(String projectorToolImg) {
        this.projectorToolImg = projectorToolImg;
    }

    public String getMonitorCompanyImg() {
        return monitorCompanyImg;
    }

    public void setMonitorCompanyImg(String monitorCompanyImg) {
        this.monitorCompanyImg = monitorCompanyImg;
    }

    public String getMonitorProductImg() {
        return monitorProductImg;
    }

    public void setMonitorProductImg(String monitorProductImg) {
        this.monitorProductImg = monitorProductImg;
    }

    public String getMonitorCaseImg() {
        return monitorCaseImg;
    }

    public void setMonitorCaseImg(String monitorCaseImg) {
        this.monitorCaseImg = monitorCaseImg;
    }

    public String getMonitorServiceImg() {
        return monitorServiceImg;
    }

    public void setMonitorServiceImg(String monitorServiceImg) {
        this.monitorServiceImg = monitorServiceImg;
    }

    public String getDigitalCinemaCompanyImg() {
        return digitalCinemaCompanyImg;
    }

    public void setDigitalCinemaCompanyImg(String digitalCinemaCompanyImg) {
        this.digitalCinemaCompanyImg = digitalCinemaCompanyImg;
    }

    public String getDigitalCinemaProductImg() {
        return digitalCinemaProductImg;
    }

    public void setDigitalCinemaProductImg(String digitalCinemaProductImg) {
        this.digitalCinemaProductImg = digitalCinemaProductImg;
    }

    public String getDigitalCinemaCaseImg() {
        return digitalCinemaCaseImg;
    }

    public void setDigitalCinemaCaseImg(String digitalCinemaCaseImg) {
        this.digitalCinemaCaseImg = digitalCinemaCaseImg;
    }

    public String getDigitalCinemaService() {
        return digitalCinemaService;
    }

    public void setDigitalCinemaService(String digitalCinemaService) {
        this.digitalCinemaService = digitalCinemaService;
    }

    public String getServiceTelphone() {
        return serviceTelphone;
    }

    public void setServiceTelphone(String serviceTelphone) {
        this.serviceTelphone = serviceTelphone;
    }

    public String getNetrixCompanyImg() {
        return netrixCompanyImg;
    }

    public void setNetrixCompanyImg(String netrixCompanyImg) {
        this.netrixCompanyImg = netrixCompanyImg;
    }

    public String getNetrixProductImg() {
        return netrixProductImg;
    }

    public void setNetrixProductImg(String netrixProductImg) {
        this.netrixProductImg = netrixProductImg;
    }

    public String getNetrixCaseImg() {
        return netrixCaseImg;
    }

    public void setNetrixCaseImg(String netrixCaseImg) {
        this.netrixCaseImg = netrixCaseImg;
    }

    public String getNetrixServiceImg() {
        return netrixServiceImg;
    }

    public void setNetrixServiceImg(String netrixServiceImg) {
        this.netrixServiceImg = netrixServiceImg;
    }
}
