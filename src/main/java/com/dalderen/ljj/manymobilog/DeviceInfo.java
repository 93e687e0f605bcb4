/*
 * Device snapshot, built once in the constructor. It holds the telephony identifiers, which stay
 * null when reading them throws, and the default display's width and height in pixels, stored as
 * strings. toString joins these with Build constants, the current network type and the
 * DaldeRenConfig values into one multi-line text, which DaldeRenClient logs at startup.
 */
package com.dalderen.ljj.manymobilog;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceInfo {
    /**
     * Kept for toString, which passes it to NetworkUtils.getNetworkType.
     */
    private Context context;
    /**
     * 设备IMEI号码
     */
    public String deviceId;
    /**
     * 设备IMSI号码
     */
    public String subscriberId;
    /**
     * 设备的屏幕尺寸，屏幕的宽（像素）
     */
    public String screenWidth;
    /**
     * 设备的屏幕尺寸，屏幕高（像素）
     */
    public String screenHeight;

    public DeviceInfo(Context context) {
        this.context = context;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each identifier is read in its own try. A failure on one is logged through MLog.i and
        // leaves only that field null, while the other identifier is still read.
        try {
            this.deviceId = telephonyManager.getDeviceId();
        } catch (Exception e){
            MLog.i("--Info","Info: " ,e);
        }

        try {
            this.subscriberId = telephonyManager.getSubscriberId();
        }catch (Exception e) {
            MLog.i("--Info","Info: " ,e);
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Metrics come from the window manager's default display. Concatenating with an empty
        // string turns the pixel counts into text such as "1080".
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels + "";
        this.screenHeight = displayMetrics.heightPixels + "";
    }

    /**
     * Each call reads the network type and the config values anew, so the text shows the state at
     * call time, not at construction.
     */
    @Override
    public String toString() {
        // One entry per line, each after the first prefixed with ", ". Unread identifiers print as
        // "null". This needs DaldeRenConfig.load to have run, since the rank name is read from it.
        return ""
                + "BOARD: " + Build.BOARD + "\n"
                + ", BOOTLOADER: " + Build.BOOTLOADER + "\n"
                + ", BRAND: " + Build.BRAND + "\n"
                + ", CPU_ABI: " + Build.CPU_ABI + "\n"
                + ", CPU_ABI2: " + Build.CPU_ABI2 + "\n"
                + ", DEVICE: " + Build.DEVICE + "\n"
                + ", DISPLAY: " + Build.DISPLAY + "\n"
                + ", FINGERPRINT: " + Build.FINGERPRINT + "\n"
                + ", HARDWARE: " + Build.HARDWARE + "\n"
                + ", HOST: " + Build.HOST + "\n"
                + ", ID: " + Build.ID + "\n"
                + ", MANUFACTURER: " + Build.MANUFACTURER + "\n"
                + ", MODEL: " + Build.MODEL + "\n"
                + ", PRODUCT: " + Build.PRODUCT + "\n"
                + ", RADIO: " + Build.RADIO + "\n"
                + ", RADITAGSO: " + Build.TAGS + "\n"
                + ", TIME: " + Build.TIME + "\n"
                + ", TYPE: " + Build.TYPE + "\n"
                + ", USER: " + Build.USER + "\n"
                + ", VERSION.RELEASE: " + Build.VERSION.RELEASE + "\n"
                + ", VERSION.CODENAME: " + Build.VERSION.CODENAME + "\n"
                + ", VERSION.INCREMENTAL: " + Build.VERSION.INCREMENTAL + "\n"
                + ", VERSION.SDK: " + Build.VERSION.SDK + "\n"
                + ", VERSION.SDK_INT: " + Build.VERSION.SDK_INT + "\n"
                + ", IMEI: " + deviceId + "\n"
                + ", IMSI: " + subscriberId + "\n"
                + ", WIDTH_PIXELS: " + screenWidth + "\n"
                + ", HEIGHT_PIXELS: " + screenHeight + "\n"
                + ", NETWORK_TYPE: " + NetworkUtils.getNetworkType(this.context) + "\n"
                + ", DALDEREN_LOG_LENGTH: " + DaldeRenConfig.getLogLength() + "\n"
                + ", DALDEREN_LOG_RANK: " + DaldeRenConfig.getLogRank().getRankName() + "\n"
                + ", DALDEREN_ID: " + DaldeRenConfig.getAppId() + "\n"
                + ", VERSION_CODE: 1" +"\n"
                + ", VERSION_NAME: 1.0";
    }
}
