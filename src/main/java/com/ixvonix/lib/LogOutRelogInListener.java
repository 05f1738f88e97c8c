/*
 * Log-out listener that resets the saved sync state to NONE for the given activity; it is used
 * when the user picks switch account in the dialog.
 */
package com.ixvonix.lib;

import androidx.appcompat.app.AppCompatActivity;

public final class LogOutRelogInListener implements LogInManager.LogOutListener {

    public final AppCompatActivity activity;

    public LogOutRelogInListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLogOut() {
        SaveSyncManager.INSTANCE.getClass();
        SaveSyncManager.setLastSyncState(activity, "NONE");
    }
}
