/*
 * Holds what a product details screen needs: id, title, top images, shop links, a ProductType, and
 * three content lists. productDescriptionType names which of those lists to present. All members
 * are plain fields with getters and setters, and lists and strings stay null until set.
 */
package com.dalderen.ljj.nec.model;

import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;
import com.dalderen.ljj.myimageloader.utile.ImageData;

import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailsBean {

    public static final String TAG = "--" + ProductDetailsBean.class.getSimpleName();
    //商品id
    private String id;
    //顶部显示部分
    private List<ImageData> imageAndUrls;
    //标题
    private String title;
    //商品特性
    private List<ImageBean> productFeatures;
    //商品参数
    private List<BaseDataBean> productParameters;
    //可选配件
    private List<BaseDataBean> optionalAccessories;
    //用哪种布局显示内容
    private ProductDescriptionType productDescriptionType;
    //京东网页连接
    private String jinDongUrl;
    //天猫网页连接
    private String tianMaoUrl;
    // Product type
    private ProductType productType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Items of the image-loader library's ImageData type for the top area; the list is returned as
     * stored, not copied.
     */
    public List<ImageData> getImageAndUrls() {
        return imageAndUrls;
    }

    public void setImageAndUrls(List<ImageData> imageAndUrls) {
        this.imageAndUrls = imageAndUrls;
    }

    /**
     * ImageBean items, a type distinct from the BaseDataBean used by the other two content lists.
     */
    public List<ImageBean> getProductFeatures() {
        return productFeatures;
    }

    public void setProductFeatures(List<ImageBean> productFeatures) {
        this.productFeatures = productFeatures;
    }

    /**
     * Typed with the base class, so it can hold FormBean and Form2Bean rows of two or three
     * columns in one list.
     */
    public List<BaseDataBean> getProductParameters() {
        return productParameters;
    }

    public void setProductParameters(List<BaseDataBean> productParameters) {
        this.productParameters = productParameters;
    }

    /**
     * Same element type as productParameters, though ProductDescriptionType documents accessories
     * as images.
     */
    public List<BaseDataBean> getOptionalAccessories() {
        return optionalAccessories;
    }

    public void setOptionalAccessories(List<BaseDataBean> optionalAccessories) {
        this.optionalAccessories = optionalAccessories;
    }

    /**
     * Its three constants, PRODUCT_FEATURES, PRODUCT_PARAMETERS and OPTIONAL_ACCESSORIES, match
     * productFeatures, productParameters and optionalAccessories; null until set.
     */
    public ProductDescriptionType getProductDescriptionType() {
        return productDescriptionType;
    }

    public void setProductDescriptionType(ProductDescriptionType productDescriptionType) {
        this.productDescriptionType = productDescriptionType;
    }

    /**
     * The two shop links are independent strings, and either may be null when the reply lacks it.
     */
    public String getJinDongUrl() {
        return jinDongUrl;
    }

    public void setJinDongUrl(String jinDongUrl) {
        this.jinDongUrl = jinDongUrl;
    }

    public String getTianMaoUrl() {
        return tianMaoUrl;
    }

    public void setTianMaoUrl(String tianMaoUrl) {
        this.tianMaoUrl = tianMaoUrl;
    }

    /**
     * Kept separately from the type stored on each Product and set on its own.
     */
    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    /**
     * Product id of this detail record, set separately from the id that ProductOnItemClickListener
     * passes when opening the screen.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
