package com.dalderen.ljj.nec.view.adapter.activity;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.adapter.list.BaseHolder;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.model.AboutUsBean;
import com.dalderen.ljj.nec.model.ImageBean;
import com.dalderen.ljj.nec.view.adapter.list.ImageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们
 **/

@Layout(layout = R.layout.activity_about_us)
public class AboutUsAdapter extends BaseActivityAdapter<AboutUsBean> {
    public static final String TAG = "--" + AboutUsAdapter.class.getSimpleName();
    private ListView listView;
    private BaseListAdapter<BaseDataBean> listAdapter;

    public AboutUsAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        listView = findViewById(R.id.activity_about_us_listView);
        listView.addFooterView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.copyright_information, listView, false));
        // The anonymous subclass only supplies the holder classes, and ImageHolder is the single
        // row type.
        listAdapter = new BaseListAdapter<BaseDataBean>(getBaseActivity()) {
            @Override
            public Class<? extends BaseHolder>[] getHolder() {
                return new Class[]{
                        ImageHolder.class
                };
            }
        };
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void showData(AboutUsBean data) {
        // Starts as an empty list, so a product type that matches no case shows no images instead
        // of failing in the loop below.
        List<String> list = new ArrayList<>();
        switch (data.getProductType()) {
            case DIGITAL_PROJECTOR:
                list = data.getDigitalProjector();
                break;
            case PROJECTOR:
                list = data.getProjector();
                break;
            case MONITOR:
                list = data.getMonitor();
                break;
            case NETRIX:
                list = data.getNetrix();
                break;
        }
        // The old rows are cleared before adding, so repeated showData calls replace the images
        // rather than append to them. For example, three URLs from getProjector() become exactly
        // three ImageBean rows.
        listAdapter.getList().clear();
        for (String string : list) {
            ImageBean imageBean = new ImageBean();
            imageBean.setUrl(string);
            listAdapter.getList().add(imageBean);
        }
        listAdapter.notifyDataSetChanged();
    }
}
