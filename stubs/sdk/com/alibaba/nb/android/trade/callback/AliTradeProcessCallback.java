// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.callback.AliTradeProcessCallback.
package com.alibaba.nb.android.trade.callback;

import com.alibaba.nb.android.trade.model.AliTradeResult;

/**
 * 交易流程结果: added to cart or paid, or a failure with a code and message.
 */
public interface AliTradeProcessCallback {

    void onTradeSuccess(AliTradeResult tradeResult);

    void onFailure(int code, String msg);
}
