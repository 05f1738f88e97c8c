package com.ixvonix.lib

import android.app.Activity
import com.android.billingclient.api.BillingClient
import java.util.Locale

/**
 * The app's side of Play Billing: turns the store's listings into [SkuPrice]s for the store screens
 * and runs a purchase, telling the caller whether it was paid.
 */
class BillingHelper {

    /** Prices of the listed products among [productIds], keyed by product id. */
    fun queryPrices(productIds: List<String>): HashMap<String, SkuPrice> {
        val prices = HashMap<String, SkuPrice>()
        for (id in productIds) {
            val micros = BillingClient.priceMicros(id)
            if (micros >= 0) {
                prices[id] = SkuPrice(String.format(Locale.US, "\$%.2f", micros / 1_000_000.0), micros, "$")
            }
        }
        return prices
    }

    fun purchase(activity: Activity, productId: String, onResult: (Boolean) -> Unit) {
        onResult(BillingClient.launchPurchase(activity, productId))
    }

    fun isPurchased(productId: String): Boolean = BillingClient.isOwned(productId)
}
