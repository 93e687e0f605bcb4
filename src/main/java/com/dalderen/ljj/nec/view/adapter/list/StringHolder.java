/*
 * Shows a StringBean's text in a single TextView and hides the view when the text is null or
 * empty.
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
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.model.StringBean;

/**
 * 功能:String
 */
@Layout(layout = R.layout.item_string)
public class StringHolder extends BaseHolder<StringBean> {

    public static final String TAG = "--" + StringHolder.class.getSimpleName();

    private TextView textView;

    public StringHolder(BaseListAdapter baseListAdapter) {
        super(baseListAdapter);
    }

    @Override
    public void connectLayout(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Context context) {
        textView = (TextView) convertView.findViewById(R.id.item_string_textView);
    }

    @Override
    public void showData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, StringBean data, Context context) {
        // Both branches set visibility because views are reused: without the VISIBLE call, a row
        // once hidden for empty text would stay hidden when later bound to non-empty text. On the
        // empty path the old text stays in place but is not shown.
        if (TextUtils.isEmpty(data.getString())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(data.getString());
        }
    }

    @Override
    public Class<StringBean> getDataClass() {
        return StringBean.class;
    }
}
