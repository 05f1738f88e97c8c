package com.ixvonix.lib;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Array helpers.
 */
public final class ArrayUtils {

    public static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }

    /** The smallest element, or null when the array is empty. */
    public static Integer minOrNull(int[] array) {
        return ArraysKt.minOrNull(array);
    }

    /** The largest element, or null when the array is empty. */
    public static Integer maxOrNull(int[] array) {
        return ArraysKt.maxOrNull(array);
    }
}
