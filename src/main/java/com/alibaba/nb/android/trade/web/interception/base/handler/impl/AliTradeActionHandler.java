/*
 * Wraps a configured handler description so that a web-interception pipeline can run its action
 * when a request matches. The constructor builds the action object by reflection from the class
 * name held in the handler info. doHandle checks the info's match rules in turn and runs that
 * action for the first one that matches. The handler info must be non-null, since the constructor
 * reads it straight away.
 */
package com.alibaba.nb.android.trade.web.interception.base.handler.impl;

import android.text.TextUtils;

import com.alibaba.nb.android.trade.utils.reflect.ReflectUtils;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandler;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerAction;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerContext;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerInfo;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeMatchInfo;

public class AliTradeActionHandler implements AliTradeHandler{
	private AliTradeHandlerInfo handlerInfo;

	private AliTradeHandlerAction handlerAction;

	public AliTradeActionHandler(final AliTradeHandlerInfo handlerInfo){
		super();
		this.handlerInfo = handlerInfo;
		if(!TextUtils.isEmpty(handlerInfo.action)){
			try {
				// The named class needs a constructor taking one AliTradeHandlerInfo. If
				// construction or the cast fails, the stack trace is printed and handlerAction
				// stays null, so doHandle returns false for every context.
				handlerAction = (AliTradeHandlerAction) ReflectUtils.newInstance(handlerInfo.action, new String[]{AliTradeHandlerInfo.class.getName()}, new Object[]{handlerInfo});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean doHandle(AliTradeHandlerContext context) {
		// Only the first matching rule counts, and its action's result is returned as is. With no
		// rules, no action or no match, the request is reported as not handled.
		if(handlerInfo.matchInfos != null && handlerAction != null){
			for(AliTradeMatchInfo matchInfo:handlerInfo.matchInfos.values()){
				if(matchInfo.isMatch(context)){
					return handlerAction.execute(context);
				}
			}
		}
		return false;
	}

	@Override
	public AliTradeHandlerInfo getHandlerInfo() {
		return handlerInfo;
	}
	
}
