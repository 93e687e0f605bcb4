package com.dalderen.ljj.myimageloader.listener;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * <b>功能描述：</b><br> 图片加载监听
 */
public interface ImageLoadListener extends ImageLoadingListener,ImageLoadingProgressListener{
}
