/*
 * Ends an add-to-cart flow when the web view is not hosted by the SDK's own web activity. It
 * reports a cart-type success to the global trade callback, then closes the hosting Activity. The
 * action posts it as a UI task, after checking that the callback is set.
 */
package com.alibaba.nb.android.trade.web.interception.trade;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.nb.android.trade.callback.AliTradeCallbackContext;
import com.alibaba.nb.android.trade.model.AliTradeResult;
import com.alibaba.nb.android.trade.model.AliTradeResultType;

final class AddCartFinishTask implements Runnable{

	AddCartFinishTask(AliTradeAddCartRedirectHandlerAction action ,WebView webView){
		this.view = webView;
		this.action = action;
	}
	final WebView view;
	final AliTradeAddCartRedirectHandlerAction action;
	@Override
	public final void run() {
		AliTradeResult tradeResult = new AliTradeResult();
		tradeResult.resultType = AliTradeResultType.TYPECART;
		AliTradeCallbackContext.tradeProcessCallback.onTradeSuccess(tradeResult);
		// The context can be non-Activity, for example an application context, and then nothing is
		// closed. The success callback has already fired either way.
		if (view != null && view.getContext() instanceof Activity) {
			((Activity) view.getContext()).finish();
		}
	}
	
}
