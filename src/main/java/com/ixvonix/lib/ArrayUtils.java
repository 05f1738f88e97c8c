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
}
