// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.callback.AliTradeCallbackContext.
package com.alibaba.nb.android.trade.callback;

/**
 * Holds the callback of the trade page being shown.
 */
public class AliTradeCallbackContext {
    public static final String TAG = "--" + AliTradeCallbackContext.class.getSimpleName();

    /** Set by IAliTradeService.show, cleared by AliTradeSDK.destory. */
    public static AliTradeProcessCallback tradeProcessCallback;
}
