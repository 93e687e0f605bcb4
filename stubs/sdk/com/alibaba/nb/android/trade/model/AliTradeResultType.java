// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.model.AliTradeResultType.
package com.alibaba.nb.android.trade.model;

/**
 * 交易结果类型: added to cart, or paid.
 */
public enum AliTradeResultType {
    TYPECART, TYPEPAY
}
