package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin runtime checks.
 */
public final class KotlinIntrinsics {

    /** True when both are null or the first equals the second. */
    public static boolean nullSafeEquals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
