package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.BettyDailyGuideDialogFragment;

/**
 * The daily guide's close button: closes the guide.
 */
public final class CloseClickHandler implements View.OnClickListener {
    public final BettyDailyGuideDialogFragment dialog;

    public CloseClickHandler(BettyDailyGuideDialogFragment dialog, int id) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
