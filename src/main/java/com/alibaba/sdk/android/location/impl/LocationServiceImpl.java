/*
 * Finds the current location by trying registered LocationServiceProvider services in a fixed
 * order and returning the first non-null result. The provider matched by
 * AMAP_LOCATION_SERVICE_PROVIDER_FILTER is asked first, and the one matched by
 * NATIVE_LOCATION_SERVICE_PROVIDER_FILTER only if that yields nothing. Each provider is asked for
 * a single update and then for its last known fix. Any exception from a provider is swallowed, so
 * callers only ever see a location or null.
 */
package com.alibaba.sdk.android.location.impl;

import android.location.Location;

import com.alibaba.sdk.android.location.LocationService;
import com.alibaba.sdk.android.location.LocationServiceProvider;
import com.alibaba.sdk.android.system.SystemContext;

import java.util.Collections;
import java.util.Map;

/**
 * {@link LocationService}的接口实现类
 */
public class LocationServiceImpl implements LocationService {

    public static final LocationService INSTANCE = new LocationServiceImpl();

    /**
     * 首先分级使用高德和android提供的原生位置信息
     *
     * @return 返回最新的位置信息，否则返回null
     */
    @Override
    public Location getCurrentLocation() {
        // 尝试获取高德的位置信息
        LocationServiceProvider amapLocationServiceProvider = SystemContext.appContext.getService(LocationServiceProvider.class, AMAP_LOCATION_SERVICE_PROVIDER_FILTER);
        // Stays null when a provider is not registered or throws, which lets control fall through
        // to the next source.
        Location location = null;
        if (amapLocationServiceProvider != null) {
            try {
                location = amapLocationServiceProvider.requestSingleLocationUpdate();
                // A null from the single-update request falls back to the provider's cached fix
                // before another provider is tried.
                if (location == null) {
                    location = amapLocationServiceProvider.getLastKnownLocation();
                }
            } catch (Exception e) {
                // 防崩溃
            }
        }

        // 如果高德没获取到位置信息，使用原生位置信息
        if (location == null) {
            // Reached only when the first provider is missing, threw, or returned null from both
            // calls.
            LocationServiceProvider nativeLocationServiceProvider = SystemContext.appContext.getService(LocationServiceProvider.class, NATIVE_LOCATION_SERVICE_PROVIDER_FILTER);
            if (nativeLocationServiceProvider != null) {
                try {
                    location = nativeLocationServiceProvider.requestSingleLocationUpdate();
                    if (location == null) {
                        location = nativeLocationServiceProvider.getLastKnownLocation();
                    }
                } catch (Exception e) {
                    // 防崩溃
                }
            }
        }

        return location;
    }

    /**
     * These filters pick services by their location_provider key. They are initialised after
     * INSTANCE, which works only because the constructor never reads them.
     */
    private static final Map<String, String> AMAP_LOCATION_SERVICE_PROVIDER_FILTER =
            Collections.singletonMap("location_provider", "amap");

    private static final Map<String, String> NATIVE_LOCATION_SERVICE_PROVIDER_FILTER =
            Collections.singletonMap("location_provider", "native");
}
