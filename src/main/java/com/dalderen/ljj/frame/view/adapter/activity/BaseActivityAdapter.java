/*
 * Wraps an activity's own layout in a LoadDataLayout that switches between loading, loaded,
 * no-data and failed states, and hooks up an optional pull-to-refresh view found in that layout.
 * Data arrives through notifyDataChanged, notifyNoData and notifyDataFail, which post their work
 * to the content view so state changes and showData run on the UI thread. onDataChanged decides
 * between starting a load, showing no data, or marking the load complete, setting the refresh mode
 * and calling showData. getLayoutView must run before any notify method, because it assigns
 * contentView, and an OnRefreshDataListener must be set before a load or refresh is triggered.
 */
package com.dalderen.ljj.frame.view.adapter.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.controller.fragment.BaseFragment;
import com.dalderen.ljj.frame.controller.interfaces.OnRefreshDataListener;
import com.dalderen.ljj.frame.controller.interfaces.OnRetryListener;
import com.dalderen.ljj.frame.model.enums.DataState;
import com.dalderen.ljj.frame.model.view.bean.BaseListBean;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.AdapterType;
import com.dalderen.ljj.frame.view.adapter.BaseViewAdapter;
import com.dalderen.ljj.frame.view.wight.LoadDataLayout;
import com.dalderen.ljj.manymobilog.MLog;
import com.dalderen.ljj.myrefresh.view.wight.SwipeRefreshLayout;
import com.dalderen.ljj.myrefresh.view.wight.interfaces.OnRefreshAndLoadListener;

/**
 * Activity的适配器类实现类
 */
public abstract class BaseActivityAdapter<Data> extends BaseViewAdapter<Data>
        implements OnRetryListener, OnRefreshAndLoadListener {
    public final static String TAG = "--BaseActivityAdapter";

    /**
     * Receives refresh and load-more requests; it is called without a null check, so it must be
     * set before loadData, onRefresh or onLoad run.
     */
    protected OnRefreshDataListener onRefreshDataListener;
    private LoadDataLayout contentView;

    /**
     * 刷新加载的控件
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    public BaseActivityAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public BaseActivityAdapter(BaseActivity baseActivity,Data data){
        super(baseActivity);
        this.data=data;
    }

    /**
     * 数据改变调用方法
     */
    @Override
    protected void onDataChanged() {
        // Stops both the pull-down and load-more spinners, since any data change ends the request
        // that started them.
        if(swipeRefreshLayout!=null) {
            swipeRefreshLayout.setLoading(false);
            swipeRefreshLayout.setRefreshing(false);
        }
        // Null data with no state yet means nothing was ever requested, so a load starts; null
        // data after any state was set means the request came back empty.
        if (data == null) {
            if(contentView.getDataState()==null){
                loadData();
            } else {
                noData();
            }
        } else {
            contentView.switchDataState(DataState.LOAD_DATA_COMPLETE);
            if(swipeRefreshLayout!=null) {
                if(data instanceof BaseListBean) {
                    // With page 3 of 3, only pull-down is allowed; with page 2 of 3, BOTH also
                    // allows loading more. Missing page info allows pull-down only, and data that
                    // is not a BaseListBean leaves the mode unchanged.
                    if (((BaseListBean)data).getCurrentpage() != null) {
                        if (((BaseListBean)data).getCurrentpage().equals(((BaseListBean)data).getTotalpage())) {
                            swipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_START);
                        } else {
                            swipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
                        }
                    } else {
                        swipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_START);
                    }
                }
            }
            showData(data);
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // The subclass layout from the superclass becomes the child of this state layout, which is
        // what gets returned as the screen's view.
        contentView=new LoadDataLayout(baseActivity);
        contentView.setOnRetryListener(this);
        contentView.setContentView(super.getLayoutView(inflater,container));

        // The layout may not contain this id, so the field can be null and every use checks it.
        swipeRefreshLayout= (SwipeRefreshLayout) contentView.findViewById(R.id.swipeRefreshLayout);
        if(swipeRefreshLayout!=null)
            swipeRefreshLayout.setOnRefreshAndLoadListener(this);

        return contentView;
    }

    /**
     * 加载失败，点击重新加载
     */
    @Override
    public void onRetry() {
        loadData();
    }

    /**
     * 数据为空
     */
    protected void noData() {
        contentView.switchDataState(DataState.NO_DATA);
    }

    /**
     * 加载数据
     */
    protected void loadData(){
        contentView.switchDataState(DataState.LOAD_DATA);
        // The state switches to loading before the listener is asked, so the loading view is shown
        // while the request runs.
        onRefreshDataListener.onRefresh();
    }

    /**
     * 加载数据失败
     */
    protected void failedLoadData(){
        contentView.switchDataState(DataState.FAILED_TO_LOAD);
        if(swipeRefreshLayout!=null) {
            swipeRefreshLayout.setLoading(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 通知数据改变
     */
    @Override
    public void notifyDataChanged() {
        Tool.log(TAG + " 通知数据更改：" + getClass().getName() + " 数据", data);
        // Any exception from onDataChanged, including from a subclass showData, is caught and
        // passed to MLog.e instead of leaving the posted runnable.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    onDataChanged();
                } catch (Exception e) {
                    MLog.e(TAG, "notifyDataChanged: ", e);
                }
            }
        });
    }

    /**
     * 通知获取数据失败
     */
    public void notifyDataFail() {
        Tool.log(TAG, "通知获取数据失败");
        // Unlike notifyDataChanged, this posted call is not wrapped in a try block.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                failedLoadData();
            }
        });
    }

    /**
     * 通知没有数据
     */
    public void notifyNoData() {
        Tool.log(TAG, "通知无数据");
        contentView.post(new Runnable() {
            @Override
            public void run() {
                noData();
            }
        });
    }

    /**
     * 设置刷新数据监听器
     */
    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener){
        this.onRefreshDataListener=onRefreshDataListener;
    }

    /**
     * 往Activity中添加Fragment
     */
    public <Fragment extends BaseFragment> Fragment showFragment(int id, Class<Fragment> fragmentClass){
        return baseActivity.showFragment(id,fragmentClass);
    }

    /**
     * 刷新方法
     */
    @Override
    public void onRefresh() {
        onRefreshDataListener.onRefresh();
    }

    /**
     * 加载方法
     */
    @Override
    public void onLoad() {
        onRefreshDataListener.onLoad();
    }

    @Override
    public AdapterType getAdapterType() {
        return AdapterType.ACTIVITY;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}
