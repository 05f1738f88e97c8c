package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Taps on a yearly plan card, told apart by kind: 9 selects the Christmas premium screen's yearly plan.
 */
public final class YearlyPlanClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public YearlyPlanClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChristmasPromotionActivity activity = (ChristmasPromotionActivity) owner;
        switch (kind) {
            case 9:
                activity.switchPlan(SubscriptionPlan.YEARLY);
                break;
            default:
                break;
        }
    }
}
