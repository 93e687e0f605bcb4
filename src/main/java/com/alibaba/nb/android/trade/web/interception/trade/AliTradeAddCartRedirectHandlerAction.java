/*
 * Intercepts the add-to-cart scenario, which is scenario 2, and finishes it in one of three ways
 * depending on where the web view lives. Inside AliTradeWebViewActivity, it goes back in history
 * if it can, or else finishes the activity with a cart result. Elsewhere, it posts
 * AddCartFinishTask to the UI thread, which notifies the global callback and closes the host
 * activity.
 */
package com.alibaba.nb.android.trade.web.interception.trade;

import android.webkit.WebView;

import com.alibaba.nb.android.trade.AliTradeContext;
import com.alibaba.nb.android.trade.callback.AliTradeCallbackContext;
import com.alibaba.nb.android.trade.model.AliTradeResult;
import com.alibaba.nb.android.trade.model.AliTradeResultType;
import com.alibaba.nb.android.trade.ui.activity.AliTradeWebViewActivity;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerAction;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerContext;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerInfo;

/**
 * 处理拦截加入购物车处理
 * 
 */
public class AliTradeAddCartRedirectHandlerAction implements
		AliTradeHandlerAction {

	private AliTradeHandlerInfo handlerInfo;

	/**
	 * This single AliTradeHandlerInfo parameter is the signature that AliTradeActionHandler looks
	 * up when it creates actions by reflection.
	 */
	public AliTradeAddCartRedirectHandlerAction(
			final AliTradeHandlerInfo handlerInfo) {
		super();
		this.handlerInfo = handlerInfo;
	}

	@Override
	public boolean execute(AliTradeHandlerContext context) {
		// scenario 2: add to cart
		if (context.getScenario() != 2) {
			return false;
		}
		final WebView webView = context.webView;
		if (webView == null) {
			return false;
		}
		if (webView.getContext() instanceof AliTradeWebViewActivity) {// 这个是独立处理WebView的
			// Back-navigation availability is read from the wrapper, while going back uses the raw
			// web view.
			if (!context.webViewWrapper.canGoBack()) {
				AliTradeWebViewActivity activity = ((AliTradeWebViewActivity) webView
						.getContext());
				AliTradeResult tradeResult = new AliTradeResult();
				tradeResult.resultType = AliTradeResultType.TYPECART;
				activity.finishWithResult(tradeResult);
			} else {
				webView.goBack();
			}
		} else {//非独立处理webview的
			// When no trade callback is registered, nothing is posted, yet the request is still
			// reported as handled.
			if(AliTradeCallbackContext.tradeProcessCallback != null){
				AliTradeContext.executorService.postUITask(new AddCartFinishTask(this,webView));
			}
		}
		return true;
	}
	
}
