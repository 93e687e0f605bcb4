/*
 * Overlay for a SlideShowView that puts left and right buttons over the slides. getView inflates
 * the button layout and registers this object as the click listener on both buttons. onClick turns
 * a left press into showPrevious and a right press into showNext on the slideshow given to the
 * constructor. The data and page-change callbacks are empty, so the overlay does not react to the
 * current slide.
 */
package com.dalderen.ljj.nec.view.wight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderen.ljj.myimageloader.view.OnCreateSurfaceLayout;
import com.dalderen.ljj.myimageloader.view.SlideShowView;
import com.dalderen.ljj.nec.R;

import java.util.List;

public class ButtonCreateSurfaceLayout implements OnCreateSurfaceLayout,View.OnClickListener{
    public static final String TAG = "--" + ButtonCreateSurfaceLayout.class.getSimpleName();
    private SlideShowView slideShowView;


    public ButtonCreateSurfaceLayout(SlideShowView slideShowView) {
        this.slideShowView = slideShowView;
    }

    @Override
    public void setData(List data) {

    }

    @Override
    public View getView(Context context,ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // must add the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_button_surface,container,false);
        view.findViewById(R.id.layout_button_surface_right).setOnClickListener(this);
        view.findViewById(R.id.layout_button_surface_left).setOnClickListener(this);
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_button_surface_left:
                slideShowView.showPrevious();
                break;
            case R.id.layout_button_surface_right:
                slideShowView.showNext();
                break;
        }
    }
}
