package com.ixvonix.lib

import androidx.lifecycle.ViewModel

/** The user's purchases as the screens see them: VIP while any plan has been bought. */
class BillingViewModel : ViewModel() {
    private val billing = BillingHelper()

    fun isVipUser(): Boolean = SubscriptionPlan.values().any { billing.isPurchased(it.productId) }
}
