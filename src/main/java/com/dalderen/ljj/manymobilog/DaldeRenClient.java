/*
 * Installs the crash handler with itself as the filter, then logs DeviceInfo. handleException
 * returns false, so every crash goes on to the previous handler.
 */
package com.dalderen.ljj.manymobilog;

import android.content.Context;
import android.util.Log;

public class DaldeRenClient implements ExceptionFilter {
    private DeviceInfo deviceInfo;

    public DaldeRenClient(Context context) {
        CrashHandler.install(context, this);
        deviceInfo = new DeviceInfo(context);
        Log.i("--Client","" + deviceInfo.toString());
    }

    @Override
    public boolean handleException(Thread t, Throwable e) {
        return false;
    }
}
