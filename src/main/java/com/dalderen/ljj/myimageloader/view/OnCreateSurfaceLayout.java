/*
 * Overlay drawn above the pager that builds its own view, receives the item list, and follows page
 * changes as a pager listener.
 */
package com.dalderen.ljj.myimageloader.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface OnCreateSurfaceLayout extends ViewPager.OnPageChangeListener {

    View getView(Context context, ViewGroup container);

    void setData(List data);
}
