/*
 * Zero-argument factory returning a new SyncStateHolder, used by SaveSyncManager's lazy so the
 * shared sync-state holder is created on first access.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncStateInitializer extends Lambda implements Function0 {
    public static final SyncStateInitializer INSTANCE = new SyncStateInitializer();

    public SyncStateInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SyncStateHolder();
    }
}
