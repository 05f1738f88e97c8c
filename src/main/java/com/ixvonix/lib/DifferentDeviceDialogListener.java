/*
 * Handles the two choices of the different-device dialog. Switching account reruns the log-in
 * state flow with a listener that sets sync state to NONE on log out, and retrying runs a full
 * sync whose outcome is ignored.
 */
package com.ixvonix.lib;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.art.activity.fragment.LogInDifferentDeviceDialog;

public final class DifferentDeviceDialogListener implements LogInDifferentDeviceDialog.Listener {

    public final AppCompatActivity activity;

    public DifferentDeviceDialogListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwitchAccount() {
        SaveSyncManager.INSTANCE.getClass();
        SaveSyncManager.observeLogInState(activity, new LogOutRelogInListener(activity));
    }

    @Override
    public final void onRetryLogIn() {
        SaveSyncManager.INSTANCE.getClass();
        SaveSyncManager.syncAllData(activity, new NoOpSyncListener(), false);
    }
}
