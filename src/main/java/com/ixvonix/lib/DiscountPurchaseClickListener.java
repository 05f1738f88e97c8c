/*
 * Starts a discounted purchase from the discount reward dialog. The kind given at construction
 * picks the product id and the success callback that the dialog's purchase method receives.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.DiscountRewardDialog;
import com.norsalix.art.activity.fragment.PaySuccessCallbackE;
import com.norsalix.art.activity.fragment.PaySuccessCallbackF;

/**
 * The discount reward dialog's buy button, told apart by kind: 0 buys the discounted yearly
 * subscription, 1 fifty hints at the discount.
 */
public final class DiscountPurchaseClickListener implements View.OnClickListener {
    public final DiscountRewardDialog dialog;
    public final FragmentActivity activity;
    public final int kind;

    public DiscountPurchaseClickListener(DiscountRewardDialog dialog, FragmentActivity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The callback holds this dialog, so a successful payment is reported back to the
                // same dialog instance.
                dialog.purchase("47.99usd_year_discount", new PaySuccessCallbackE(dialog));
                break;
            case 1:
                dialog.purchase("4.99usd_50hints", new PaySuccessCallbackF(dialog));
                break;
            // Any other kind leaves the tap unhandled, and nothing is bought.
            default:
                break;
        }
    }
}
