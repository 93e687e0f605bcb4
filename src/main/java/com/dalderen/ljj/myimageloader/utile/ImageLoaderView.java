/*
 * ImageView that sets its height from a stored height/width ratio and can show bitmaps in
 * grayscale. The ratio comes from XML, from ImageLoader before a load (parsed from the URL), or
 * from each bitmap the view receives. onMeasure and setProportion both apply the ratio, using the
 * measure specs saved at the last measure. While proportionModifiable is false, the ratio is left
 * alone, except that the value 1023 still resets it to 0. Clicks get through only while
 * click-to-enlarge is on, and they open ImageMagnificationActivity.
 */
package com.dalderen.ljj.myimageloader.utile;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalderen.ljj.myimageloader.ImageMagnificationActivity;
import com.dalderen.ljj.myimageloader.R;

/**
 * <b>功能描述:</b><br> 图片的ImageView,依据宽度设置高度
 */

public class ImageLoaderView extends ImageView implements View.OnClickListener {

    //宽度
    private int widthSpec;
    //高度
    private int heightSpec;

    /**
     * Taken from the first measure only. setProportion later writes a fixed layout height, which
     * would make later specs EXACTLY and switch ratio sizing off if the mode were read again each
     * time.
     */
    private int heightMode;

    //比例 高/宽
    private volatile double proportion;

    private boolean heightModeKnown;

    private boolean clickToEnlarge;

    //设置是否可以修改比例数值,默认能
    private volatile boolean proportionModifiable=true;

    //是否是灰度图片
    private boolean grayscale;

    private ImageQuality imageQuality;

    public ImageLoaderView(Context context) {
        this(context,null);
    }

    public ImageLoaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ImageLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.ImageLoaderView);
        proportion=typedArray.getDimension(R.styleable.ImageLoaderView_proportion,0);
        clickToEnlarge=typedArray.getBoolean(R.styleable.ImageLoaderView_clickToEnlarge,false);
        proportionModifiable=typedArray.getBoolean(R.styleable.ImageLoaderView_modifyProportion,true);
        typedArray.recycle();
        //fix the scale type
        setScaleType(ScaleType.FIT_XY);
        // The listener is always installed. The setClickable call afterwards decides whether
        // clicks get through, since setOnClickListener itself makes the view clickable.
        setOnClickListener(this);
        setClickable(clickToEnlarge);
    }

    public ImageQuality getImageQuality() {
        return imageQuality;
    }

    /**
     * 设置是否可以动态修改比例,默认能
     * @param modify
     */
    public void modifyProportion(boolean modify)
    {
        proportionModifiable=modify;
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        ImageMagnificationActivity.launch(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthSpec=widthMeasureSpec;
        heightSpec=heightMeasureSpec;

        if (!heightModeKnown)
        {
            heightModeKnown=true;
            heightMode=MeasureSpec.getMode(heightMeasureSpec);
        }
        // Ratio sizing applies only when the parent didn't fix the height: a ratio of 0.5 at a
        // width of 600 requests a height of 300, in the width's mode.
        if (proportion!=0&&heightMode!= MeasureSpec.EXACTLY)
        {
            int width= MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec= MeasureSpec.makeMeasureSpec((int) Math.round(proportion*width),
                    MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setClickToEnlarge(boolean clickToEnlarge) {
        this.clickToEnlarge = clickToEnlarge;
        setClickable(clickToEnlarge);
    }

    /**
     * 设置灰度图片
     * @param grayscale
     */
    public void setGrayLevel(boolean grayscale)
    {
        this.grayscale=grayscale;
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        Bitmap newBitmap=bm;
        // A null bitmap clears the view and leaves the ratio as it is.
        if (proportionModifiable&&bm!=null)
        {
            int height=bm.getHeight();
            int width=bm.getWidth();
            // A bitmap 400 wide and 200 high sets the ratio to 0.5.
            setProportion(height/(double)width);
        }
        if (grayscale&&bm!=null)
        {
            long time= System.currentTimeMillis();
            Matrix matrix=new Matrix();
            // This is integer division, so the bitmap is enlarged by a whole factor only when the
            // view is at least twice its width; otherwise scale is 1.
            int scale = getWidth()/ bm.getWidth();
            if(scale==0) scale=1;
            matrix.postScale(scale, scale);
            newBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            int width = newBitmap.getWidth();
            int height = newBitmap.getHeight();
            //一次性读入并处理完的像素数组
            int[] pixels = new int[width * height];
            newBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            //循环依次处理像素点
            for(int i=0; i<height; i++){
                for(int k=0; k<width; k++){
                    int index = i*width+k;
                    int color = pixels[index];
                    float r = (color&0x00FF0000)>>16;
                    float g = (color&0x0000FF00)>>8;
                    float b = (color&0x000000FF);
                    // Weighted luminance: r=200, g=100, b=50 gives 60+59+5.5=124.5, truncated to
                    // 124. That value is then copied into all three channels, with alpha forced
                    // opaque.
                    int gray = (int)(r*0.3+g*0.59+b*0.11);
                    gray = gray|(gray<<16)|(gray<<8)|0xFF000000;   //三色合一，得到像素新的颜色值
                    pixels[index] = gray;
                }
            }
            // The gray pixels go into a fresh RGB_565 bitmap, a format with no alpha channel.
            newBitmap =Bitmap.createBitmap(width,height, Bitmap.Config.RGB_565);
            newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            Log.i("--ImageLoaderView","灰度图片时间："+(System.currentTimeMillis()-time));
        }

        super.setImageBitmap(newBitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Starts frame animations such as a loading placeholder; an AnimationDrawable that isn't
        // started shows only its first frame.
        if (drawable instanceof AnimationDrawable)
        {
            ((AnimationDrawable) drawable).start();
        }
    }

    public void setImageQuality(ImageQuality imageQuality) {
        this.imageQuality = imageQuality;
    }

    public void setImageURL(String imageURL)
    {
        // Uses the quality last stored in this view. While that quality is null, request-mode URLs
        // keep their size and bare names ask for the original.
        ImageLoader.displayImage(imageURL,this,imageQuality);
    }

    /**
     * 设置比例,临时设置比例不具有修改比例数值权限
     * @param proportion
     */
    public void setProportion(double proportion) {
        // 1023 is what getPicturesProportion returns when the width is unknown. It clears the
        // ratio even when modification is off.
        if (1023.0==proportion)
        {
            this.proportion=0;
        }else
        {
            if (proportionModifiable)
            {
                this.proportion=proportion;
                int width= MeasureSpec.getSize(widthSpec);
                int heightSpecMode=MeasureSpec.getMode( heightSpec);
                // With a known width and a height the parent didn't fix, the ratio is also written
                // into the layout height: width 600 and ratio 1.5 give 900.
                if (width!=0&&heightSpecMode!= MeasureSpec.EXACTLY)
                {
                    ViewGroup.LayoutParams layoutParams=getLayoutParams();
                    width= MeasureSpec.getSize(widthSpec);
                    layoutParams.height= (int) Math.round(width*proportion);
                    setLayoutParams(layoutParams);
                }
                requestLayout();
            }
        }
    }

    /**
     * 设置比例,临时设置比例不具有修改比例数值权限,自定义设置是否可以修改
     * @param proportion
     * @param proportionModifiable
     */
    public void setProportion(double proportion,boolean proportionModifiable)
    {
        // Modification is switched on first so this value applies, then the flag is set to the
        // caller's choice for later calls.
        modifyProportion(true);
        setProportion(proportion);
        this.proportionModifiable=proportionModifiable;
    }
}
