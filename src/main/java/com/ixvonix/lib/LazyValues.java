/*
 * A raw-typed form of Kotlin's synchronized lazy; callers cast the value themselves.
 */
package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Values built on first access.
 */
public final class LazyValues {
    private LazyValues() {
    }

    public static Lazy create(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }
}
