/*
 * Shows the feedback screen: the annotations bind a title bar and FeedbackAdapter, and each
 * refresh gives the adapter a new, empty FeedbackBean, then asks it to redraw.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.model.FeedbackBean;
import com.dalderen.ljj.nec.view.adapter.activity.FeedbackAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

@Title(adapter = TitleAdapter.class, title = R.string._feedback)
@Adapter(adapter = FeedbackAdapter.class)
public class FeedbackActivity extends BaseActivity<FeedbackBean> {

    public static final String TAG = "--" + FeedbackActivity.class.getSimpleName();


    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }


    @Override
    public void onRefresh() {
        // Every refresh replaces the data with a fresh bean, so earlier input is not carried over.
        // notifyDataChanged has to follow setData so the adapter renders the new bean.
        setData(new FeedbackBean());
        notifyDataChanged();
    }
}
