/*
 * Backs a list screen of success cases: the base class works with a BaseListBean of
 * SuccessfulCaseBean items, and connectListAdapter supplies the list adapter that renders each
 * item.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.view.bean.BaseListBean;
import com.dalderen.ljj.frame.view.adapter.activity.BaseListActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.list.BaseHolder;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.nec.model.SuccessfulCaseBean;
import com.dalderen.ljj.nec.view.adapter.list.SuccessfulCaseHolder;

/**
 * 功能:成功案例
 */
public class SuccessfulCaseAdapter extends BaseListActivityAdapter<BaseListBean<SuccessfulCaseBean>, SuccessfulCaseBean> {

    public static final String TAG = "--" + SuccessfulCaseAdapter.class.getSimpleName();

    public SuccessfulCaseAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectListAdapter() {
        // The anonymous adapter returns a single holder class, so every item, whatever it holds,
        // is drawn by SuccessfulCaseHolder as a slideshow.
        listAdapter = new BaseListAdapter<SuccessfulCaseBean>(getBaseActivity()) {

            @Override
            public Class<? extends BaseHolder>[] getHolder() {
                return new Class[]{SuccessfulCaseHolder.class};
            }
        };
    }
}
