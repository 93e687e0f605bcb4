// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerContext.
package com.alibaba.nb.android.trade.web.interception.base.handler;

import android.webkit.WebView;

/**
 * 拦截上下文: the scenario being handled and the WebView it happens in.
 */
public class AliTradeHandlerContext {
    public static final String TAG = "--" + AliTradeHandlerContext.class.getSimpleName();

    public WebView webView;
    public WebViewWrapper webViewWrapper;
    private int scenario;

    public AliTradeHandlerContext(int scenario) {
        this.scenario = scenario;
    }

    /**
     * 场景, e.g. 2 for add to cart.
     */
    public int getScenario() {
        return scenario;
    }

    /**
     * The page's navigation, as the shown WebView sees it.
     */
    public interface WebViewWrapper {
        boolean canGoBack();
    }
}
