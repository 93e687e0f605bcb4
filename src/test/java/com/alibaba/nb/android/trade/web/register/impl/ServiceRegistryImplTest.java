/*
 * Builds a fresh ServiceRegistryImpl in each test and checks what its lookups and removals return
 * for small string services. A registration binds an instance to one or more types and an
 * attribute map. Lookups take a type and a filter: getService returns the first registered match
 * or null, and getServices returns every match in registration order as an array of the looked-up
 * type. The handle returned by registerService is the only key unregisterService accepts. The
 * attributes helper turns alternating key and value arguments into the maps used on both sides.
 */
package com.alibaba.nb.android.trade.web.register.impl;

import com.alibaba.nb.android.trade.web.register.ServiceHandle;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/**
 * ServiceRegistryImpl: services registered under their types and attributes, found by type and
 * attribute filter (the first one, or all), and unregistered through the handle of their registration.
 */
public class ServiceRegistryImplTest {

    /**
     * Pairs consecutive arguments, so attributes("kind", "a", "rank", "1") gives {kind=a, rank=1}
     * and no arguments give an empty map; the count must be even, since an odd one reads one past
     * the end and throws.
     */
    private static Map<String, String> attributes(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // A repeated key keeps the value given last, as HashMap.put replaces it.
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void registersFindsAndUnregisters() {
        ServiceRegistryImpl registry = new ServiceRegistryImpl();
        // One registration under two types, so the one handle later removes "amap" from both
        // CharSequence and Comparable lookups.
        ServiceHandle amap = registry.registerService(new Class<?>[]{CharSequence.class, Comparable.class},
                "amap", attributes("location_provider", "amap"));
        registry.registerService(new Class<?>[]{CharSequence.class}, "native",
                attributes("location_provider", "native"));

        // The filter skips "amap" although it was registered first under CharSequence, because its
        // location_provider value differs.
        assertEquals("native", registry.getService(CharSequence.class, attributes("location_provider", "native")));
        // Only "amap" was registered under Comparable, so a null filter still finds exactly one
        // candidate.
        assertEquals("amap", registry.getService(Comparable.class, null));
        // The order of the array follows the order of registration.
        assertArrayEquals(new CharSequence[]{"amap", "native"}, registry.getServices(CharSequence.class, null));

        // Unregistering returns the instance that the handle referred to.
        assertEquals("amap", registry.unregisterService(amap));
        assertNull(registry.getService(Comparable.class, null));
        assertArrayEquals(new CharSequence[]{"native"}, registry.getServices(CharSequence.class, null));
    }

    @Test
    public void attributeFiltersMatchEveryEntry() {
        ServiceRegistryImpl registry = new ServiceRegistryImpl();
        registry.registerService(new Class<?>[]{String.class}, "first", attributes("kind", "a", "rank", "1"));
        registry.registerService(new Class<?>[]{String.class}, "second", attributes("kind", "a", "rank", "2"));
        registry.registerService(new Class<?>[]{String.class}, "third", attributes("kind", "b"));

        // Every entry of the filter must be present with that value; the first registered match wins.
        assertEquals("second", registry.getService(String.class, attributes("kind", "a", "rank", "2")));
        // Both "first" and "second" carry kind=a, and the earlier registration is returned.
        assertEquals("first", registry.getService(String.class, attributes("kind", "a")));
        // "third" has the right kind but no rank at all, and a missing key fails the match just as
        // a different value does.
        assertNull(registry.getService(String.class, attributes("kind", "b", "rank", "1")));
        assertNull(registry.getService(String.class, attributes("kind", "c")));
        // An empty filter filters nothing; the array has the looked-up type.
        assertEquals("first", registry.getService(String.class, Collections.<String, String>emptyMap()));
        String[] all = registry.getServices(String.class, attributes("kind", "a"));
        assertArrayEquals(new String[]{"first", "second"}, all);
        // No match gives an empty array rather than null.
        assertArrayEquals(new String[0], registry.getServices(String.class, attributes("rank", "3")));
        // A type nobody registered under.
        assertNull(registry.getService(Integer.class, null));
        // Even for an unknown type, the empty array is typed to that type.
        assertArrayEquals(new Integer[0], registry.getServices(Integer.class, attributes("kind", "a")));
        // A registration needs a type and an instance.
        assertThrows(IllegalArgumentException.class,
                () -> registry.registerService(new Class<?>[0], "none", null));
        // Like the empty type array, a null instance is rejected when it is registered, not later
        // when it is looked up.
        assertThrows(IllegalArgumentException.class,
                () -> registry.registerService(new Class<?>[]{String.class}, null, null));
    }

    @Test
    public void unregisterRemovesOnlyThatRegistrationOnce() {
        ServiceRegistryImpl registry = new ServiceRegistryImpl();
        // The same instance is registered twice, and only the handles tell the two registrations
        // apart.
        ServiceHandle first = registry.registerService(new Class<?>[]{String.class}, "same", attributes("n", "1"));
        ServiceHandle second = registry.registerService(new Class<?>[]{String.class, CharSequence.class}, "same",
                attributes("n", "2"));
        // A handle from another registry. Passing it here must neither remove anything nor throw.
        ServiceHandle foreign = new ServiceRegistryImpl().registerService(new Class<?>[]{String.class}, "same", null);

        // A handle this registry did not issue gives null, as a null handle does.
        assertNull(registry.unregisterService(foreign));
        assertNull(registry.unregisterService(null));
        assertEquals("same", registry.unregisterService(second));
        // A handle can be used once; the second call finds nothing and returns null.
        assertNull(registry.unregisterService(second));
        // Removing the second registration leaves the first one, with the same instance, in place.
        assertEquals("same", registry.getService(String.class, attributes("n", "1")));
        assertNull(registry.getService(String.class, attributes("n", "2")));
        // CharSequence was only bound by the removed registration, so nothing is left under it.
        assertArrayEquals(new CharSequence[0], registry.getServices(CharSequence.class, null));
        assertEquals("same", registry.unregisterService(first));
        assertArrayEquals(new String[0], registry.getServices(String.class, null));
    }
}
