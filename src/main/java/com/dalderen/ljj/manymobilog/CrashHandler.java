/*
 * Process-wide crash hook. install creates one instance, which replaces the thread default
 * uncaught-exception handler and keeps the previous one. Each uncaught throwable is logged through
 * MLog. It is then passed to the previous handler unless the ExceptionFilter reports it as
 * handled.
 */
package com.dalderen.ljj.manymobilog;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private ExceptionFilter exceptionFilter;

    private CrashHandler(Context context) {
        this.context = context;
        // The previous handler is read before this one is set, so crashes can still reach it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized void install(Context context, ExceptionFilter exceptionFilter) {
        // Only the first call builds the handler. Later calls just replace the filter, and their
        // context is not used.
        if (instance == null)
            instance = new CrashHandler(context);
        instance.setExceptionFilter(exceptionFilter);
    }

    private boolean shouldDelegate(Thread thread, Throwable throwable) {
        if (this.exceptionFilter != null) {
            return !exceptionFilter.handleException(thread, throwable);
        }
        return true;
    }

    public void setExceptionFilter(ExceptionFilter exceptionFilter) {
        this.exceptionFilter = exceptionFilter;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        MLog.e("--MyUncaughtExceptionHandler", thread.getName(), ex);
        if (shouldDelegate(thread, ex))
            this.defaultHandler.uncaughtException(thread, ex);
    }
}
