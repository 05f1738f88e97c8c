package com.ixvonix.lib;

import java.util.Collection;

import kotlin.jvm.internal.CollectionToArray;

/**
 * Shared helpers.
 */
public final class CommonUtils {

    /** The elements of a collection in a new array. */
    public static Object[] toArray(Collection<?> collection) {
        return CollectionToArray.toArray(collection);
    }

    /** The elements of a collection in array, or in a new one when array is too small. */
    public static Object[] toArrayInto(Collection<?> collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }
}
