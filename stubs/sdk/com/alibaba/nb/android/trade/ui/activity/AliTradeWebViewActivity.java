// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.ui.activity.AliTradeWebViewActivity.
package com.alibaba.nb.android.trade.ui.activity;

import android.app.Activity;

import com.alibaba.nb.android.trade.callback.AliTradeCallbackContext;
import com.alibaba.nb.android.trade.model.AliTradeResult;

/**
 * 独立的交易页面
 */
public class AliTradeWebViewActivity extends Activity {
    public static final String TAG = "--" + AliTradeWebViewActivity.class.getSimpleName();

    /**
     * Reports the result to the pending trade callback, if any, and closes the page.
     */
    public void finishWithResult(AliTradeResult tradeResult) {
        if (AliTradeCallbackContext.tradeProcessCallback != null) {
            AliTradeCallbackContext.tradeProcessCallback.onTradeSuccess(tradeResult);
        }
        finish();
    }
}
