/*
 * Holds the settings ImageLoader reads, copied from a builder at construction, so later changes to
 * that builder do not reach an existing instance. Each placeholder getter treats 0 as unset and
 * substitutes a bundled drawable.
 */
package com.dalderen.ljj.myimageloader.utile;

import android.app.Application;

import com.dalderen.ljj.myimageloader.R;

/**
 * <b>初始化ImageLoader使用的附加配置信息</b><br>
 *
 */
public class ImageLoaderOptions {
    /**
     * 图片服务器地址
     */
    private String imageServerAddress;
    /**
     * 上下文
     */
    private Application application;
    /**
     * 在加载图片之前显示的图片 R.id类型
     */
    private int imageResOnLoading;
    /**
     * 针对空URI 的显示图片 R.id类型
     */
    private int imageResForEmptyUri;
    /**
     * 加载图片失败时显示的图片 R.id类型
     */
    private int imageResOnFail;


    public ImageLoaderOptions(ImageLoaderOptionsBuilder builder)
    {
        this.application=builder.application;
        this.imageServerAddress=builder.imageServerAddress;
        this.imageResOnLoading=builder.imageResOnLoading;
        this.imageResForEmptyUri=builder.imageResForEmptyUri;
        this.imageResOnFail=builder.imageResOnFail;
    }


    /**
     * 获取上下文
     * @return
     */
    public Application getApplication() {
        return application;
    }




    public int getImageResForEmptyUri() {
        return imageResForEmptyUri!=0?imageResForEmptyUri
                : R.drawable.image_loader_on_fail;
    }



    public int getImageResOnFail() {
        return imageResOnFail!=0?imageResOnFail:R.drawable.image_loader_on_fail;
    }



    public int getImageResOnLoading() {
        return this.imageResOnLoading==0? R.drawable.image_loader_loading_rotate:this.imageResOnLoading;
    }



    /**
     * Null becomes "", so getImageAddress then yields a relative string such as
     * "?fileName=a.jpg&size=mini" rather than one starting with "null".
     */
    public String getImageServerAddress() {
        return imageServerAddress==null?""
                :imageServerAddress;
    }

}
