/*
 * Pages one view per list item for a ViewPager, building each view lazily through an
 * OnCreateLayout and keeping it in an array so later visits to that position reuse it.
 */
package com.dalderen.ljj.myimageloader.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    public static final String TAG = "--" + MyPagerAdapter.class.getSimpleName();

    private List items;
    private OnCreateLayout layoutCreator;
    /**
     * Sized once from the list in the constructor, and getCount reads this length, so later growth
     * of the list is not seen.
     */
    private View[] views;

    public MyPagerAdapter(List items, OnCreateLayout layoutCreator) {
        this.items = items;
        this.layoutCreator = layoutCreator;
        views = new View[items.size()];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views[position]);
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (views[position] == null) {
            views[position] = layoutCreator.createLayout(items.get(position));
        }
        // Removing first keeps a cached view that is still a child of this container from being
        // added twice.
        container.removeView(views[position]);
        container.addView(views[position]);
        return views[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
