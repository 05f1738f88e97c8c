/*
 * One class serves two buttons of the premium screen. The kind given at construction picks the
 * action, and on each click the owner is cast to HalloweenPromotionActivity.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * Taps on the premium screen, told apart by kind: 0 opens the privacy policy, 1 selects the
 * yearly plan.
 */
public final class PromotionPlanClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public PromotionPlanClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other owner type makes this cast throw ClassCastException.
        HalloweenPromotionActivity activity = (HalloweenPromotionActivity) owner;
        switch (kind) {
            case 0:
                activity.openUrl(activity.getPrivacyPolicyUrl());
                break;
            case 1:
                // This only changes the selection, and buying is done separately by
                // PromotionClickListener kind 2.
                activity.updatePlanSelection(SubscriptionPlan.YEARLY_DISCOUNT);
                break;
            default:
                // Any other kind does nothing.
                break;
        }
    }
}
