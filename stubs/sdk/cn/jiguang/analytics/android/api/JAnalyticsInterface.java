// Stand-in for the JiGuang analytics SDK (JAnalytics for Android): cn.jiguang.analytics.android.api.JAnalyticsInterface.
// Nothing is sent anywhere: each call is kept in memory and written to logcat.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计入口：页面的开始、结束和事件，记录在内存中并打印日志
 */
public class JAnalyticsInterface {
    public static final String TAG = "--" + JAnalyticsInterface.class.getSimpleName();

    //记录的调用，如 "pageStart:com.x.MainActivity"
    private static final List<String> records = new ArrayList<String>();

    private JAnalyticsInterface() {
    }

    /**
     * 页面开始
     */
    public static void onPageStart(Context context, String pageName) {
        record("pageStart:" + pageName);
    }

    /**
     * 页面结束
     */
    public static void onPageEnd(Context context, String pageName) {
        record("pageEnd:" + pageName);
    }

    /**
     * 统计事件
     */
    public static void onEvent(Context context, Event event) {
        record("event:" + event);
    }

    private static void record(String record) {
        synchronized (records) {
            records.add(record);
        }
        Log.i(TAG, record);
    }
}
