package com.dalderen.ljj.myimageloader.listener;

import com.a.a.b.f.b;

/**
 * <b>功能描述：</b><br> 图片加载监听
 */
public interface ImageLoadListener extends com.a.a.b.f.a,b{
}
