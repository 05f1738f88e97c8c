package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.BettyDailyGuideDialogFragment;

/**
 * The daily guide's go button: tells the listener the user goes to the daily pictures, and closes.
 */
public final class GoClickHandler implements View.OnClickListener {
    public final BettyDailyGuideDialogFragment dialog;

    public GoClickHandler(BettyDailyGuideDialogFragment dialog, int id) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GuideDialogListener listener = dialog.listener;
        if (listener != null) {
            listener.onGo();
        }
        dialog.dismissAllowingStateLoss();
    }
}
