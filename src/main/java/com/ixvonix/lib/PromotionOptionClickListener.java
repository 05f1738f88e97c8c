package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Taps on the Christmas premium screen, told apart by kind: 0 selects the weekly plan, 1 opens the privacy policy.
 */
public final class PromotionOptionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public PromotionOptionClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChristmasPromotionActivity activity = (ChristmasPromotionActivity) owner;
        switch (kind) {
            case 0:
                activity.switchPlan(SubscriptionPlan.WEEKLY);
                break;
            case 1:
                activity.openUrl(activity.getPrivacyPolicyUrl());
                break;
            default:
                break;
        }
    }
}
