package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.PrincessEventInfo

/**
 * The store as a screen sees it: the listed prices (all, in-app products, subscriptions), what the
 * user owns (VIP while subscribed, which ad removal alone is not; removed ads, the Halloween pictures),
 * and purchases through the billing helper with the last result; and the purchases of the event
 * screens: the card-event and princess unlocks and the coupon pack.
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

    val isRemoveAd: LiveData<Boolean> = MutableLiveData(billing.isAdRemoved())

    init {
        AppSettings.isVip = isSubscribed()
    }

    fun isSubscribed(): Boolean = billing.isSubscribed()

    fun isVipUser(): Boolean = isSubscribed()

    fun hasUnlimitedHints(): Boolean = MerchandiseCatalog.getUnlimitedHintsSkus().any { billing.isPurchased(it) }

    fun isHalloweenUnlocked() = billing.isPurchased(HALLOWEEN_SKU)

    fun launchPurchase(activity: Activity, productId: String, type: String, callback: ((Boolean) -> Unit)?) {
        billing.purchase(activity, productId, type) { paid ->
            (purchaseResult as MutableLiveData).value = paid
            callback?.invoke(paid)
        }
    }

    /** A purchase the store reported: what the user owns is read again. */
    fun handlePurchase(activity: Activity, sku: String, purchaseToken: String) {
        (isRemoveAd as MutableLiveData).value = billing.isAdRemoved()
        (subscriptionState as MutableLiveData).value = isSubscribed()
        AppSettings.isVip = isSubscribed()
    }

    /** The product just paid for. */
    @JvmField
    val purchaseState = MutableLiveData<String>()

    @JvmField
    val priceInfo: LiveData<HashMap<String, SkuPrice>> = MutableLiveData(billing.queryPrices(PRODUCTS))

    val skuDetailsLiveData: LiveData<HashMap<String, SkuPrice>> get() = priceInfo

    fun isPremiumUser(context: Context) = isSubscribed(context)

    fun hasPurchased(context: Context) = isSubscribed(context) || billing.isPurchased(COUPON_PACK)

    /** The store lists the discounted card-event unlock. */
    fun isDiscountAvailable() = priceInfo.value?.containsKey(CARD_UNLOCK_DISCOUNT) == true

    fun onClickFloatBuyCouponButton(activity: Activity) = purchase(activity, COUPON_PACK, "inapp")

    /**
     * Buys the product; once paid, a card-event unlock unlocks every picture of the event whose
     * purchase was started, the princess unlock every princess picture, and the coupon pack adds
     * [COUPON_PACK_SIZE] card-event coupons.
     */
    fun purchase(activity: Activity, productId: String, type: String) {
        billing.purchase(activity, productId, type) { paid ->
            if (!paid) return@purchase
            when (productId) {
                CARD_UNLOCK, CARD_UNLOCK_DISCOUNT ->
                    CardEventActivity.currentEventKey?.let { CardEventInfo.getEvent(it) }?.unlockAll()
                PrincessEventInfo.PURCHASE_SKU -> PrincessEventInfo.princessEventInfo.unlockAll()
                COUPON_PACK -> {
                    val group = PrefGroup.CARD_TEMPLATE_EVENTS.preferences(activity)
                    Prefs.write(activity, PrefGroup.CARD_TEMPLATE_EVENTS, "prefCardEventUnlockCoupon",
                        group.getInt("prefCardEventUnlockCoupon", 0) + COUPON_PACK_SIZE)
                }
            }
            purchaseState.value = productId
            premiumState.value = isSubscribed(activity)
        }
    }

    companion object {
        const val HALLOWEEN_SKU = "2.99_unlock_halloween_pics"
        const val CARD_UNLOCK = "1.99_unlock_card_event_pics"
        const val CARD_UNLOCK_DISCOUNT = "0.19_unlock_card_event_pics"
        const val COUPON_PACK = "2.99_card_event_coupons"
        const val COUPON_PACK_SIZE = 5
        private val PRODUCTS = listOf(CARD_UNLOCK, CARD_UNLOCK_DISCOUNT, COUPON_PACK, PrincessEventInfo.PURCHASE_SKU)

        /** Whether the user is premium, told again after each purchase. */
        val premiumState = MutableLiveData<Boolean>()

        @JvmStatic
        fun isSubscribed(context: Context) = BillingHelper().isSubscribed()
    }
}
