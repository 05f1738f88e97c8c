package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.DiscountRewardDialog;

/**
 * Taps shared by several screens, told apart by kind: 13 selects the premium screen's monthly
 * plan, 21 leaves the theme screen, 28 takes the discount reward dialog's reward twice over, after a
 * rewarded ad.
 */
public final class SharedClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public SharedClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 13:
                ((HalloweenPromotionActivity) owner).updatePlanSelection(SubscriptionPlan.MONTHLY_DISCOUNT);
                break;
            case 21:
                ((ThemeDetailActivity) owner).finish();
                break;
            case 28:
                DiscountRewardDialog dialog = (DiscountRewardDialog) owner;
                // Twice the reward, earned by watching a rewarded ad to its end.
                new AdManager().request(dialog.requireActivity(), new AdManager.AdListener() {
                    @Override
                    public void onRewarded(int amount, String unit) {
                        if (dialog.dialogListener != null) {
                            dialog.dialogListener.onClaim(2);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        dialog.dismissAllowingStateLoss();
                    }
                });
                break;
            default:
                break;
        }
    }
}
