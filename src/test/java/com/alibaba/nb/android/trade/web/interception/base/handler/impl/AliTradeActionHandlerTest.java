/*
 * Robolectric test of when AliTradeActionHandler passes a context on to its add-to-cart action. It
 * shows a trade page with a recording callback, then calls doHandle with contexts that each miss
 * one requirement: no match infos, a scenario that does not match, a matching handler with the
 * wrong scenario, and no WebView. Each of these calls must return false, report no result and
 * leave the activity running. A last call, made after the SDK is destroyed, passes every check and
 * returns true.
 */
package com.alibaba.nb.android.trade.web.interception.base.handler.impl;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.nb.android.trade.AliTradeSDK;
import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliOpenType;
import com.alibaba.nb.android.trade.model.AliTradeResult;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;
import com.alibaba.nb.android.trade.uibridge.AliTradePage;
import com.alibaba.nb.android.trade.uibridge.IAliTradeService;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerContext;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeHandlerInfo;
import com.alibaba.nb.android.trade.web.interception.base.handler.AliTradeMatchInfo;
import com.alibaba.nb.android.trade.web.interception.trade.AliTradeAddCartRedirectHandlerAction;

import com.dalderen.ljj.nec.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AliTradeActionHandler runs its add-to-cart action only when one of its match infos matches the
 * context's scenario, and the action acts only on scenario 2 with a WebView and a trade page shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AliTradeActionHandlerTest {

    /**
     * Runs once, before any test in this class.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void runsItsActionOnlyWhenAMatchInfoMatches() {
        // setup() drives the activity through to resumed, so isFinishing is meaningful in the
        // checks below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<AliTradeResult> results = new ArrayList<>();
        // Registers a callback that records every success, so an empty list later proves that no
        // path reported a result.
        AliTradeSDK.getService(IAliTradeService.class).show(activity, new AliTradePage("https://shop.example/item"),
                new AliTradeShowParams(AliOpenType.H5, false), null, Collections.<String, String>emptyMap(),
                new AliTradeProcessCallback() {
                    @Override
                    public void onTradeSuccess(AliTradeResult tradeResult) {
                        results.add(tradeResult);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        AliTradeHandlerInfo info = new AliTradeHandlerInfo();
        info.action = AliTradeAddCartRedirectHandlerAction.class.getName();
        AliTradeHandlerContext addCart = new AliTradeHandlerContext(2);
        addCart.webView = new WebView(activity);
        // Shares the WebView with addCart, so the scenario is the only difference between the two
        // contexts.
        AliTradeHandlerContext otherScenario = new AliTradeHandlerContext(1);
        otherScenario.webView = addCart.webView;

        // No matchInfos at all, so nothing can match and the action never runs.
        assertFalse(new AliTradeActionHandler(info).doHandle(addCart));
        info.matchInfos = new LinkedHashMap<>();
        info.matchInfos.put("other", new AliTradeMatchInfo(1));
        // The only entry matches scenario 1, not addCart's scenario 2.
        assertFalse(new AliTradeActionHandler(info).doHandle(addCart));
        // The handler matches scenario 1, but the action only adds to cart in scenario 2.
        assertFalse(new AliTradeActionHandler(info).doHandle(otherScenario));
        info.matchInfos.put("addCart", new AliTradeMatchInfo(2));
        // Scenario 2 now matches, but this fresh context has no WebView, so the action still
        // declines.
        assertFalse(new AliTradeActionHandler(info).doHandle(new AliTradeHandlerContext(2)));
        // Runs every task posted to the main thread, so a stray finish task would show up in the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        assertFalse(activity.isFinishing());

        // Without a trade page shown there is no one to report to: handled, the page stays.
        AliTradeSDK.destory();
        // addCart now matches the scenario 2 entry and has a WebView, so every check in the
        // handler passes.
        assertTrue(new AliTradeActionHandler(info).doHandle(addCart));
        // Drains posted tasks first, so the check below sees any finish they would request.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }
}
