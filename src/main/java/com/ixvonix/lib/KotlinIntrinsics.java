/*
 * Static Java entry points that forward each call to Kotlin's Intrinsics, so Java callers get the
 * same null and equality checks as Kotlin code.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin runtime checks.
 */
public class KotlinIntrinsics {

    /** True when both are null or the first equals the second. */
    public static boolean nullSafeEquals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullParameter(Object value, String name) {
        // Throws when value is null, naming the parameter in the message.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // Always throws, naming the lateinit property that was read before being set.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        // Gives the same result as nullSafeEquals.
        return Intrinsics.areEqual(first, second);
    }
}
