package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.paint.by.numbers.color.fun.R;

import org.jetbrains.annotations.NotNull;

/**
 * Outcome of My Works' upload or sync of all data after a log-in: SYNCED on success; on error the
 * log_in_failed toast and FAILED.
 */
public final class UploadDataCallback implements SaveSyncManager.SyncListener {

    public final FragmentActivity activity;
    public final MyWorksFragment fragment;

    public UploadDataCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        SaveSyncManager.setLastSyncState(activity, "SYNCED");
    }

    @Override
    public void onError(@NotNull Throwable t) {
        AndroidUtils.log(MyWorksFragment.TAG, "sync failed: " + t.getMessage());
        AppToast.Companion.makeText(activity, activity.getString(R.string.log_in_failed), 1, 0).show();
        SaveSyncManager.setLastSyncState(activity, "FAILED");
    }
}
