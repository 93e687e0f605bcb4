// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.model.AliTradeShowParams.
package com.alibaba.nb.android.trade.model;

/**
 * 页面打开参数
 */
public class AliTradeShowParams {
    public static final String TAG = "--" + AliTradeShowParams.class.getSimpleName();

    private AliOpenType openType;
    private boolean isClose;

    /**
     * @param openType 打开方式
     * @param isClose  whether the page closes when the trade ends
     */
    public AliTradeShowParams(AliOpenType openType, boolean isClose) {
        this.openType = openType;
        this.isClose = isClose;
    }
}
