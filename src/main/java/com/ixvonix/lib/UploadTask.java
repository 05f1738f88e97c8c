package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Outcome of one upload of a data type. A taken upload marks the account SYNCED (on the main
 * thread, where the live state is set); a failure before the upload is only logged.
 */
public final class UploadTask implements LogInManager.FinishCallback, Function0<Unit> {

    public final String key;
    public final Context context;

    public UploadTask(String key, Context context) {
        this.key = key;
        this.context = context;
    }

    public void fail(Throwable t) {
        AppLog.w(SaveSyncManager.TAG, "upload " + key + " failed: " + t.getMessage());
    }

    @Override
    public void onFinish() {
        new Handler(Looper.getMainLooper()).post(() -> SaveSyncManager.setLastSyncState(context, "SYNCED"));
    }

    /** Runs after every upload attempt, taken or not. */
    @Override
    public Unit invoke() {
        AppLog.d(SaveSyncManager.TAG, "upload " + key + " done");
        return Unit.INSTANCE;
    }
}
