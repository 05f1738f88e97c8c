package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new ArrayList holding the collection's elements in order. */
    public static ArrayList toMutableList(Collection collection) {
        return new ArrayList(collection);
    }
}
