// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.uibridge.IAliTradeService.
package com.alibaba.nb.android.trade.uibridge;

import android.app.Activity;

import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;

import java.util.Map;

/**
 * 电商服务, got from AliTradeSDK.getService.
 */
public interface IAliTradeService {

    /**
     * 打开页面; the outcome goes to callback on the UI thread.
     *
     * @param taokeParams 淘客参数, may be null
     * @param exParams    extra tracking parameters
     */
    void show(Activity activity, AliTradePage page, AliTradeShowParams showParams, Object taokeParams,
              Map<String, String> exParams, AliTradeProcessCallback callback);
}
