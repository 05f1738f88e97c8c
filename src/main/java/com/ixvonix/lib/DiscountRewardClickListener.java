/*
 * Ends the discount reward dialog on a tap. The kind picks whether its listener hears onClose or
 * onClaim with a multiplier of 1, and then the dialog is dismissed.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.DiscountRewardDialog;

/**
 * Taps on the discount reward dialog, told apart by kind: 0 closes it without the reward, 1
 * claims the reward.
 */
public final class DiscountRewardClickListener implements View.OnClickListener {
    public final DiscountRewardDialog dialog;
    public final int kind;

    public DiscountRewardClickListener(DiscountRewardDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Read once per tap. With no listener the dialog still closes, and only the result goes
        // unreported.
        DialogListener listener = dialog.dialogListener;
        switch (kind) {
            case 0:
                if (listener != null) {
                    listener.onClose();
                }
                // dismissAllowingStateLoss still works after the activity has saved its state,
                // where a plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
                break;
            case 1:
                if (listener != null) {
                    listener.onClaim(1);
                }
                dialog.dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
