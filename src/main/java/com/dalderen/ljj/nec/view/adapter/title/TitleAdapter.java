/*
 * Header bar adapter that uses the head layout and hands the base class a BaseTitleBean built from
 * the same activity. It adds no view lookup or data binding of its own, since showData and
 * connectLayout are empty.
 */
package com.dalderen.ljj.nec.view.adapter.title;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.view.bean.BaseTitleBean;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.adapter.title.BaseTitleAdapter;
import com.dalderen.ljj.nec.R;

@Layout(layout = R.layout.head)
public class TitleAdapter extends BaseTitleAdapter {


    public static final String TAG = "--" + TitleAdapter.class.getSimpleName();

    public TitleAdapter(BaseActivity baseActivity) {
        super(baseActivity, new BaseTitleBean(baseActivity));
    }

    @Override
    protected void showData(Object data) {

    }

    @Override
    protected void connectLayout() {

    }
}
