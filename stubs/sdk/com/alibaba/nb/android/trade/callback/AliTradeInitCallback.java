// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.callback.AliTradeInitCallback.
package com.alibaba.nb.android.trade.callback;

/**
 * 初始化结果
 */
public interface AliTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
