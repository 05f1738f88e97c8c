/*
 * Sync listener that ignores both outcomes, for syncs that nothing waits on; onError only rejects
 * a null error.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NoOpSyncListener implements SaveSyncManager.SyncListener {

    @Override
    public final void onSuccess() {}

    @Override
    public final void onError(@NotNull Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }
}
