/*
 * Shows one image per list row: connectLayout looks up the image view, and showData asks
 * ImageLoader to load the bean's URL into it.
 */
package com.dalderen.ljj.nec.view.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.adapter.list.BaseHolder;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.myimageloader.utile.ImageLoaderView;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.model.ImageBean;

/**
 * 功能:图片Holder
 */
@Layout(layout = R.layout.item_image)
public class ImageHolder extends BaseHolder<ImageBean> {

    public static final String TAG = "--" + ImageHolder.class.getSimpleName();

    /**
     * Protected so a subclass can adjust the view after connectLayout sets it. showData reads this
     * field, so connectLayout must have run on this holder first.
     */
    protected ImageLoaderView imageLoaderView;

    public ImageHolder(BaseListAdapter baseListAdapter) {
        super(baseListAdapter);
    }

    @Override
    public void connectLayout(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Context context) {
        imageLoaderView = (ImageLoaderView) convertView.findViewById(R.id.item_image_imageView);
    }

    @Override
    public void showData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, ImageBean data, Context context) {
        // Loading is left entirely to ImageLoader.displayImage; this call passes no ImageQuality
        // argument, unlike the product rows.
        ImageLoader.displayImage(data.getUrl(), imageLoaderView);
    }

    @Override
    public Class<ImageBean> getDataClass() {
        return ImageBean.class;
    }
}
