/*
 * Robolectric tests for both add-to-cart outcomes. The first runs the action through
 * AliTradeActionHandler in a plain activity and waits for the posted finish. The second calls
 * execute directly inside AliTradeWebViewActivity, first with history to go back through and then
 * without. A shared results list, fed by the callback given to the shown trade page, records each
 * reported result type.
 */
package com.alibaba.nb.android.trade.web.interception.trade;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.nb.android.trade.AliTradeSDK;
import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliOpenType;
import com.alibaba.nb.android.trade.model.AliTradeResult;
import com.alibaba.nb.android.trade.model.AliTradeResultType;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;
import com.alibaba.nb.android.trade.ui.activity.AliTradeWebViewActivity;
import com.alibaba.nb.android.trade.uibridge.AliTradePage;
import com.alibaba.nb.android.trade.uibridge.IAliTradeService;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerContext;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerInfo;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeMatchInfo;
import com.alibaba.nb.android.trade.web.interception.base.handler.impl.AliTradeActionHandler;
import com.dalderen.ljj.nec.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Add to cart: AliTradeAddCartRedirectHandlerAction, run by AliTradeActionHandler for scenario 2, posts
 * AddCartFinishTask for a WebView outside AliTradeWebViewActivity (TYPECART to the trade callback, the
 * WebView's activity finished); inside AliTradeWebViewActivity it finishes with the result or goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AliTradeAddCartRedirectHandlerActionTest {

    /**
     * Runs once, before either test in this class.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<AliTradeResultType> results = new ArrayList<>();

    /** Shows a trade page as the app does, so that the SDK holds this test's callback. */
    private void showTradePage(Activity activity) {
        AliTradeSDK.getService(IAliTradeService.class).show(activity, new AliTradePage("https://shop.example/item"),
                new AliTradeShowParams(AliOpenType.H5, false), null, Collections.<String, String>emptyMap(),
                new AliTradeProcessCallback() {
                    @Override
                    public void onTradeSuccess(AliTradeResult tradeResult) {
                        // Only the result type is kept, so the tests compare plain lists of enum
                        // values.
                        results.add(tradeResult.resultType);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    private static AliTradeHandlerContext addToCart(WebView webView) {
        AliTradeHandlerContext context = new AliTradeHandlerContext(2);
        context.webView = webView;
        // The wrapper asks the WebView itself, so setCanGoBack on its shadow decides whether the
        // action goes back.
        context.webViewWrapper = webView::canGoBack;
        return context;
    }

    @Test
    public void addToCartOnAPageReportsCartAndFinishesIt() {
        // A plain Activity, not AliTradeWebViewActivity, so the action takes the posted-task path.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        showTradePage(activity);
        AliTradeHandlerInfo info = new AliTradeHandlerInfo();
        info.action = AliTradeAddCartRedirectHandlerAction.class.getName();
        info.matchInfos = Collections.singletonMap("addCart", new AliTradeMatchInfo(2));

        assertTrue(new AliTradeActionHandler(info).doHandle(addToCart(new WebView(activity))));
        // The finish comes from a posted task, so the test waits for it rather than checking at
        // once.
        assertTrue(AppHost.waitFor(activity::isFinishing));
        assertEquals(Collections.singletonList(AliTradeResultType.TYPECART), results);
    }

    @Test
    public void inTheTradePageItGoesBackElseFinishesWithTheResult() {
        AliTradeWebViewActivity page = Robolectric.buildActivity(AliTradeWebViewActivity.class).setup().get();
        showTradePage(page);
        WebView webView = new WebView(page);
        // Built directly with an empty info, so execute runs without the handler's scenario
        // matching.
        AliTradeAddCartRedirectHandlerAction action = new AliTradeAddCartRedirectHandlerAction(new AliTradeHandlerInfo());

        shadowOf(webView).setCanGoBack(true);
        assertTrue(action.execute(addToCart(webView)));
        // With history available, the action goes back exactly once and keeps the page open.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        assertTrue(action.execute(addToCart(webView)));
        // Checked before the looper runs, so inside the trade page the result is reported and the
        // finish requested during execute itself; the go-back call reported nothing.
        assertEquals(Collections.singletonList(AliTradeResultType.TYPECART), results);
        assertTrue(page.isFinishing());
        // Running the posted tasks afterwards must not add a second result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
    }
}
