/*
 * Handles button taps on a promotion store screen, with the action code given at construction
 * choosing the behavior. Code 0 buys the ad-removal item. Any other code buys the discounted
 * monthly subscription and logs the tap.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.BaseStoreActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;

public final class StoreClickListener implements View.OnClickListener {
    public final int action;
    public final HalloweenPromotionStoreActivity activity;

    public StoreClickListener(HalloweenPromotionStoreActivity halloweenPromotionStoreActivity, int i) {
        this.action = i;
        this.activity = halloweenPromotionStoreActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    BaseStoreActivity storeActivity = this.activity;
                    int marker = HalloweenPromotionStoreActivity.ZERO;
                    // The tap is ignored when the user is already premium or another purchase is
                    // under way, so repeated taps cannot start parallel purchases.
                    if (!storeActivity.isPremiumUser() && !storeActivity.purchaseInProgress) {
                        SkuPrice merchandise = MerchandiseCatalog.get("6.99_remove_ads");
                        // The purchase starts only when the catalog has a price for this SKU;
                        // otherwise the tap does nothing.
                        if (merchandise != null) {
                            storeActivity.beginIapPurchase("6.99_remove_ads", "inapp", null);
                        }
                    }
                    return;
                }
            default:
                {
                    HalloweenPromotionStoreActivity promotionActivity = this.activity;
                    int marker = HalloweenPromotionStoreActivity.ZERO;
                    promotionActivity.purchase(SubscriptionPlan.MONTHLY_DISCOUNT);
                    Analytics logger = Analytics.INSTANCE;
                    // The bundle records which button sent the subscribe event, here the monthly
                    // one.
                    Bundle bundle = BundleUtils.create("button", "Month");
                    logger.logEvent(bundle, "store_subscribe_onClick");
                    return;
                }
        }
    }
}
