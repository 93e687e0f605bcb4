// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.uibridge.AliTradePage.
package com.alibaba.nb.android.trade.uibridge;

/**
 * 按url打开的页面
 */
public class AliTradePage {
    public static final String TAG = "--" + AliTradePage.class.getSimpleName();

    private String url;

    public AliTradePage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
