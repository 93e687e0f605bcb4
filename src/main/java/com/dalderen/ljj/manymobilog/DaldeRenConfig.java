/*
 * Static settings that load reads from the app's manifest meta-data: DALDEREN_ID, a log rank, and
 * the log length that MLog uses as its cache cap. The rank stays null until load has run, so load
 * must come before any reads.
 */
package com.dalderen.ljj.manymobilog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DaldeRenConfig {
    private static LogRank logRank;
    /**
     * Cap for MLog's cache. It is 200 until load changes it.
     */
    private static int logLength = 200;
    private static String appId;

    public static String getAppId() {
        return appId;
    }

    public static synchronized void load(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // An app that declares no meta-data gets every default below.
            if (applicationInfo.metaData == null) {
                applicationInfo.metaData = new Bundle();
            }
            appId = applicationInfo.metaData.getString("DALDEREN_ID");
            String rank = applicationInfo.metaData.getString("DALDEREN_LOG_RANK");
            if (rank != null) {
                // The value is lowercased before matching, so a manifest value such as "Info" is
                // compared as "info" with each rank's getRankName().
                rank = rank.toLowerCase();

                for (LogRank item : LogRank.values()) {
                    if (item.getRankName().equals(rank)) {
                        logRank = item;
                        break;
                    }
                }
            }
            // An absent or unmatched rank falls back to INFO. logRank is not reset at the start of
            // load, so a repeat load keeps an earlier match when the new value matches nothing.
            if (logRank == null) {
                logRank = LogRank.INFO;
            }
            switch (logRank) {
                // DEBUG removes the cap on the memory cache. Other ranks read DALDEREN_LOG_LENGTH
                // and keep the current value (200 at first) when it is absent.
                case DEBUG:
                    logLength = Integer.MAX_VALUE;
                    break;
                default:
                    logLength = applicationInfo.metaData.getInt("DALDEREN_LOG_LENGTH", logLength);
                    break;
            }


        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public static LogRank getLogRank() {
        return logRank;
    }

    public static int getLogLength() {
        return logLength;
    }
}
