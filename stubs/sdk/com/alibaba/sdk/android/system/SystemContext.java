// Stand-in for the Alibaba SDK kernel (com.alibaba.sdk.android, bundled with the Baichuan trade SDK): com.alibaba.sdk.android.system.SystemContext.
package com.alibaba.sdk.android.system;

import android.content.Context;
import android.os.Looper;

import com.alibaba.nb.android.trade.web.register.AliTradeServiceRegistry;

import java.util.Map;

/**
 * 系统上下文: the application and its service registry, and the default looper.
 */
public class SystemContext {
    public static final String TAG = "--" + SystemContext.class.getSimpleName();

    /** Set by AliTradeSDK.asyncInit; null before it. */
    public static AppContext appContext;

    public static final ExecutorService executorService = new ExecutorService();

    /**
     * 应用上下文
     */
    public static class AppContext {
        private Context androidContext;
        private AliTradeServiceRegistry registry;

        public AppContext(Context androidContext, AliTradeServiceRegistry registry) {
            this.androidContext = androidContext;
            this.registry = registry;
        }

        /**
         * The first service registered for type whose attributes include all of attributes; null if none.
         */
        public <T> T getService(Class<T> type, Map<String, String> attributes) {
            return registry.getService(type, attributes);
        }

        public Context getAndroidContext() {
            return androidContext;
        }
    }

    /**
     * 任务执行
     */
    public static class ExecutorService {

        /**
         * The main looper, on which callbacks such as location updates are delivered.
         */
        public Looper getDefaultLooper() {
            return Looper.getMainLooper();
        }
    }
}
