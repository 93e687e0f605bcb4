/*
 * Binds one list row of TextAndImage data to a layout that has a title, a body text, an image and
 * an image caption. connectLayout looks up the four views on the row view and keeps them in
 * fields. showData then writes one item into those fields, so connectLayout must have run on the
 * same row view first. Each text or image view is hidden with GONE when its value is empty or
 * null, and shown otherwise, so a row collapses to only the parts an item carries.
 */
package com.dalderen.ljj.nec.view.adapter.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.adapter.list.BaseHolder;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.myimageloader.utile.ImageLoaderView;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.model.TextAndImage;

@Layout(layout = R.layout.item_text_and_image)
public class TextAndImageHolder extends BaseHolder<TextAndImage> {

    public static final String TAG = "--" + TextAndImageHolder.class.getSimpleName();
    private TextView title;
    private TextView textView;
    private ImageLoaderView imageView;
    private TextView imageTitle;

    public TextAndImageHolder(BaseListAdapter baseListAdapter) {
        super(baseListAdapter);
    }

    @Override
    public void connectLayout(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Context context) {
        title = (TextView) convertView.findViewById(R.id.item_title_textView);
        textView = (TextView) convertView.findViewById(R.id.item_text_and_image_textView);
        imageView = (ImageLoaderView) convertView.findViewById(R.id.item_text_and_image_imageView);
        imageTitle = (TextView) convertView.findViewById(R.id.item_image_title_textView);
    }

    @Override
    public void showData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, TextAndImage textAndImage, Context context) {
        // Visibility is set on every call, not only when hiding, because a reused row view may
        // still be GONE from an earlier item that had no title.
        title.setText(textAndImage.getTitle());
        if (TextUtils.isEmpty(textAndImage.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(textAndImage.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }

        imageTitle.setText(textAndImage.getImageTitle());
        if (TextUtils.isEmpty(textAndImage.getImageTitle())) {
            imageTitle.setVisibility(View.GONE);
        } else {
            imageTitle.setVisibility(View.VISIBLE);
        }

        textView.setText(textAndImage.getContext());
        if (TextUtils.isEmpty(textAndImage.getContext())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

        // The image is handed to ImageLoader before the empty check. The check only decides
        // whether the image view takes space in the row.
        ImageLoader.displayImage(textAndImage.getImage(), imageView);
        if (TextUtils.isEmpty(textAndImage.getImage())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        // 是否点击放大
        imageView.setClickToEnlarge(true);
    }

    /**
     * Tells the base holder which model type this holder shows.
     */
    @Override
    public Class getDataClass() {
        return TextAndImage.class;
    }
}
