// Stand-in for the Alibaba trade SDK (Alibaba Baichuan trade SDK for Android): com.alibaba.nb.android.trade.AliTradeContext.
package com.alibaba.nb.android.trade;

import android.os.Handler;
import android.os.Looper;

/**
 * 全局上下文
 */
public class AliTradeContext {
    public static final String TAG = "--" + AliTradeContext.class.getSimpleName();

    public static final ExecutorService executorService = new ExecutorService();

    /**
     * 任务执行
     */
    public static class ExecutorService {

        /**
         * Runs the task on the UI (main) thread, after the current call has returned.
         */
        public void postUITask(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
