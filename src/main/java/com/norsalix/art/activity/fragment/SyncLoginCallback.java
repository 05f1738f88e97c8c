/*
 * Handles the device-check outcome that SyncCallback requests after a successful sign-in, and
 * routes it the same way LoginCallback does. A first login calls MyWorksFragment.startLogin to
 * upload local data. A same-device or other-device login calls startSync with the matching flag. A
 * failure logs the message under the fragment's tag, shows a login-failed toast and records sync
 * state FAILED.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AndroidUtils;
import com.ixvonix.lib.AppToast;
import com.ixvonix.lib.SaveSyncManager;
import com.paint.by.numbers.color.fun.R;

import org.jetbrains.annotations.NotNull;

public final class SyncLoginCallback implements SaveSyncManager.DeviceLoginCallback {

    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public SyncLoginCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onFirstLogIn() {
        MyWorksFragment.startLogin(fragment);
    }

    @Override
    public final void onSameDeviceLogIn() {
        MyWorksFragment.startSync(fragment, true /*sameDevice*/);
    }

    @Override
    public final void onOtherDeviceLogIn() {
        MyWorksFragment.startSync(fragment, false /*sameDevice*/);
    }

    /**
     * Failure replaces the SYNCING state that SyncCallback.onSuccess set before the device check.
     */
    @Override
    public final void onFail(@NotNull Throwable throwable) {
        AndroidUtils.log(MyWorksFragment.TAG, "check device info failed: " + throwable.getMessage());

        Context parentActivity = activity;
        AppToast.Companion.makeText(parentActivity, parentActivity.getString(R.string.log_in_failed), 1, 0).show();
        SaveSyncManager.setLastSyncState(activity, "FAILED");
    }
}
