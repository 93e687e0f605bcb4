// Stand-in for the Alibaba SDK kernel (com.alibaba.sdk.android, bundled with the Baichuan trade SDK): com.alibaba.sdk.android.trace.AliSDKLogger.
package com.alibaba.sdk.android.trace;

import android.util.Log;

/**
 * 日志
 */
public class AliSDKLogger {
    public static final String TAG = "--" + AliSDKLogger.class.getSimpleName();

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
