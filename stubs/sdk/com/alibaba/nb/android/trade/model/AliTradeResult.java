// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.model.AliTradeResult.
package com.alibaba.nb.android.trade.model;

/**
 * 交易结果
 */
public class AliTradeResult {
    public static final String TAG = "--" + AliTradeResult.class.getSimpleName();

    public AliTradeResultType resultType;
}
