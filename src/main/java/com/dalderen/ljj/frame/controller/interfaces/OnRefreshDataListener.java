/*
 * Refresh and load callbacks, which BaseFragment implements for its content adapter.
 */
package com.dalderen.ljj.frame.controller.interfaces;

public interface OnRefreshDataListener {
    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 加载
     */
    void onLoad();
}
