package com.dalderen.ljj.nec.view.adapter.activity;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.BaseListActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.list.BaseHolder;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.model.CaseDetailsBean;
import com.dalderen.ljj.nec.model.TextAndImage;
import com.dalderen.ljj.nec.view.adapter.list.TextAndImageHolder;

/**
 * 案例的详情
 **/

public class CaseDetailsAdapter extends BaseListActivityAdapter<CaseDetailsBean, TextAndImage> {
    public static final String TAG = "--" + CaseDetailsAdapter.class.getSimpleName();
    private TextView textView;

    public CaseDetailsAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectListAdapter() {
        textView = new TextView(getBaseActivity());
        textView.setTextColor(getBaseActivity().getResources().getColor(R.color.black));
        // Converts 10 dp to pixels, so on a density of 3.0 the padding is 30 px. The right edge
        // gets no padding.
        int padding = (int) (getBaseActivity().getResources().getDisplayMetrics().density * 10);
        textView.setPadding(padding, padding, 0, padding);
        listView.addHeaderView(textView);
        listView.addFooterView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.copyright_information, listView, false));
        listView.setDividerHeight(0);
        listView.setBackgroundColor(getBaseActivity().getResources().getColor(R.color.white));
        // This method assigns the inherited listAdapter field but does not call setAdapter on
        // listView itself.
        listAdapter = new BaseListAdapter<TextAndImage>(getBaseActivity()) {
            @Override
            public Class<? extends BaseHolder>[] getHolder() {
                return new Class[]{
                        TextAndImageHolder.class
                };
            }
        };
    }

    @Override
    protected void showData(CaseDetailsBean data) {
        // Row data is handled by the base implementation first, and only the header title is set
        // here.
        super.showData(data);
        textView.setText(data.getTitle());
    }
}
