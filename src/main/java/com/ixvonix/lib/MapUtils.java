package com.ixvonix.lib;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Map look-ups.
 */
public final class MapUtils {

    /**
     * The value of key in map; a missing key throws NoSuchElementException.
     */
    @SuppressWarnings("unchecked")
    public static Object findValue(Object key, Map<?, ?> map) {
        return MapsKt.getValue((Map<Object, ?>) map, key);
    }
}
