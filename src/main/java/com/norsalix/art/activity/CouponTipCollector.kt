/*
 * Shows or hides the activity's coupon tip icon each time the observed coupon preference emits a
 * value.
 */
package com.norsalix.art.activity

import android.view.View
import com.norsalix.art.model.CardEventInfo
import kotlinx.coroutines.flow.FlowCollector

class CouponTipCollector<T>(
        val activity: CardEventActivity,
        val info: CardEventInfo,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The emitted value must be a Number; it is truncated to Int. The icon shows only for a
        // positive count, with pictures still locked, for a non-premium user.
        val couponCount = (value as Number).toInt()

        activity.couponTipIcon?.let {
            it.visibility =
                    if (couponCount > 0
                            && info.isAllUnlocked.not()
                            && activity.billingViewModel.isPremiumUser(activity).not()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
        }
    }
}
