package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * Taps on the premium screen, told apart by kind: 0 opens the terms of service, 1 selects the
 * weekly plan, 2 buys the selected plan.
 */
public final class PromotionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public PromotionClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        HalloweenPromotionActivity activity = (HalloweenPromotionActivity) owner;
        switch (kind) {
            case 0:
                activity.openUrl(activity.getTermsUrl());
                break;
            case 1:
                activity.updatePlanSelection(SubscriptionPlan.WEEKLY);
                break;
            case 2:
                activity.purchase(activity.selectedPlan);
                break;
            default:
                break;
        }
    }
}
