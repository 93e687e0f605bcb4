/*
 * Overlay that combines indicator dots with two text views showing the title and context of the
 * selected item. setData keeps the list and rebuilds one dot per item, then selects item 0, or
 * blanks the texts when there is no item. onPageSelected checks that item's dot and copies its
 * strings. getView must run first, and every item must be a TextImageData, because onPageSelected
 * casts it.
 */
package com.dalderen.ljj.myimageloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalderen.ljj.myimageloader.R;

import java.util.List;

public class TextSurfaceLayout implements OnCreateSurfaceLayout {
    public static final String TAG = "--" + TextSurfaceLayout.class.getSimpleName();
    private RadioButton[] spots;
    private RadioGroup radioGroup;
    private TextView titleView;
    private TextView contextView;
    /**
     * Kept for onPageSelected, which reads the texts at the index it receives from SlideShowView,
     * already shifted past the wrap pages.
     */
    private List data;

    @Override
    public View getView(Context context, ViewGroup container) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_slide_show_view_text_surface, container, false);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.view_slide_show_view_text_surface_radioGroup);
        titleView = (TextView) rootView.findViewById(R.id.view_slide_show_view_text_surface_title);
        contextView = (TextView) rootView.findViewById(R.id.view_slide_show_view_text_surface_context);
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
        // A null or short list from setData makes this index lookup fail, so setData must have run
        // with the same list the pager shows.
        spots[position].setChecked(true);
        titleView.setText(((TextImageData) data.get(position)).getTitle());
        contextView.setText(((TextImageData) data.get(position)).getContext());
    }

    @Override
    public void setData(List data) {
        this.data = data;
        // Old dots are removed so that each call starts over.
        radioGroup.removeAllViews();
        if (data != null) {
            spots = new RadioButton[data.size()];
            for (int index = 0; index < data.size(); index++) {
                RadioButton spot = new RadioButton(radioGroup.getContext());
                spot.setClickable(false);
                spot.setButtonDrawable(R.drawable.slide_show_view_spot);
                spots[index] = spot;
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each side gets a margin of 2.5 dp in pixels after scaling by density: for
                // example, density 2 gives exactly 5.
                layoutParams.leftMargin = Math.round(2.5f * radioGroup.getContext().getResources().getDisplayMetrics().density);
                layoutParams.rightMargin = Math.round(2.5f * radioGroup.getContext().getResources().getDisplayMetrics().density);
                radioGroup.addView(spot, layoutParams);
            }
            if (data.size() > 0) {
                // Showing item 0 right away keeps the texts in step before the pager reports any
                // selection.
                onPageSelected(0);
            } else {
                titleView.setText("");
                contextView.setText("");
            }
        } else {
            // An empty array is used here rather than null, and both texts are cleared.
            spots = new RadioButton[0];
            titleView.setText("");
            contextView.setText("");
        }
    }
}
