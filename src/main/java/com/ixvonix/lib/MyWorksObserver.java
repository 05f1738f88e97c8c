/*
 * Updates My Works views from one LiveData value, and kind decides how that value is read. Kind 2
 * formats the value into the syncing text. Kind 0 writes its text form into the count views. Every
 * other kind treats it as SyncStateData and shows the matching account panel. The fragment's view
 * fields are read at each change, so they may be set or cleared between calls.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.paint.by.numbers.color.fun.R;

/**
 * My Works observers. Kind 0: the finished-picture count, on the done tab and the synced panel.
 * Kind 1: the cloud-save sync state, which picks the account panel. Kind 2: the sync progress, in
 * the syncing panel's text.
 */
public final class MyWorksObserver implements Observer<Object> {

    public final MyWorksFragment fragment;
    public final int kind;

    public MyWorksObserver(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Kind 2 returns before the cast below, so the progress value never has to be
        // SyncStateData.
        if (kind == 2) {
            if (fragment.tvSyncingDescription != null) {
                fragment.tvSyncingDescription.setText(fragment.getString(R.string.log_in_syncing, value));
            }
            return;
        }
        if (kind == 0) {
            // String.valueOf turns a null value into the text "null".
            String count = String.valueOf(value);
            fragment.tvTabDoneCount.setText(count);
            if (fragment.tvSyncedFinishedPicturesValue != null) fragment.tvSyncedFinishedPicturesValue.setText(count);
            return;
        }
        // Every kind other than 0 and 2 reaches this cast.
        SyncStateData data = (SyncStateData) value;
        // getActivity is needed below for the account name, so a detached fragment gets no panel
        // change.
        if (data == null || fragment.getActivity() == null) {
            return;
        }
        // Any state other than the three names shows the not-logged-in panel.
        switch (data.state) {
            case "SYNCED":
                // The synced branch shows its panel through the fragment with the sync time rather
                // than through showOnly.
                fragment.showSyncedAccount(data.time);
                break;
            case "SYNCING":
                showOnly(fragment, fragment.llLogInSyncing);
                if (fragment.tvSyncingAccountName != null) {
                    fragment.tvSyncingAccountName.setText(LogInManager.getAccountName(fragment.getActivity()));
                }
                break;
            case "LOGGING_OUT":
                showOnly(fragment, fragment.llLogInLoggingOut);
                if (fragment.tvLoggingOutAccountName != null) {
                    fragment.tvLoggingOutAccountName.setText(LogInManager.getAccountName(fragment.getActivity()));
                }
                break;
            default:
                showOnly(fragment, fragment.llNotLogIn);
                break;
        }
    }

    /** Shows one of the four account panels and hides the other three. */
    static void showOnly(MyWorksFragment fragment, View panel) {
        View[] panels = {fragment.llNotLogIn, fragment.llLogInSyncing, fragment.clLogInSynced, fragment.llLogInLoggingOut};
        for (View view : panels) {
            // INVISIBLE keeps each hidden panel's space in the layout; null panels are skipped.
            if (view != null) view.setVisibility(view == panel ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
