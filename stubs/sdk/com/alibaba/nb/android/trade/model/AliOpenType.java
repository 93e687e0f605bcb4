// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.model.AliOpenType.
package com.alibaba.nb.android.trade.model;

/**
 * 打开方式: a web page, or the native shopping app.
 */
public enum AliOpenType {
    H5, Native
}
