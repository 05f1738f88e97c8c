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
 * Purchases of the event screens over [BillingHelper]: the card-event and princess unlocks and the
 * coupon pack, their prices, and whether the user is premium (holds a subscription).
 */
class BillingViewModel : ViewModel() {
    private val billingHelper = BillingHelper()

    /** The product just paid for. */
    @JvmField
    val purchaseState = MutableLiveData<String>()

    @JvmField
    val priceInfo: LiveData<HashMap<String, SkuPrice>> = MutableLiveData(billingHelper.queryPrices(PRODUCTS))

    val skuDetailsLiveData: LiveData<HashMap<String, SkuPrice>> get() = priceInfo

    fun isPremiumUser(context: Context) = isSubscribed(context)

    fun hasPurchased(context: Context) = isSubscribed(context) || billingHelper.isPurchased(COUPON_PACK)

    /** The store lists the discounted card-event unlock. */
    fun isDiscountAvailable() = priceInfo.value?.containsKey(CARD_UNLOCK_DISCOUNT) == true

    fun onClickFloatBuyCouponButton(activity: Activity) = purchase(activity, COUPON_PACK, "inapp")

    /**
     * Buys the product; once paid, a card-event unlock unlocks every picture of the event whose
     * purchase was started, the princess unlock every princess picture, and the coupon pack adds
     * [COUPON_PACK_SIZE] card-event coupons.
     */
    fun purchase(activity: Activity, productId: String, type: String) {
        billingHelper.purchase(activity, productId) { paid ->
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
        const val CARD_UNLOCK = "1.99_unlock_card_event_pics"
        const val CARD_UNLOCK_DISCOUNT = "0.19_unlock_card_event_pics"
        const val COUPON_PACK = "2.99_card_event_coupons"
        const val COUPON_PACK_SIZE = 5
        private val PRODUCTS = listOf(CARD_UNLOCK, CARD_UNLOCK_DISCOUNT, COUPON_PACK, PrincessEventInfo.PURCHASE_SKU)

        /** Whether the user is premium, told again after each purchase. */
        val premiumState = MutableLiveData<Boolean>()

        @JvmStatic
        fun isSubscribed(context: Context) = SubscriptionPlan.values().any { BillingHelper().isPurchased(it.productId) }
    }
}
