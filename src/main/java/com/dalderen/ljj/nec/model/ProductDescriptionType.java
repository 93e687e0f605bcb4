package com.dalderen.ljj.nec.model;

/**
 * 商品详情的数据类型
 */
public enum  ProductDescriptionType {

	/**
	 * 商品特性
	 *(图片)
	 */
	PRODUCT_FEATURES,

	/**
	 * 商品参数
	 *(表格)
	 */
	PRODUCT_PARAMETERS,

	/**
	 * 可选配件
	 * （图片）
	 */
	OPTIONAL_ACCESSORIES,

}
