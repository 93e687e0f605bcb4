/*
 * Fades a title bar in as a list scrolls. While the first row is at the top, the opacity is how
 * far that row has scrolled out divided by its height. Once the first row has left the screen, the
 * bar is fully opaque. Only changed values are pushed to the BaseTitleAdapter.
 */
package com.dalderen.ljj.frame.view.listener;

import android.view.View;
import android.widget.AbsListView;

import com.dalderen.ljj.frame.view.adapter.title.BaseTitleAdapter;

public class TitleBarTransparentOnScrollListener implements AbsListView.OnScrollListener{
    public static final String TAG = "--TitleBarTransparentOnScrollListener";
    private BaseTitleAdapter baseTitleAdapter;
    /**
     * Starts at 1, so the first scroll that computes any lower value counts as a change and is
     * applied.
     */
    private double transparency = 1;

    public TitleBarTransparentOnScrollListener(BaseTitleAdapter baseTitleAdapter) {
        this.baseTitleAdapter = baseTitleAdapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        double newTransparency = 1;
        if (firstVisibleItem == 0) {
            View itemView = view.getChildAt(0);
            if (itemView == null) {
                // A list with no child rows leaves the bar fully transparent.
                newTransparency = 0;
            } else {
                int top = Math.abs(view.getChildAt(firstVisibleItem).getTop());
                int height = itemView.getHeight();
                // For example, a 400 px first row with its top at -100 gives 100 / 400 = 0.25.
                newTransparency = top / (height * 1.0);
            }
        }
        if (transparency != newTransparency) {
            transparency = newTransparency;
            baseTitleAdapter.setTransparency(transparency);
        }
    }
}
