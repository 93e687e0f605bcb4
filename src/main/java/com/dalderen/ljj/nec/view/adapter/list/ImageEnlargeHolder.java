/*
 * Reuses the image row as it is and only turns on click-to-enlarge for its image view. The super
 * call must come first because it assigns imageLoaderView; setting the flag before it could reach
 * an unset field.
 */
package com.dalderen.ljj.nec.view.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;

/**
 * 功能:图片Holder,可以放大
 */
public class ImageEnlargeHolder extends ImageHolder {

    public static final String TAG = "--" + ImageEnlargeHolder.class.getSimpleName();

    public ImageEnlargeHolder(BaseListAdapter baseListAdapter) {
        super(baseListAdapter);
    }

    @Override
    public void connectLayout(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Context context) {
        super.connectLayout(position, convertView, parent, inflater, context);
        imageLoaderView.setClickToEnlarge(true);
    }
}
