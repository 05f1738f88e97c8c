package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;

/**
 * The check-in reward's claim (or activate) button: the reward is claimed, and the dialog closes.
 */
public final class ClaimClickListener implements View.OnClickListener {
    public final CheckInRewardDialog dialog;

    public ClaimClickListener(CheckInRewardDialog dialog, int id) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        claim(dialog, true);
    }

    /** Reports the claim (offerTaken) to the dialog's listener, closes the dialog, then reports the dismissal. */
    static void claim(CheckInRewardDialog dialog, boolean offerTaken) {
        CheckInRewardDialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onClaimResult(offerTaken);
        }
        dialog.dismissAllowingStateLoss();
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
