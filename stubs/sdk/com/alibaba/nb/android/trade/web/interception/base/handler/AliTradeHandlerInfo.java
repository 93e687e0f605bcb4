// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerInfo.
package com.alibaba.nb.android.trade.web.interception.base.handler;

import java.util.Map;

/**
 * 处理器配置: the action class to run and when it applies.
 */
public class AliTradeHandlerInfo {
    public static final String TAG = "--" + AliTradeHandlerInfo.class.getSimpleName();

    /** Class name of the AliTradeHandlerAction. */
    public String action;

    public Map<String, AliTradeMatchInfo> matchInfos;
}
