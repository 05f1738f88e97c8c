package com.ixvonix.lib

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.norsalix.art.activity.DeveloperActivity
import java.util.Locale

/**
 * The app's side of Play Billing: turns the store's listings into [SkuPrice]s for the store screens,
 * runs a purchase, telling the caller whether it was paid, and holds the store connection of a
 * screen while its loading overlay shows.
 */
class BillingHelper {
    private var activity: Activity? = null

    /** Prices of the listed products among [productIds], keyed by product id. */
    fun queryPrices(productIds: List<String>): HashMap<String, SkuPrice> {
        val prices = HashMap<String, SkuPrice>()
        for (id in productIds) {
            val micros = BillingClient.priceMicros(id)
            if (micros >= 0) {
                prices[id] = SkuPrice(String.format(Locale.US, "\$%.2f", micros / 1_000_000.0), micros, "USD")
            }
        }
        return prices
    }

    /** Buys the product; a paid hint or props pack, of either type, adds what it holds to the player's. */
    fun purchase(activity: Activity, productId: String, type: String, onResult: (Boolean) -> Unit) {
        val paid = BillingClient.launchPurchase(activity, productId)
        val hints = MerchandiseCatalog.hintsOf(productId)
        if (paid && hints > 0) {
            val hintCount = PrefUtils.getPreferences().getInt(HINT_COUNT_KEY, 0) + hints
            PrefUtils.setInt(hintCount, HINT_COUNT_KEY)
            HintManager.hintState.value.hintCount.postValue(hintCount)
        }
        val props = MerchandiseCatalog.propsOf(productId)
        if (paid && props > 0) {
            PrefUtils.setInt(PrefUtils.getPreferences().getInt(PROPS_COUNT_KEY, 0) + props, PROPS_COUNT_KEY)
        }
        onResult(paid)
    }

    fun isPurchased(productId: String): Boolean = BillingClient.isOwned(productId)

    /** Whether ads are removed: a product the catalogue sells as ad removal is owned. */
    fun isAdRemoved(): Boolean = MerchandiseCatalog.getRemoveAdsSkus().any { isPurchased(it) }

    /** Whether any subscription is owned; the developer screen's "ignore VIP" switch counts none. */
    fun isSubscribed(): Boolean =
        !DeveloperActivity.ignoreVipEnabled && MerchandiseCatalog.getSubscriptionSkus().any { isPurchased(it) }

    /** Ties the store connection to the screen that shows the loading overlay. */
    fun bind(activity: Activity) {
        this.activity = activity
    }

    fun start(activity: Activity) {
        BillingClient.startConnection(activity)
    }

    fun stop() {
        activity?.let { BillingClient.endConnection(it) }
        activity = null
    }

    companion object {
        /** The hints the player holds. */
        const val HINT_COUNT_KEY = "prefRewardHintCount"

        /** The event props the player holds. */
        const val PROPS_COUNT_KEY = "prefEventsPropsCount"
    }
}
