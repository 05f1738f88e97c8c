/*
 * Receives the result of LogInManager.handleSignInResult started by
 * MyWorksFragment.onActivityResult. Success marks the sync state SYNCING and starts a device check
 * answered by SyncLoginCallback. Failure shows a login-failed toast. Both paths clear the
 * fragment's isSyncing flag.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AppToast;
import com.ixvonix.lib.LogInManager;
import com.ixvonix.lib.SaveSyncManager;
import com.paint.by.numbers.color.fun.R;

public final class SyncCallback implements LogInManager.Callback {

    public final MyWorksFragment mFragment;
    public final FragmentActivity mActivity;

    public SyncCallback(FragmentActivity activity, MyWorksFragment fragment) {
        mFragment = fragment;
        mActivity = activity;
    }

    @Override
    public final void onFailure() {
        Context parentActivity = mActivity;
        AppToast.Companion.makeText(parentActivity, parentActivity.getString(R.string.log_in_failed), 1, 0).show();
        SyncCallback.this.mFragment.isSyncing = false;
    }

    @Override
    public final void onSuccess() {
        // isSyncing is cleared before the device check starts, so the flag covers only the sign-in
        // step and not the sync that follows.
        SyncCallback.this.mFragment.isSyncing = false;
        SaveSyncManager.setLastSyncState(mActivity, "SYNCING");
        SaveSyncManager.checkDeviceInfo(mActivity, new SyncLoginCallback(mActivity, mFragment));
    }
}
