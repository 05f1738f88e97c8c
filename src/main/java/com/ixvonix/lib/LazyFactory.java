/*
 * Wraps Kotlin's default lazy in a LazyValue, forwarding both calls to it.
 */
package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Makes lazily held values, synchronized as Kotlin's lazy { } is. */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static <T> LazyValue<T> create(Function0<? extends T> initializer) {
        // The default lazy is synchronized, so the initializer runs at most once across threads.
        // If it throws, nothing is kept and the next getValue runs it again.
        Lazy<T> lazy = LazyKt.lazy(initializer);
        return new LazyValue<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                // This stays false until a getValue call has finished successfully.
                return lazy.isInitialized();
            }
        };
    }
}
