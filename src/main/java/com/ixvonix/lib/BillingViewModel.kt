package com.ixvonix.lib

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The store as a screen sees it: the listed prices (all, in-app products, subscriptions), what the
 * user owns (VIP while any plan has been bought; subscription, removed ads, the Halloween pictures),
 * and purchases through the billing helper with the last result.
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

    @JvmField
    val subscriptionState: LiveData<Boolean> = MutableLiveData(isSubscribed())

    val isRemoveAd: LiveData<Boolean> = MutableLiveData(billing.isPurchased(SubscriptionPlan.REMOVE_ADS.productId))

    init {
        AppSettings.isVip = isSubscribed()
    }

    fun isSubscribed(): Boolean = billing.isSubscribed()

    fun isVipUser(): Boolean = SubscriptionPlan.values().any { billing.isPurchased(it.productId) }

    fun hasUnlimitedHints(): Boolean = billing.isPurchased(MerchandiseCatalog.getUnlimitedHintsSku())

    fun isHalloweenUnlocked() = billing.isPurchased(HALLOWEEN_SKU)

    fun launchPurchase(activity: Activity, productId: String, type: String, callback: ((Boolean) -> Unit)?) {
        billing.purchase(activity, productId, type) { paid ->
            (purchaseResult as MutableLiveData).value = paid
            callback?.invoke(paid)
        }
    }

    /** A purchase the store reported: what the user owns is read again. */
    fun handlePurchase(activity: Activity, sku: String, purchaseToken: String) {
        (isRemoveAd as MutableLiveData).value = billing.isPurchased(SubscriptionPlan.REMOVE_ADS.productId)
        (subscriptionState as MutableLiveData).value = isSubscribed()
        AppSettings.isVip = isSubscribed()
    }

    companion object {
        const val HALLOWEEN_SKU = "2.99_unlock_halloween_pics"
    }
}
