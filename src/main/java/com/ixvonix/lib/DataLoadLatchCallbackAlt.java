/*
 * Same contract as the other latch callback: a waiting thread blocks on the latch, then reads from
 * the shared holder whether data was loaded.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.SaveGameBaseData;

import java.util.concurrent.CountDownLatch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataLoadLatchCallbackAlt implements LogInManager.DataLoadCallback {

    public final BooleanHolder holder;
    public final CountDownLatch latch;

    public DataLoadLatchCallbackAlt(BooleanHolder holder, CountDownLatch latch) {
        this.holder = holder;
        this.latch = latch;
    }

    @Override
    public final void onDataLoaded(@Nullable SaveGameBaseData result) {
        holder.value = result != null;
        latch.countDown();
    }

    @Override
    public final void onDataLoadFailed(@NotNull RuntimeException ex) {
        // Failure counts down without writing holder, so the waiter reads whatever value holder
        // already had.
        latch.countDown();
    }
}
