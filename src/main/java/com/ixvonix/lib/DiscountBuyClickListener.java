/*
 * Starts a discounted purchase from the discount reward dialog. The kind fixed at construction
 * picks both the product id and the success callback, and both go to the dialog's purchase method.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.DiscountRewardDialog;
import com.norsalix.art.activity.fragment.PaySuccessCallbackA;
import com.norsalix.art.activity.fragment.PaySuccessCallbackB;

/**
 * The discount reward dialog's buy button, told apart by kind: 0 buys ad removal at the discount,
 * 1 unlimited hints at the discount.
 */
public final class DiscountBuyClickListener implements View.OnClickListener {
    public final DiscountRewardDialog dialog;
    public final FragmentActivity activity;
    public final int kind;

    public DiscountBuyClickListener(DiscountRewardDialog dialog, FragmentActivity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Each callback is built with this dialog, so the purchase result comes back to
                // the dialog that started it.
                dialog.purchase("4.99_remove_ads", new PaySuccessCallbackA(dialog));
                break;
            case 1:
                dialog.purchase("7.99usd_unlimitedhints", new PaySuccessCallbackB(dialog));
                break;
            // Any other kind ignores the tap, with no purchase and no callback.
            default:
                break;
        }
    }
}
