/*
 * Draws one row of a three-column table from a Form2Bean. connectLayout looks up the three cells
 * and the row container, and showData writes only into those fields, so it must run after
 * connectLayout on the same view. The bean's type decides the look. A TITLE row gives each column
 * its own text color and background from the type. A CONTENT row uses the type's text colors and
 * alternates its background by position parity, which stripes the table.
 */
package com.dalderen.ljj.nec.view.adapter.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.adapter.list.BaseHolder;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.model.Form2Bean;

/**
 * 功能:表格Holder
 */
@Layout(layout = R.layout.item_form_2)
public class Form2Holder extends BaseHolder<Form2Bean> {

    public static final String TAG = "--" + FormHolder.class.getSimpleName();

    private TextView leftTextView;
    private TextView rightTextView;
    private TextView right2TextView;
    private LinearLayout linearLayout;

    public Form2Holder(BaseListAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public void connectLayout(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Context context) {
        leftTextView = (TextView) convertView.findViewById(R.id.item_form_left_textView);
        rightTextView = (TextView) convertView.findViewById(R.id.item_form_right_textView);
        right2TextView = (TextView) convertView.findViewById(R.id.item_form_right_2_textView);
        linearLayout = (LinearLayout) convertView.findViewById(R.id.item_form_linearLayout);
    }

    @Override
    public void showData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Form2Bean data, Context context) {
        // Only TITLE and CONTENT have cases; with any other type nothing is set, so a reused row
        // keeps its previous text and colors. A null type throws, as switching on a null enum does
        // in Java.
        switch (data.getType()) {
            case TITLE:
                leftTextView.setText(data.getLeft());
                rightTextView.setText(data.getRight());
                right2TextView.setText(data.getRight2());
                leftTextView.setTextColor(data.getType().getLeftTextColor());
                leftTextView.setBackgroundColor(data.getType().getLiftBackground());
                rightTextView.setTextColor(data.getType().getRightTextColor());
                rightTextView.setBackgroundColor(data.getType().getRightBackground());
                // The second right column copies the right column's text color and background, so
                // a title's two right cells always look alike.
                right2TextView.setTextColor(data.getType().getRightTextColor());
                right2TextView.setBackgroundColor(data.getType().getRightBackground());
                // A title row has no stripe, so a reused row loses the one it last showed.
                linearLayout.setBackgroundColor(Color.TRANSPARENT);
                break;
            case CONTENT:
                leftTextView.setText(data.getLeft());
                rightTextView.setText(data.getRight());
                right2TextView.setText(data.getRight2());
                leftTextView.setTextColor(data.getType().getLeftTextColor());
                rightTextView.setTextColor(data.getType().getRightTextColor());
                right2TextView.setTextColor(data.getType().getRightTextColor());
                // Parity counts every position in the list, titles included. With a title at 0,
                // content rows at 1, 2 and 3 get the right, left and right backgrounds; for
                // example 2 % 2 == 0 picks getLiftBackground.
                if ((position % 2) == 0) {
                    leftTextView.setBackgroundColor(data.getType().getLiftBackground());
                    rightTextView.setBackgroundColor(data.getType().getLiftBackground());
                    right2TextView.setBackgroundColor(data.getType().getLiftBackground());
                    // The container takes the same color as its three cells, so any gap between
                    // cells shows the stripe color too.
                    linearLayout.setBackgroundColor(data.getType().getLiftBackground());
                } else {
                    leftTextView.setBackgroundColor(data.getType().getRightBackground());
                    rightTextView.setBackgroundColor(data.getType().getRightBackground());
                    right2TextView.setBackgroundColor(data.getType().getRightBackground());
                    linearLayout.setBackgroundColor(data.getType().getRightBackground());
                }
                break;
        }
    }

    @Override
    public Class<Form2Bean> getDataClass() {
        return Form2Bean.class;
    }
}
