// Stand-in for the Alibaba SDK kernel (com.alibaba.sdk.android, bundled with the Baichuan trade SDK): com.alibaba.sdk.android.location.LocationServiceProvider.
package com.alibaba.sdk.android.location;

import android.location.Location;

/**
 * 位置信息来源, registered with the attribute location_provider (amap, native).
 */
public interface LocationServiceProvider {

    Location getLastKnownLocation();

    Location requestSingleLocationUpdate();
}
