package com.dalderen.ljj.myimageloader.effect;

import android.graphics.Bitmap;

import com.a.a.b.a.g;

import net.qiujuer.genius.app.BlurKit;

/**
 * <b>功能描述：</b><br> 图片模糊
 */
public class BlurDisplayProcessor implements com.a.a.b.c.a {


    private int radius;


    public BlurDisplayProcessor(int radius)
    {
        this.radius=radius;
    }

    @Override
    public void a(Bitmap bitmap, com.a.a.b.e.a target, g from) {


        // The bitmap is blurred with the radius given at construction (30 from ImageLoader), and
        // the target shows the blurred copy instead.
        target.a(BlurKit.blur(bitmap,radius,false));

    }
}
