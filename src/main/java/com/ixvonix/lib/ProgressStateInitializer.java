/*
 * Zero-argument factory that builds a new SyncProgressHolder; SaveSyncManager gives its shared
 * INSTANCE to a lazy, so the holder is created on first use.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressStateInitializer extends Lambda implements Function0 {
    public static final ProgressStateInitializer INSTANCE = new ProgressStateInitializer();

    public ProgressStateInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SyncProgressHolder();
    }
}
