/*
 * Supplies positions from the platform LocationManager, using the best enabled provider that meets
 * a low-power Criteria. Each single-update request registers a listener that stores the first fix
 * it receives in lastKnownLocation and then unregisters itself. The request returns at once with
 * whatever an earlier callback stored. getLastKnownLocation prefers the system's cached fix and
 * falls back to that field. The constructor issues one request so that the cache can fill before
 * callers first ask.
 */
package com.alibaba.sdk.android.location.impl;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.alibaba.sdk.android.location.LocationServiceProvider;
import com.alibaba.sdk.android.system.SystemContext;
import com.alibaba.sdk.android.trace.AliSDKLogger;

/**
 * 原生地理位置信息的实现类
 */
public class NativeLocationServiceProviderImpl implements LocationServiceProvider {

    /**
     * Written by listener callbacks on the default looper and read by both public methods; it is
     * null until the first callback arrives.
     */
    private Location lastKnownLocation;

    // 更新地理位置信息的最小时间限制
    private long minLocationUpdateTime = 500L;

    // 更新位置信息的最小距离
    private float minLocationUpdateDistance = 0;

    private static final String TAG = NativeLocationServiceProviderImpl.class.getSimpleName();

    /**
     * Priming the cache here is best effort. Any Throwable, such as a SecurityException from
     * LocationManager when location permission is missing, is logged so that construction never
     * fails.
     */
    public NativeLocationServiceProviderImpl() {
        try {
            requestSingleLocationUpdate();
        } catch (Throwable th) {
            AliSDKLogger.e(TAG, "Fail to request single location update, the error message is " + th.getMessage());
        }
    }

    /**
     * 最后一次得到的位置信息
     */
    @Override
    public Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) SystemContext.appContext.getAndroidContext().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW); // Chose your desired power consumption level.
        String bestAvailableProvider = locationManager.getBestProvider(criteria, true); // Choose best provider.
        if (bestAvailableProvider == null) {
            AliSDKLogger.e(TAG, "Unable to find the best provider, requestSingleLocationUpdate failed");
            return null;
        }
        Location location = locationManager.getLastKnownLocation(bestAvailableProvider);
        // The system's cached fix wins over the field. When no enabled provider matches, the
        // method returns null earlier, even if the field holds a fix.
        return location == null ? lastKnownLocation : location;
    }

    /**
     * 请求一次位置更新，返回当前缓存的位置信息
     */
    @Override
    public Location requestSingleLocationUpdate() {
        final LocationManager locationManager = (LocationManager) SystemContext.appContext.getAndroidContext().getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW); // Chose your desired power consumption level.
        String bestAvailableProvider = locationManager.getBestProvider(criteria, true); // Choose best provider.

        if (bestAvailableProvider == null) {
            AliSDKLogger.e(TAG, "Unable to find the best provider, requestSingleLocationUpdate failed");
            return null;
        }

        // The update arrives asynchronously on the default looper. A 500 ms minimum interval and a
        // zero minimum distance mean any movement qualifies, and the listener removes itself after
        // the first fix.
        locationManager.requestLocationUpdates(
                bestAvailableProvider,
                minLocationUpdateTime,
                minLocationUpdateDistance,
                new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // The result is kept for later calls, because the request that caused this
                        // callback has already returned.
                        lastKnownLocation = location;
                        locationManager.removeUpdates(this);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                        // ignore.
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                        // ignore.
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                        // ignore.
                    }
                },
                SystemContext.executorService.getDefaultLooper()
        );

        // This is the fix stored by an earlier callback, not the one just requested; it is null if
        // no callback has run yet.
        return lastKnownLocation;
    }
}
