package com.dalderen.ljj.myrefresh.view.wight.interfaces;

/**
 * 刷新监听器
 */
public interface OnRefreshAndLoadListener {
    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 加载
     */
    void onLoad();
}
