package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Taps on the Christmas premium screen's buttons, told apart by kind: 0 closes it, 1 buys the selected plan.
 */
public final class PromotionButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public PromotionButtonClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChristmasPromotionActivity activity = (ChristmasPromotionActivity) owner;
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.purchase(activity.selectedPlan);
                break;
            default:
                break;
        }
    }
}
