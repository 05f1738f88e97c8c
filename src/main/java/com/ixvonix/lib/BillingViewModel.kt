package com.ixvonix.lib

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The store as a screen sees it: the listed prices (all, in-app products, subscriptions), what the
 * user owns, and purchases through the billing helper with the last result.
 */
class BillingViewModel : ViewModel() {
    private val billing = BillingHelper()

    val priceMap: LiveData<HashMap<String, SkuPrice>> = MutableLiveData(MerchandiseCatalog.refresh())

    @JvmField
    val inAppPriceMap: LiveData<HashMap<String, SkuPrice>> =
        MutableLiveData(HashMap(priceMap.value!!.filterKeys { it !in MerchandiseCatalog.getSubscriptionSkus() }))

    @JvmField
    val subscriptionPriceMap: LiveData<HashMap<String, SkuPrice>> =
        MutableLiveData(HashMap(priceMap.value!!.filterKeys { it in MerchandiseCatalog.getSubscriptionSkus() }))

    /** Whether the last purchase was paid; null before any. */
    val purchaseResult: LiveData<Boolean?> = MutableLiveData()

    fun isSubscribed(): Boolean = billing.isSubscribed()

    fun hasUnlimitedHints(): Boolean = billing.isPurchased(MerchandiseCatalog.getUnlimitedHintsSku())

    fun launchPurchase(activity: Activity, productId: String, type: String, callback: ((Boolean) -> Unit)?) {
        billing.purchase(activity, productId, type) { paid ->
            (purchaseResult as MutableLiveData).value = paid
            callback?.invoke(paid)
        }
    }
}
