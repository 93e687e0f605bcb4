/*
 * Holds, for four product lines (projector, monitor, digital cinema, Netrix), string entries for
 * company, product, case and service images and a service telephone number, plus a ProductType.
 * The projector group alone also has a tool image. Every field is a plain string with a getter and
 * a setter, with no validation or default, so each is null until set.
 */
package com.dalderen.ljj.nec.model;

/**
 * Navigation
 */
public class NavigationBean {

	public static final String TAG = "--" + NavigationBean.class.getSimpleName();

	/**
	 * Stored independently of the per-line fields; nothing in this class picks a group by it.
	 */
	private ProductType productType;

	//投影机
	//投影机公司的图片
	private String projectorCompanyImg;
	/**
	 * The projector group has five entries, while the monitor, digital cinema and Netrix groups
	 * have four each.
	 */
	private String projectorProductImg;
	private String projectorCaseImg;
	private String projectorServiceImg;
	private String projectorToolImg;

	//显示器
	//显示器公司的图片
	private String monitorCompanyImg;
	/**
	 * Monitor entries mirror the projector ones except that there is no tool image.
	 */
	private String monitorProductImg;
	private String monitorCaseImg;
	private String monitorServiceImg;

	//数字影院
	//数字影院公司的图片
	private String digitalCinemaCompanyImg;
	private String digitalCinemaProductImg;
	private String digitalCinemaCaseImg;
	/**
	 * The fourth digital-cinema entry. Unlike its siblings, its name has no Img suffix, so its
	 * accessors are getDigitalCinemaService and setDigitalCinemaService.
	 */
	private String digitalCinemaService;

	//投影机电话
	private String projectorServiceTelphone;
	//显示器电话
	private String monitorServiceTelphone;
	//数字影院电话
	private String digitalServiceTelphone;
	//Netrix 电话
	private String netrixServiceTelphone;

	//Netrix 公司
	private String netrixCompanyImg;
	/**
	 * The Netrix image entries are declared after the four telephone fields but follow the same
	 * company, product, case and service pattern as the monitor group.
	 */
	private String netrixProductImg;
	private String netrixCaseImg;
	private String netrixServiceImg;

	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	/**
	 * Getters return the stored value unchanged; no group falls back to another group's entry when
	 * its own is null.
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

	/**
	 * The only accessor pair with no counterpart in the other three groups.
	 */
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

	/**
	 * Searching for a digital-cinema service image by the Img naming pattern will miss this
	 * accessor.
	 */
	public String getDigitalCinemaService() {
		return digitalCinemaService;
	}

	public void setDigitalCinemaService(String digitalCinemaService) {
		this.digitalCinemaService = digitalCinemaService;
	}

	/**
	 * All four telephone accessors use the spelling Telphone. Each product line has one number,
	 * kept as a String so that leading zeros and separators survive.
	 */
	public String getProjectorServiceTelphone() {
		return projectorServiceTelphone;
	}

	public void setProjectorServiceTelphone(String projectorServiceTelphone) {
		this.projectorServiceTelphone = projectorServiceTelphone;
	}

	public String getMonitorServiceTelphone() {
		return monitorServiceTelphone;
	}

	public void setMonitorServiceTelphone(String monitorServiceTelphone) {
		this.monitorServiceTelphone = monitorServiceTelphone;
	}

	public String getDigitalServiceTelphone() {
		return digitalServiceTelphone;
	}

	public void setDigitalServiceTelphone(String digitalServiceTelphone) {
		this.digitalServiceTelphone = digitalServiceTelphone;
	}

	/**
	 * Belongs to the Netrix group, whose image entries come after it in the declarations.
	 */
	public String getNetrixServiceTelphone() {
		return netrixServiceTelphone;
	}

	public void setNetrixServiceTelphone(String netrixServiceTelphone) {
		this.netrixServiceTelphone = netrixServiceTelphone;
	}

	/**
	 * Set and read separately from netrixServiceTelphone; filling one does not fill the other.
	 */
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

	/**
	 * Last of the sixteen image entries; the class has no method that fills a whole group at once.
	 */
	public void setNetrixServiceImg(String netrixServiceImg) {
		this.netrixServiceImg = netrixServiceImg;
	}
}
