/*
 * In-memory log cache shared by the whole process. Each e and i call formats a timestamped entry
 * into a linked list and also prints it to logcat under the tag "--MLog". getLogData returns all
 * cached entries, one per line, and empties the cache. All list access is synchronized on the list
 * itself.
 */
package com.dalderen.ljj.manymobilog;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 这个类负责内存中的日志缓存操作
 */
public class MLog {
    /**
     * 运用链表做内存中日志缓存
     */
    private static final LinkedList logs = new LinkedList();
    /**
     * Reused for every entry instead of allocating a new Date. It is only touched under the lock.
     */
    private static final Date timestamp = new Date(0);
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private MLog() {
    }

    public static void e(String tag, String msg) {
        saveLog("e", tag, msg, null);
        Log.e("--MLog", "e:" + tag + ":" + msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        saveLog("e", tag, msg, tr);
        Log.e("--MLog", "e:" + tag + ":" + msg, tr);
    }

    /**
     * 获取log日志集合，并清空缓存
     */
    public static String getLogData() {
        StringBuilder stringBuilder = new StringBuilder();
        synchronized (logs) {
            Iterator it = logs.iterator();
            while (it.hasNext()) {
                stringBuilder.append(it.next());
                stringBuilder.append("\n");
            }
            logs.clear();
        }
        return stringBuilder.toString();
    }

    public static void i(String tag, String msg) {
        saveLog("i", tag, msg, null);
        Log.i("--MLog", "i:" + tag + ":" + msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        saveLog("i", tag, msg, tr);
        Log.i("--MLog", "i:" + tag + ":" + msg, tr);
    }

    /**
     * 保存产生的log到集合中
     *
     * @param level         日志的等级
     * @param tag           日志的标签
     */
    public static void saveLog(String level, String tag, String msg, Throwable throwable) {
        // The shared Date and date format are used under the lock too, so threads logging at once
        // don't mix their timestamps.
        synchronized (logs) {
            timestamp.setTime(System.currentTimeMillis());
            // An entry is the date-time, level, tag, message and stack trace joined by colons.
            // With no throwable the stack trace part is empty, which leaves a trailing colon.
            String log = dateFormat.format(timestamp)
                    + " " + level
                    + ":" + tag
                    + ":" + msg
                    + ":" + Log.getStackTraceString(throwable);

            // Trimming happens before adding, so the list can hold logLength + 1 entries. With the
            // default 200, a list of 201 drops its oldest entry and adds one, so it stays at 201.
            if (logs.size() > DaldeRenConfig.getLogLength()) {
                logs.remove(0);
            }
            logs.add(log);
        }
    }
}
