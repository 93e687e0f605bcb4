/*
 * Runs the location classes under Robolectric, driving Android's LocationManager through its
 * shadow with hand-made GPS fixes. The first test goes through the app's own start-up and reads
 * the fix back through the SDK service and the text resolver. The second installs its own
 * ServiceRegistryImpl into the static SystemContext.appContext. It then changes the fields of a
 * stub amap provider between calls to walk LocationServiceImpl's fallback order. The third calls
 * the native provider directly and checks which of its two sources wins, and what happens with
 * location switched off.
 */
package com.alibaba.sdk.android.location.impl;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.nb.android.trade.AliTradeSDK;
import com.alibaba.nb.android.trade.web.register.impl.ServiceRegistryImpl;
import com.alibaba.sdk.android.location.LocationService;
import com.alibaba.sdk.android.location.LocationServiceProvider;
import com.alibaba.sdk.android.system.SystemContext;
import com.dalderen.ljj.nec.MyApplication;

import com.dalderen.ljj.nec.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location: the app's start (MyApplication.onCreate through AliTradeSDK.asyncInit) sets up the
 * native provider and LocationServiceImpl; LocationServiceImpl asks the amap provider before the
 * native one; NativeLocationServiceProviderImpl answers from Android's LocationManager; and
 * LocationELResolverProvider gives the location's values as text.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * Runs once before any test in the class, so AppHost's server exists before the application
     * code looks for it.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /**
     * Gives the shadow of the application's LocationManager, through which tests enable providers,
     * simulate fixes and set last-known locations.
     */
    private static ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * Sets both the wall-clock time and the elapsed-realtime stamp, which Android's Location needs
     * before it counts a fix as complete.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void appStartGivesTheLocationAsText() {
        // Checks that Robolectric built the app's own Application class, so its start-up path has
        // already run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = fix(31.5, 121.25);
        fix.setAccuracy(12.5f);
        fix.setAltitude(8.0);
        locationManager().simulateLocation(fix);
        // Simulated fixes reach listeners through the main looper, so it must be idled before
        // anything is read back.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(31.5, AliTradeSDK.getService(LocationService.class).getCurrentLocation().getLatitude(), 0);
        // The resolver turns each number into text: the double 31.5 gives "31.5", and the altitude
        // 8.0 keeps its ".0".
        assertEquals("31.5", LocationELResolverProvider.INSTANCE.getValue("latitude"));
        assertEquals("121.25", LocationELResolverProvider.INSTANCE.getValue("longitude"));
        assertEquals("12.5", LocationELResolverProvider.INSTANCE.getValue("accuracy"));
        assertEquals("8.0", LocationELResolverProvider.INSTANCE.getValue("altitude"));
        // No speed was set on this fix, and the resolver gives null rather than a number for it.
        assertNull(LocationELResolverProvider.INSTANCE.getValue("speed"));
    }

    /** An amap provider as the SDK would register it: a fresh fix, else a cached one, or a failure. */
    private static final class AmapProvider implements LocationServiceProvider {
        /**
         * The test sets these fields between calls to choose what each method returns.
         */
        Location fresh;
        Location cached;
        boolean failing;

        @Override
        public Location requestSingleLocationUpdate() {
            if (failing) {
                throw new IllegalStateException("amap failed");
            }
            return fresh;
        }

        @Override
        public Location getLastKnownLocation() {
            return cached;
        }
    }

    @Test
    public void amapIsAskedBeforeNative() {
        ServiceRegistryImpl registry = new ServiceRegistryImpl();
        // Replaces the static app context, so LocationServiceImpl.INSTANCE looks its providers up
        // in this registry.
        SystemContext.appContext = new SystemContext.AppContext(RuntimeEnvironment.getApplication(), registry);
        // The native provider is registered before amap, yet amap is asked first, so the order
        // comes from the location_provider attribute and not from the order of registration.
        registry.registerService(new Class<?>[]{LocationServiceProvider.class}, new NativeLocationServiceProviderImpl(),
                Collections.singletonMap("location_provider", "native"));
        AmapProvider amap = new AmapProvider();
        registry.registerService(new Class<?>[]{LocationServiceProvider.class}, amap,
                Collections.singletonMap("location_provider", "amap"));
        // The system's last-known fix at (1, 1) is what the native provider falls back to.
        locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1, 1));

        amap.fresh = fix(2, 2);
        amap.cached = fix(3, 3);
        // A fresh amap fix is taken over amap's cached one.
        assertSame(amap.fresh, LocationServiceImpl.INSTANCE.getCurrentLocation());
        amap.fresh = null;
        // With no fresh fix, amap's cached one comes back.
        assertSame(amap.cached, LocationServiceImpl.INSTANCE.getCurrentLocation());
        amap.failing = true;
        // The exception from amap does not escape; the answer falls through to the native (1, 1)
        // fix.
        assertEquals(1, LocationServiceImpl.INSTANCE.getCurrentLocation().getLatitude(), 0);
        amap.failing = false;
        amap.cached = null;
        // With amap giving null both times, the native provider answers again.
        assertEquals(1, LocationServiceImpl.INSTANCE.getCurrentLocation().getLatitude(), 0);
    }

    @Test
    public void nativeProviderPrefersTheSystemFixOverItsListenersOne() {
        NativeLocationServiceProviderImpl provider = new NativeLocationServiceProviderImpl();
        Location heard = fix(4, 4);
        // This fix reaches the provider's listener after the looper idles; it is not the system's
        // last-known location.
        locationManager().simulateLocation(heard);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the system fix leaves the listener's (4, 4) copy as the only source.
        locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // The listener is given a copy of the fix.
        assertEquals(4, provider.getLastKnownLocation().getLatitude(), 0);
        assertEquals(4, provider.requestSingleLocationUpdate().getLatitude(), 0);

        locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(5, 5));
        // Once the system has a fix again, it wins over the listener's (4, 4).
        assertEquals(5, provider.getLastKnownLocation().getLatitude(), 0);

        // With location off there is no provider to ask, so nothing is known.
        locationManager().setLocationEnabled(false);
        assertNull(provider.getLastKnownLocation());
        assertNull(provider.requestSingleLocationUpdate());
        assertNull(LocationELResolverProvider.INSTANCE.getValue("latitude"));
    }
}
