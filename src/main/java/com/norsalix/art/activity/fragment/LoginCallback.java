/*
 * Handles the outcome of SaveSyncManager.checkDeviceInfo started by
 * MyWorksFragment.onActivityResult after a sign-in result. A first login hands over to
 * MyWorksFragment.startLogin, which uploads local data. A same-device or other-device login calls
 * startSync with the matching sameDevice flag. A failure is logged under the fragment's tag, shown
 * as a login-failed toast, and recorded as sync state FAILED.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AndroidUtils;
import com.ixvonix.lib.AppToast;
import com.ixvonix.lib.SaveSyncManager;
import com.paint.by.numbers.color.fun.R;

import org.jetbrains.annotations.NotNull;

public final class LoginCallback implements SaveSyncManager.DeviceLoginCallback {

    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public LoginCallback(FragmentActivity activity, MyWorksFragment fragment) {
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
     * Failure undoes the SYNCING state set just before the device check, so the stored last sync
     * state does not stay at SYNCING.
     */
    @Override
    public final void onFail(@NotNull Throwable throwable) {
        String throwableMsg = throwable.getMessage();
        AndroidUtils.log(MyWorksFragment.TAG, "check device info failed: " + throwableMsg);

        Context parentActivity = activity;
        AppToast.Companion.makeText(parentActivity, parentActivity.getString(R.string.log_in_failed), 1, 0).show();
        SaveSyncManager.setLastSyncState(activity, "FAILED");
    }
}
