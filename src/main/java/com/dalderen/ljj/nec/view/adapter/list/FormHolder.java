/*
 * Draws one row of a two-column table from a FormBean, using the same type-driven scheme as the
 * three-column holder. connectLayout caches the two cells and the row container, and showData then
 * fills them, so a view that never went through connectLayout would reach unset fields. TITLE rows
 * style each column from the type, and CONTENT rows stripe by position.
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
import com.dalderen.ljj.nec.model.FormBean;

/**
 * 功能:表格Holder
 */
@Layout(layout = R.layout.item_form)
public class FormHolder extends BaseHolder<FormBean> {

    public static final String TAG = "--" + FormHolder.class.getSimpleName();

    private TextView leftTextView;
    private TextView rightTextView;
    private LinearLayout linearLayout;

    public FormHolder(BaseListAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public void connectLayout(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Context context) {
        leftTextView = (TextView) convertView.findViewById(R.id.item_form_left_textView);
        rightTextView = (TextView) convertView.findViewById(R.id.item_form_right_textView);
        linearLayout = (LinearLayout) convertView.findViewById(R.id.item_form_linearLayout);
    }

    @Override
    public void showData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, FormBean data, Context context) {
        // Only TITLE and CONTENT are handled; with any other type the reused row keeps the text
        // and colors it last showed.
        switch (data.getType()) {
            case TITLE:
                leftTextView.setText(data.getLeft());
                rightTextView.setText(data.getRight());
                // Title columns differ: the left cell takes getLiftBackground and the right takes
                // getRightBackground, while a content row uses one of the two for both cells.
                leftTextView.setTextColor(data.getType().getLeftTextColor());
                leftTextView.setBackgroundColor(data.getType().getLiftBackground());
                rightTextView.setTextColor(data.getType().getRightTextColor());
                rightTextView.setBackgroundColor(data.getType().getRightBackground());
                // A title row has no stripe, so a reused row loses the one it last showed.
                linearLayout.setBackgroundColor(Color.TRANSPARENT);
                break;
            case CONTENT:
                leftTextView.setText(data.getLeft());
                rightTextView.setText(data.getRight());
                leftTextView.setTextColor(data.getType().getLeftTextColor());
                rightTextView.setTextColor(data.getType().getRightTextColor());
                // Position parity picks the stripe: positions 0, 2 and 4 get getLiftBackground,
                // and 1, 3 and 5 get getRightBackground. The color is painted on both cells and
                // the container, so the whole row is one color.
                if ((position % 2) == 0) {
                    leftTextView.setBackgroundColor(data.getType().getLiftBackground());
                    rightTextView.setBackgroundColor(data.getType().getLiftBackground());
                    linearLayout.setBackgroundColor(data.getType().getLiftBackground());
                } else {
                    leftTextView.setBackgroundColor(data.getType().getRightBackground());
                    rightTextView.setBackgroundColor(data.getType().getRightBackground());
                    linearLayout.setBackgroundColor(data.getType().getRightBackground());
                }
                break;
        }
    }

    @Override
    public Class<FormBean> getDataClass() {
        return FormBean.class;
    }
}
