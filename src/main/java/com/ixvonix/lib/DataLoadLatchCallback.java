/*
 * Lets a thread block on an asynchronous data load and then read from the shared holder whether
 * any data arrived.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.SaveGameBaseData;

import java.util.concurrent.CountDownLatch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataLoadLatchCallback implements LogInManager.DataLoadCallback {

    public final BooleanHolder holder;
    public final CountDownLatch latch;

    public DataLoadLatchCallback(BooleanHolder holder, CountDownLatch latch) {
        this.holder = holder;
        this.latch = latch;
    }

    @Override
    public final void onDataLoaded(@Nullable SaveGameBaseData result) {
        // A null result counts as no data; both this path and the failure path count down, so a
        // waiting thread always wakes.
        holder.value = result != null;
        latch.countDown();
    }

    @Override
    public final void onDataLoadFailed(@NotNull RuntimeException ex) {
        latch.countDown();
    }
}
