/*
 * Base for one kind of list row, which BaseListAdapter creates by reflection through the
 * constructor taking a BaseListAdapter. connectLayout runs once when the row's view is inflated,
 * and showData runs each time the row is bound, including when the view is reused.
 */
package com.dalderen.ljj.frame.view.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;

/**
 *  列表内View的Holder的统一接口
 */
public abstract class BaseHolder<Data extends BaseDataBean> {
    public final static String TAG = "--BaseHolder";

    private BaseListAdapter baseListAdapter;

    public BaseHolder(BaseListAdapter baseListAdapter) {
        this.baseListAdapter = baseListAdapter;
    }

    /**
     * 布局id获取方法
     */
    public int getLayoutId(Layout layout){
        // BaseListAdapter passes the holder class's own @Layout annotation here, so a holder
        // without that annotation must override this method.
        return layout.layout();
    }

    /**
     * 连接布局
     */
    public abstract void connectLayout(int position,View parent,ViewGroup root,LayoutInflater inflater,final Context context);

    /**
     * 显示数据
     */
    public abstract void showData(final int position,View parent,ViewGroup root,LayoutInflater inflater,Data data, Context context);

    /**
     * 获取数据的Class对象
     */
    public abstract Class<Data> getDataClass();

    /**
     * 获取列表适配器
     */
    public BaseListAdapter getBaseListAdapter() {
        return baseListAdapter;
    }
}
