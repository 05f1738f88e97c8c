/*
 * One class serves two buttons of the premium screen. The kind fixed at construction decides
 * whether a click closes the activity or selects a plan, and the owner is cast to
 * HalloweenPromotionActivity on each click.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * Taps on the premium screen, told apart by kind: 0 closes it, 1 selects the Halloween yearly
 * plan.
 */
public final class PromotionViewClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public PromotionViewClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other owner type makes this cast throw ClassCastException.
        HalloweenPromotionActivity activity = (HalloweenPromotionActivity) owner;
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // This only selects the plan, and buying goes through PromotionClickListener kind
                // 2.
                activity.updatePlanSelection(SubscriptionPlan.YEARLY_DISCOUNT_3999);
                break;
            default:
                break;
        }
    }
}
