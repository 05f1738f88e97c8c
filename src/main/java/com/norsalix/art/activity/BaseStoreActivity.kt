package com.norsalix.art.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ixvonix.lib.BillingHelper
import com.ixvonix.lib.SkuPrice
import com.ixvonix.lib.SubscriptionPlan
import com.paint.by.numbers.color.`fun`.R

/**
 * Base of the store screens: the screen builds its views in [setupViews], then receives the store
 * prices through its [PriceUpdateListener]; purchases run through the billing helper, and a paid
 * one closes the screen with RESULT_OK.
 */
abstract class BaseStoreActivity : BaseActivity() {
    private val billingHelper = BillingHelper()

    val termsUrl: String
        get() = getString(R.string.terms_of_service_url)

    val privacyPolicyUrl: String
        get() = getString(R.string.privacy_policy_url)

    abstract fun setupViews()

    abstract fun getPriceListener(): PriceUpdateListener

    /** Where the screen was opened from, when it knows. */
    open fun getSourceFrom(): String? = null

    open fun onPageSelected(position: Int) {}

    abstract fun getPageName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        getPriceListener().onPricesLoaded(billingHelper.queryPrices(SubscriptionPlan.values().map { it.productId }))
    }

    fun purchase(plan: SubscriptionPlan) {
        billingHelper.purchase(this, plan.productId) { paid ->
            if (paid) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Receives the store prices, keyed by product id. */
    abstract class PriceUpdateListener {
        abstract fun onPricesLoaded(priceMap: HashMap<String, SkuPrice>)
    }
}
