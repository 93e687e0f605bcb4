/*
 * Loading indicator. It inflates its layout, places a MaterialProgressDrawable with four scheme
 * colours in the background ImageView, and starts it. The overridden setVisibility ties the
 * animation to visibility, stopping it for GONE or INVISIBLE and starting it for VISIBLE. As a
 * result, a hidden instance inside LoadDataLayout does not keep animating.
 */
package com.dalderen.ljj.frame.view.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.view.wight.drawable.MaterialProgressDrawable;

public class LoadDataView extends FrameLayout {
    public static final String TAG = "--LoadDataView";
    private final MaterialProgressDrawable mProgress;

    public LoadDataView(Context context) {
        this(context,null);
    }

    public LoadDataView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_load_in,this);
        ImageView background = (ImageView) findViewById(R.id.view_load_in_background_imageView);
        mProgress = new MaterialProgressDrawable(getContext(), background);
        // The alpha byte is 0x00, so the drawable's own background colour does not show.
        mProgress.setBackgroundColor(0x00ffffff);
        mProgress.setColorSchemeResources(R.color.swipe_refresh_layout_0, R.color.swipe_refresh_layout_1, R.color.swipe_refresh_layout_2, R.color.swipe_refresh_layout_3);
        mProgress.updateSizes(0);
        background.setImageDrawable(mProgress);
        // The animation starts in the constructor. LoadDataLayout sets the view to GONE right
        // after adding it, which stops the animation through setVisibility.
        mProgress.start();
        mProgress.setStartEndTrim(0, 0.8f);
        mProgress.setProgressRotation(0.5f);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility != View.VISIBLE){
            stopAnimation();
        }else{
            startAnimation();
        }
    }

    /**
     * 开始动画
     */
    public void startAnimation(){
        mProgress.start();
    }

    /**
     * 停止动画
     */
    public void stopAnimation(){
        mProgress.stop();
    }
}
