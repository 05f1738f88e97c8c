package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * Taps shared by several screens, told apart by kind: 13 buys ad removal on the premium screen.
 */
public final class SharedViewClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public SharedViewClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 13:
                ((HalloweenPromotionActivity) owner).purchase(SubscriptionPlan.REMOVE_ADS);
                break;
            default:
                break;
        }
    }
}
