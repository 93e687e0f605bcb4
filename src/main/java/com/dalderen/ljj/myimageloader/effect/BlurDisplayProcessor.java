/*
 * Shows images blurred: the loaded bitmap is replaced by a BlurKit copy blurred with the radius
 * fixed at construction, and that copy is handed to the target. The LoadedFrom value is ignored.
 */
package com.dalderen.ljj.myimageloader.effect;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import net.qiujuer.genius.app.BlurKit;

/**
 * <b>功能描述：</b><br> 图片模糊
 */
public class BlurDisplayProcessor implements BitmapDisplayer {


    private int radius;


    public BlurDisplayProcessor(int radius)
    {
        this.radius=radius;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware target, LoadedFrom from) {


        target.setImageBitmap(BlurKit.blur(bitmap,radius,false));

    }
}
