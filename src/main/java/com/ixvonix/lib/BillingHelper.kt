package com.ixvonix.lib

import android.app.Activity
import com.android.billingclient.api.BillingClient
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

    /** Buys the product; a paid hint pack bought in-app ("inapp") adds its hints to the player's. */
    fun purchase(activity: Activity, productId: String, type: String, onResult: (Boolean) -> Unit) {
        val paid = BillingClient.launchPurchase(activity, productId)
        val hints = MerchandiseCatalog.hintsOf(productId)
        if (paid && type == "inapp" && hints > 0) {
            val hintCount = PrefUtils.getPreferences().getInt(HINT_COUNT_KEY, 0) + hints
            PrefUtils.setInt(hintCount, HINT_COUNT_KEY)
            HintManager.hintState.value.hintCount.postValue(hintCount)
        }
        onResult(paid)
    }

    fun isPurchased(productId: String): Boolean = BillingClient.isOwned(productId)

    /** Whether any subscription is owned. */
    fun isSubscribed(): Boolean = MerchandiseCatalog.getSubscriptionSkus().any { isPurchased(it) }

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
    }
}
