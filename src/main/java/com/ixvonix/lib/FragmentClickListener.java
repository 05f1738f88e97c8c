package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.DiscountRewardDialog;

/**
 * Taps on a dialog fragment, told apart by kind: 1 is the discount reward dialog's second close
 * button, shown while online, which closes it without the reward.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int kind;

    public FragmentClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                DiscountRewardDialog dialog = (DiscountRewardDialog) fragment;
                if (dialog.dialogListener != null) {
                    dialog.dialogListener.onClose();
                }
                dialog.dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
