/*
 * Handles a tap by asking LogInManager whether the activity's user is signed in and, only then,
 * showing a logout confirmation dialog whose answer goes to a LogoutCallback on the same activity.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.LogoutCallback;
import com.norsalix.art.activity.fragment.LogoutDialogFragment;

/**
 * The account avatar (kind 0): while an account is signed in, asks whether to log out.
 */
public final class AccountClickListener implements View.OnClickListener {

    public final FragmentActivity activity;
    public final int kind;

    public AccountClickListener(FragmentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!LogInManager.isLoggedIn(activity)) {
            return;
        }
        // The listener is set before show, so the callback is already in place when the user
        // answers.
        LogoutDialogFragment dialog = LogoutDialogFragment.newInstance("my_works");
        dialog.listener = new LogoutCallback(activity);
        dialog.show(activity.getSupportFragmentManager(), "logout");
    }
}
