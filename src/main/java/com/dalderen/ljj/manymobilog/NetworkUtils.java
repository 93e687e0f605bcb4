/*
 * Reports the active connection as a short string. The class has only a static method and a
 * private constructor, so it is never instantiated.
 */
package com.dalderen.ljj.manymobilog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils {
    public static final String TAG = "--" + NetworkUtils.class.getSimpleName();

    private NetworkUtils() {
    }

    /**
     * 获取当前的网络类型：WIFI、MOBILE，其他连接为系统的类型名，没有连接为NONE
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network instead of throwing.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // A network that exists but is still connecting is reported as NONE as well.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "NONE";
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                // Other connection types return the system's name for them unchanged, so callers
                // may see values besides WIFI, MOBILE and NONE.
                return networkInfo.getTypeName();
        }
    }
}
