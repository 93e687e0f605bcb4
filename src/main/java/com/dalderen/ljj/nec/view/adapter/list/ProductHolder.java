/*
 * Renders a product tile: an image loaded through ImageLoader at ImageQuality.BANNER, the product
 * name, and a two-color line that joins a model label to the model value. connectLayout looks up
 * the views and sets the image proportion, and showData then fills them for each item.
 */
package com.dalderen.ljj.nec.view.adapter.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalderen.ljj.frame.utile.TextStyle;
import com.dalderen.ljj.frame.utile.TextStyleSpannable;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.adapter.list.BaseHolder;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.myimageloader.utile.ImageLoaderView;
import com.dalderen.ljj.myimageloader.utile.ImageQuality;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.model.Product;

/**
 * 功能:产品类别的
 */
@Layout(layout = R.layout.item_product)
public class ProductHolder extends BaseHolder<Product> {

    public static final String TAG = "--" + ProductHolder.class.getSimpleName();

    private ImageLoaderView imageView;
    private TextView nameTextView;
    private TextView modelTextView;

    public ProductHolder(BaseListAdapter baseListAdapter) {
        super(baseListAdapter);
    }

    @Override
    public void connectLayout(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Context context) {
        imageView = (ImageLoaderView) convertView.findViewById(R.id.item_product_imageView);
        // After setProportion(1.0, false), the view's own layout params are set back on it.
        // Android's View.setLayoutParams requests a fresh layout of the view.
        imageView.setProportion(1.0, false);
        imageView.setLayoutParams(imageView.getLayoutParams());
        nameTextView = (TextView) convertView.findViewById(R.id.item_product_name_textView);
        modelTextView = (TextView) convertView.findViewById(R.id.item_product_model_textView);
    }

    @Override
    public void showData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Product data, Context context) {
        ImageLoader.displayImage(data.getImage(), imageView, ImageQuality.BANNER);
        nameTextView.setText(data.getName());
        // A new spannable is built on each bind. The resource label and data.getModel() are
        // appended in that order, each with its own color span, so the label comes first in one
        // color and the model value follows in another, all in one TextView.
        TextStyleSpannable textStyleSpannable = new TextStyleSpannable();
        textStyleSpannable
                .addTextAndStyle(context.getString(R.string.model_), new TextStyle().addTextColorSpan(Color.parseColor("#3f3f3f")))
                .addTextAndStyle(data.getModel(), new TextStyle().addTextColorSpan(Color.parseColor("#2876d7")));
        modelTextView.setText(textStyleSpannable.toSpannableString());
    }

    @Override
    public Class getDataClass() {
        return Product.class;
    }
}
