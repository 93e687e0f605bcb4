/*
 * Collects ImageLoaderOptions settings through chained setters that each return this. build copies
 * the current values into a new options object, so one builder can produce several independent
 * snapshots.
 */
package com.dalderen.ljj.myimageloader.utile;

import android.app.Application;

/**
 * <b>功能描述：</b><br> ImageLoader配置构造类
 */
public class ImageLoaderOptionsBuilder {

    public Application application;
    /**
     * Stays null unless set; ImageLoaderOptions reports a null address as "".
     */
    public String imageServerAddress;
    /**
     * Zero means not set, and ImageLoaderOptions then falls back to its bundled drawables.
     */
    public int imageResOnLoading=0;
    public int imageResForEmptyUri=0;
    public int imageResOnFail=0;

    public ImageLoaderOptionsBuilder(Application application) {
        this.application=application;
    }


    public ImageLoaderOptions build()
    {
        return new ImageLoaderOptions(this);
    }


    /**
     * <b>功能描述:</b><br> 若图片URI 为空默认显示的图片
     * @param imageResForEmptyUri   R.id
     */
    public ImageLoaderOptionsBuilder setImageResForEmptyUri(int imageResForEmptyUri) {
        this.imageResForEmptyUri = imageResForEmptyUri;
        return this;
    }

    /**
     * <b>功能描述:</b><br> 加载失败时显示的图标
     * @param imageResOnFail    R.id
     */
    public ImageLoaderOptionsBuilder setImageResOnFail(int imageResOnFail) {
        this.imageResOnFail = imageResOnFail;
        return this;
    }



    /**
     * <b>功能描述:</b><br> 在加在过程中默认显示的图标
     * @param imageResOnLoading R.id
     */
    public ImageLoaderOptionsBuilder setImageResOnLoading(int imageResOnLoading) {
        this.imageResOnLoading = imageResOnLoading;
        return this;
    }

    /**
     * <b>功能描述:</b><br> 设置图片服务器的路径
     * @param imageServerAddress    图片服务器的路径
     * @return
     */
    public ImageLoaderOptionsBuilder setImageServerAddress(String imageServerAddress) {
        this.imageServerAddress = imageServerAddress;
        return this;
    }
}
