/*
 * Shows list data in the ListView of R.layout.list_view through a BaseListAdapter that each
 * subclass supplies in connectListAdapter. connectLayout finds the ListView, asks the subclass for
 * the adapter and attaches it; each later showData replaces the adapter's list contents with the
 * data's list and refreshes the view.
 */
package com.dalderen.ljj.frame.view.adapter.activity;

import android.widget.AbsListView;
import android.widget.ListView;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;
import com.dalderen.ljj.frame.model.view.bean.BaseListBean;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.myrefresh.view.wight.interfaces.OnRefreshAndLoadListener;

import java.util.List;

public abstract class BaseListActivityAdapter<Data extends BaseListBean<ListData>,ListData extends BaseDataBean> extends BaseActivityAdapter<Data> implements OnRefreshAndLoadListener{
    public final static String TAG = "--BaseListActivityAdapter";

    private AbsListView.OnScrollListener onScrollListener;
    protected ListView listView;

    protected BaseListAdapter<ListData> listAdapter;

    public BaseListActivityAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public BaseListActivityAdapter(BaseActivity baseActivity,Data data) {
        super(baseActivity,data);
    }

    @Override
    protected int getLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void connectLayout() {
        listView= (ListView)findViewById(R.id.listView);
        // connectListAdapter must assign listAdapter here, because it is handed to the ListView on
        // the next line and used again in showData.
        connectListAdapter();
        listView.setAdapter(listAdapter);
    }

    protected abstract void connectListAdapter();

    @Override
    protected void showData(Data data) {
        if(onScrollListener!=null){
            try {
                // Passes the scroll listener a first visible item of -1 and zero counts, and
                // ignores any exception it throws.
                onScrollListener.onScroll(listView, -1, 0, 0);
            } catch (Exception e) {
            }
        }
        // The adapter's own list is refilled in place; getList creates it if absent. A null data
        // list leaves it empty.
        List<ListData> list= listAdapter.getList();
        list.clear();
        List<ListData> dataList =data.getList();
        if(dataList!=null)
        for (ListData listData : dataList) {
            list.add(listData);
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * listView is only assigned in connectLayout, so this must be called after that.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        listView.setOnScrollListener(onScrollListener);
    }


}
