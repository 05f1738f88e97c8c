package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * Whether an account is signed in (kind 3: My Works): signed in shows the synced account with the
 * last sync time, signed out the log-in panel.
 */
public final class LogInStateObserver implements Observer<Boolean> {

    public final int kind;
    public final FragmentActivity activity;
    public final MyWorksFragment fragment;

    public LogInStateObserver(int kind, FragmentActivity activity, MyWorksFragment fragment) {
        this.kind = kind;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loggedIn) {
        if (Boolean.TRUE.equals(loggedIn)) {
            String time = PrefsUtils.getString(activity, "prefLastSyncTimeString");
            fragment.showSyncedAccount(time == null ? "" : time);
        } else {
            MyWorksObserver.showOnly(fragment, fragment.llNotLogIn);
        }
    }
}
