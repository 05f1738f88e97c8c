package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.DiscountRewardDialog;
import com.norsalix.art.activity.fragment.PaySuccessCallbackG;

/**
 * Taps on a dialog shown over an activity, told apart by kind: 5 buys the discount reward
 * dialog's discounted monthly subscription.
 */
public final class FragmentActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final DiscountRewardDialog dialog;
    public final FragmentActivity activity;

    public FragmentActivityClickListener(int kind, DiscountRewardDialog dialog, FragmentActivity activity) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                dialog.purchase("8.49usd_month_discount", new PaySuccessCallbackG(dialog));
                break;
            default:
                break;
        }
    }
}
