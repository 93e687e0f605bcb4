/*
 * Overlay with one indicator dot per item, and the dot for the selected page checked. getView must
 * run before setData, because setData fills the radio group that getView finds. SlideShowView
 * passes onPageSelected indices that are already shifted past its wrap pages.
 */
package com.dalderen.ljj.myimageloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalderen.ljj.myimageloader.R;

import java.util.List;

public class OrdinarySurfaceLayout implements OnCreateSurfaceLayout {
    public static final String TAG = "--" + OrdinarySurfaceLayout.class.getSimpleName();
    private RadioButton[] spots;
    private RadioGroup radioGroup;

    @Override
    public View getView(Context context, ViewGroup container) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_slide_show_view_ordinary_surface, container, false);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.view_slide_show_view_ordinary_surface_radioGroup);
        return rootView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index must be below the size last given to setData.
        spots[position].setChecked(true);
    }

    @Override
    public void setData(List data) {
        // Old dots are dropped first so repeated setData calls do not pile them up, and a null
        // list leaves an empty array.
        radioGroup.removeAllViews();
        if (data == null) {
            spots = new RadioButton[0];
            return;
        }
        spots = new RadioButton[data.size()];
        for (int index = 0; index < data.size(); index++) {
            RadioButton spot = new RadioButton(radioGroup.getContext());
            // The dot is not clickable, so it only changes through onPageSelected, and the radio
            // group keeps just one dot checked.
            spot.setClickable(false);
            spot.setButtonDrawable(R.drawable.slide_show_view_spot);
            spots[index] = spot;
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This is 2.5 dp on each side converted to pixels: for example, density 3 gives 7.5,
            // which rounds to 8.
            layoutParams.leftMargin = Math.round(2.5f * radioGroup.getContext().getResources().getDisplayMetrics().density);
            layoutParams.rightMargin = Math.round(2.5f * radioGroup.getContext().getResources().getDisplayMetrics().density);
            radioGroup.addView(spot, layoutParams);
        }
    }
}
