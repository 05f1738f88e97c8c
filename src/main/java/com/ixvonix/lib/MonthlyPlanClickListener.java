package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Taps on a monthly plan card, told apart by kind: 9 selects the Christmas premium screen's monthly plan.
 */
public final class MonthlyPlanClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public MonthlyPlanClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChristmasPromotionActivity activity = (ChristmasPromotionActivity) owner;
        switch (kind) {
            case 9:
                activity.switchPlan(SubscriptionPlan.MONTHLY);
                break;
            default:
                break;
        }
    }
}
