package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * The log-in button of My Works (kind 6): starts the Google sign-in, whose result comes back to
 * the fragment as request 9002.
 */
public final class LogInClickListener implements View.OnClickListener {

    public final int kind;
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public LogInClickListener(int kind, MyWorksFragment fragment, FragmentActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        fragment.isSyncing = true;
        fragment.startActivityForResult(GoogleSignIn.getSignInIntent(activity), 9002);
        Analytics.logEvent("Login_MyWorkButton_onClick");
    }
}
