/*
 * Records sync state NONE for the activity when the logout dialog reports a logout.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.SaveSyncManager;

public final class LogoutCallback implements LogoutDialogFragment.Listener {

    public final FragmentActivity activity;

    public LogoutCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLogout() {
        SaveSyncManager.setLastSyncState(activity, "NONE");
    }
}
