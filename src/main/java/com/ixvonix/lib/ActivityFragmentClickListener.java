package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.DiscountRewardDialog;

/**
 * Taps on a dialog shown over an activity, told apart by kind: 15 claims the discount reward
 * dialog's ad-skip card directly.
 */
public final class ActivityFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentActivity activity;
    public final DiscountRewardDialog dialog;

    public ActivityFragmentClickListener(int kind, FragmentActivity activity, DiscountRewardDialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 15:
                if (dialog.dialogListener != null) {
                    dialog.dialogListener.onClaim(1);
                }
                dialog.dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
