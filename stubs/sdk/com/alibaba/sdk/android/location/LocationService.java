// Stand-in for the Alibaba SDK kernel (com.alibaba.sdk.android, bundled with the Baichuan trade SDK): com.alibaba.sdk.android.location.LocationService.
package com.alibaba.sdk.android.location;

import android.location.Location;

/**
 * 位置服务
 */
public interface LocationService {

    /**
     * @return the newest location, or null
     */
    Location getCurrentLocation();
}
