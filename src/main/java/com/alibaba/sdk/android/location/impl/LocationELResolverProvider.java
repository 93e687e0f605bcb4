/*
 * Answers expression-property lookups with the device position, returning latitude, longitude,
 * accuracy or altitude as text from the location that LocationServiceImpl.INSTANCE supplies, or
 * null when none is known.
 */
package com.alibaba.sdk.android.location.impl;

import android.location.Location;

import com.alibaba.sdk.android.el.ELResolverProvider;

public class LocationELResolverProvider implements ELResolverProvider {

    public static final ELResolverProvider INSTANCE = new LocationELResolverProvider();

    @Override
    public String getValue(String propertyName) {
        Location location = LocationServiceImpl.INSTANCE.getCurrentLocation();
        // Every lookup runs the whole provider chain again, so resolving two properties can read
        // two different fixes.
        if (location == null) {
            return null;
        }

        if ("latitude".equals(propertyName)) {
            return String.valueOf(location.getLatitude());
        }

        if ("longitude".equals(propertyName)) {
            return String.valueOf(location.getLongitude());
        }

        if ("accuracy".equals(propertyName)) {
            return String.valueOf(location.getAccuracy());
        }

        if ("altitude".equals(propertyName)) {
            return String.valueOf(location.getAltitude());
        }

        // An unrecognised property name gives null, just as a missing location does.
        return null;
    }
}
