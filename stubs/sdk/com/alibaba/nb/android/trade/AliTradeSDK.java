// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.AliTradeSDK, the SDK's entry point.
package com.alibaba.nb.android.trade;

import android.app.Activity;
import android.app.Application;

import com.alibaba.nb.android.trade.callback.AliTradeCallbackContext;
import com.alibaba.nb.android.trade.callback.AliTradeInitCallback;
import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;
import com.alibaba.nb.android.trade.uibridge.AliTradePage;
import com.alibaba.nb.android.trade.uibridge.IAliTradeService;
import com.alibaba.nb.android.trade.web.register.impl.ServiceRegistryImpl;
import com.alibaba.sdk.android.location.LocationService;
import com.alibaba.sdk.android.location.LocationServiceProvider;
import com.alibaba.sdk.android.location.impl.LocationServiceImpl;
import com.alibaba.sdk.android.location.impl.NativeLocationServiceProviderImpl;
import com.alibaba.sdk.android.system.SystemContext;

import java.util.Collections;
import java.util.Map;

/**
 * 电商SDK入口: asyncInit sets up the services, getService hands them out.
 */
public class AliTradeSDK {
    public static final String TAG = "--" + AliTradeSDK.class.getSimpleName();

    /** 未购买: the page was left without buying anything. */
    public static final int ERROR_NOT_BOUGHT = 1;

    private static ServiceRegistryImpl registry;

    /**
     * 初始化: a new registry behind SystemContext.appContext holding the location services and the
     * trade service, then onSuccess on the UI thread.
     */
    public static void asyncInit(Application application, String appKey, final AliTradeInitCallback callback) {
        ServiceRegistryImpl serviceRegistry = new ServiceRegistryImpl();
        SystemContext.appContext = new SystemContext.AppContext(application, serviceRegistry);
        serviceRegistry.registerService(new Class<?>[]{LocationServiceProvider.class},
                new NativeLocationServiceProviderImpl(),
                Collections.singletonMap("location_provider", "native"));
        serviceRegistry.registerService(new Class<?>[]{LocationService.class}, LocationServiceImpl.INSTANCE, null);
        serviceRegistry.registerService(new Class<?>[]{IAliTradeService.class}, new AliTradeService(), null);
        registry = serviceRegistry;
        AliTradeContext.executorService.postUITask(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * The service registered for type; null before asyncInit.
     */
    public static <T> T getService(Class<T> type) {
        return registry == null ? null : registry.getService(type, null);
    }

    /**
     * 释放资源: drops the pending trade callback (and so the page it refers to).
     */
    public static void destory() {
        AliTradeCallbackContext.tradeProcessCallback = null;
    }

    /**
     * 电商服务. There is no shop to reach here, so every page shown answers as not bought.
     */
    private static final class AliTradeService implements IAliTradeService {

        @Override
        public void show(Activity activity, AliTradePage page, AliTradeShowParams showParams, Object taokeParams,
                         Map<String, String> exParams, final AliTradeProcessCallback callback) {
            AliTradeCallbackContext.tradeProcessCallback = callback;
            final String url = page.getUrl();
            AliTradeContext.executorService.postUITask(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(ERROR_NOT_BOUGHT, "未购买: " + url);
                    }
                }
            });
        }
    }
}
