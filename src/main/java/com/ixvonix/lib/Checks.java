package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks of values from Java, as Kotlin makes them.
 */
public final class Checks {

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
