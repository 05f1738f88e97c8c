package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.norsalix.art.activity.fragment.BettyDailyGuideDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The close button of a dialog (the daily guide, the lucky-flop card): closes it.
 */
public final class CloseClickHandler implements View.OnClickListener {
    public final DialogFragment dialog;

    public CloseClickHandler(BettyDailyGuideDialogFragment dialog, int id) {
        this.dialog = dialog;
    }

    public CloseClickHandler(int kind, PaintingTaskBrief task, DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
