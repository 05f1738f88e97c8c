package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Outcome of one upload of a data type. A taken single upload marks the account SYNCED (on the
 * main thread, where the live state is set); one inside a full sync leaves that to the sync's
 * listener when the whole sync ends. A failure before the upload is only logged.
 */
public final class UploadTask implements LogInManager.FinishCallback, Function0<Unit> {

    public final String key;
    public final Context context;
    public final boolean inSync;

    public UploadTask(String key, Context context, boolean inSync) {
        this.key = key;
        this.context = context;
        this.inSync = inSync;
    }

    public void fail(Throwable t) {
        AppLog.w(SaveSyncManager.TAG, "upload " + key + " failed: " + t.getMessage());
    }

    @Override
    public void onFinish() {
        if (inSync) return;
        new Handler(Looper.getMainLooper()).post(() -> SaveSyncManager.setLastSyncState(context, "SYNCED"));
    }

    /** Runs after every upload attempt, taken or not. */
    @Override
    public Unit invoke() {
        AppLog.d(SaveSyncManager.TAG, "upload " + key + " done");
        return Unit.INSTANCE;
    }
}
