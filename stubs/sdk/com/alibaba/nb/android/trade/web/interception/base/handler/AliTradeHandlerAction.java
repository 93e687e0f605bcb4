// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerAction.
package com.alibaba.nb.android.trade.web.interception.base.handler;

/**
 * 拦截后执行的动作
 */
public interface AliTradeHandlerAction {

    /**
     * @return true when the action was carried out
     */
    boolean execute(AliTradeHandlerContext context);
}
