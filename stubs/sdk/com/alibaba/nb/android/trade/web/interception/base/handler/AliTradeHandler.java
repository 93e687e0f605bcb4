// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandler.
package com.alibaba.nb.android.trade.web.interception.base.handler;

/**
 * 页面拦截处理器
 */
public interface AliTradeHandler {

    /**
     * @return true when the handler took care of the context
     */
    boolean doHandle(AliTradeHandlerContext context);

    AliTradeHandlerInfo getHandlerInfo();
}
