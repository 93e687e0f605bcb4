/*
 * Holds the about-us advantage texts for four product lines, each as a list of strings, together
 * with a ProductType.
 */
package com.dalderen.ljj.nec.model;

import java.util.List;

/**
 * 关于我们
 */
public class AboutUsBean {

	public static final String TAG = "--" + AboutUsBean.class.getSimpleName();

	/**
	 * Set and read independently of the four lists; nothing in this class links it to one of them.
	 */
	private ProductType productType;

	//投影机优势
	private List<String> projector;
	//显示器优势
	private List<String> monitor;
	//数字影院优势
	private List<String> digitalProjector;
	//Netrix 优势
	private List<String> netrix;

	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	/**
	 * Getters return the stored list itself, so changes made through it alter this bean; every
	 * list is null until set.
	 */
	public List<String> getProjector() {
		return projector;
	}

	public void setProjector(List<String> projector) {
		this.projector = projector;
	}

	public List<String> getMonitor() {
		return monitor;
	}

	public void setMonitor(List<String> monitor) {
		this.monitor = monitor;
	}

	public List<String> getDigitalProjector() {
		return digitalProjector;
	}

	public void setDigitalProjector(List<String> digitalProjector) {
		this.digitalProjector = digitalProjector;
	}

	public List<String> getNetrix() {
		return netrix;
	}

	public void setNetrix(List<String> netrix) {
		this.netrix = netrix;
	}
}
