/*
 * Resets the saved sync state to NONE on log out and logs it; used when an upload finds the
 * account logged in on another device.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class LogOutSyncListener implements LogInManager.LogOutListener {

    public final Context context;

    public LogOutSyncListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onLogOut() {
        SaveSyncManager.INSTANCE.getClass();
        SaveSyncManager.setLastSyncState(context, "NONE");
        AppLog.d(SaveSyncManager.TAG, "uploadDataToOnline, onLogOut");
    }
}
