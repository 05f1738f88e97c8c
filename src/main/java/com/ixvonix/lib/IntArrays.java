/*
 * Checks int-array membership using Kotlin's linear-scan contains.
 */
package com.ixvonix.lib;

import kotlin.collections.ArraysKt;

/**
 * Int array helpers.
 */
public final class IntArrays {

    public static boolean contains(int[] array, int value) {
        // An empty array gives false.
        return ArraysKt.contains(array, value);
    }
}
