/*
 * A list row holder that shows a ChoiceDataBean's text in R.layout.item_text.
 */
package com.dalderen.ljj.frame.view.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.model.view.bean.ChoiceDataBean;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;

/**
 * 只有文本的Holder
 */
public class TextHolder extends BaseHolder<ChoiceDataBean>{
    public final static String TAG = "--TextHolder";

    private TextView textView;

    public TextHolder(BaseListAdapter baseListAdapter) {
        super(baseListAdapter);

    }

    /**
     * 获取布局
     */
    @Override
    public int getLayoutId(Layout layout) {
        // Returns a fixed layout and ignores the argument, so this class needs no @Layout
        // annotation.
        return R.layout.item_text;
    }

    /**
     * 绑定布局
     */
    @Override
    public void connectLayout(int position,View parent, ViewGroup root, LayoutInflater inflater, final Context context) {
        // The TextView is looked up once per inflated row and kept for every later showData on
        // that row.
        textView=(TextView)parent.findViewById(R.id.item_text_textView);
    }

    /**
     * 显示数据
     */
    @Override
    public void showData(int position,View parent, ViewGroup root, LayoutInflater inflater, ChoiceDataBean data, Context context) {
        textView.setText(data.getContext());
    }

    /**
     * 获取数据的class
     */
    @Override
    public Class<ChoiceDataBean> getDataClass() {
        // BaseListAdapter compares this class's hash code with each item's class, so only items
        // whose runtime class is exactly ChoiceDataBean select this holder.
        return ChoiceDataBean.class;
    }
}
