/*
 * Keeps a static list of activities in the order they were added. Callers pair addActivity with
 * removeActivity, and finishOther finishes every listed activity except the last one added.
 */
package com.dalderen.ljj.frame.utile;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有打开的Activity
 */
public class ActivityCollector {
    public static final String TAG = "--" + ActivityCollector.class.getSimpleName();

    //按打开顺序保存
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // remove drops only the first matching entry, so an activity added twice is still listed
        // once after one removal.
        activities.remove(activity);
    }

    /**
     * 关闭除最后打开的Activity以外的所有Activity
     */
    public static void finishOther() {
        // A copy is walked, because finished activities remove themselves in onDestroy.
        List<Activity> others = new ArrayList<>(activities);
        // The bound size()-1 skips the last entry, and with zero or one activity the loop does not
        // run; for A, B, C it finishes A and B and leaves C.
        for (int i = 0; i < others.size() - 1; i++) {
            Activity activity = others.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
