// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeMatchInfo.
package com.alibaba.nb.android.trade.web.interception.base.handler;

/**
 * 匹配条件: matches a context of the given scenario.
 */
public class AliTradeMatchInfo {
    public static final String TAG = "--" + AliTradeMatchInfo.class.getSimpleName();

    public int scenario;

    public AliTradeMatchInfo(int scenario) {
        this.scenario = scenario;
    }

    public boolean isMatch(AliTradeHandlerContext context) {
        return context.getScenario() == scenario;
    }
}
