package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BillingHelper
import com.ixvonix.lib.MerchandiseCatalog
import com.ixvonix.lib.SkuPrice
import com.ixvonix.lib.SubscriptionPlan
import com.paint.by.numbers.color.`fun`.R

/**
 * Base of the store screens: the screen builds its views in [setupViews], then receives the store
 * prices through its [PriceUpdateListener]. Purchases run through the billing helper with the
 * screen's loading overlay shown; a paid hint pack adds its hints and shows them, and a paid plan
 * closes the screen with RESULT_OK.
 */
abstract class BaseStoreActivity : BaseActivity() {
    private val billingHelper = BillingHelper()

    /** Set while a purchase runs, so that a second tap starts none. */
    @JvmField
    var purchaseInProgress = false

    /** This flavor shows the regular store layouts, not the gallery test store. */
    val isTestStore: Boolean = false

    val termsUrl: String
        get() = getString(R.string.terms_of_service_url)

    val privacyPolicyUrl: String
        get() = getString(R.string.privacy_policy_url)

    abstract fun setupViews()

    abstract fun getPriceListener(): PriceUpdateListener

    /** The screen's name in the store events. */
    abstract fun getPageName(): String

    /** Where the screen was opened from, when it knows; sent with the store events. */
    open fun getSourceFrom(): String? = null

    open fun onPageSelected(position: Int) {}

    /** Shows the screen's loading overlay while the store works. */
    open fun showLoading() {}

    open fun hideLoading() {}

    /** Shows the hints a purchase added. */
    open fun showHintAnimation(addHints: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        getPriceListener().onPricesUpdated(MerchandiseCatalog.refresh())
        Analytics.logEvent(sourceBundle(), getPageName() + "_onCreate")
    }

    fun trackStoreClose() {
        Analytics.logEvent(sourceBundle(), getPageName() + "_Close_onClick")
    }

    fun isPremiumUser(): Boolean = billingHelper.isSubscribed()

    /** Subscribes to the plan; once paid the screen closes with RESULT_OK. */
    fun purchase(plan: SubscriptionPlan) {
        beginSubsPurchase(plan.productId) { paid ->
            if (paid) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    fun beginSubsPurchase(productId: String, onResult: ((Boolean) -> Unit)?) =
        beginIapPurchase(productId, "subs", onResult)

    /** Buys the product of the given type ("inapp" or "subs") and tells [onResult] whether it was paid. */
    fun beginIapPurchase(productId: String, type: String, onResult: ((Boolean) -> Unit)?) {
        purchaseInProgress = true
        showLoading()
        billingHelper.purchase(this, productId, type) { paid ->
            hideLoading()
            purchaseInProgress = false
            val hints = MerchandiseCatalog.hintsOf(productId)
            if (paid && hints > 0) {
                showHintAnimation(hints)
            }
            onResult?.invoke(paid)
        }
    }

    /** A tap on the view buys the product; a view without a product buys nothing. */
    fun bindPurchaseView(view: View?, productId: String?, type: String?, onResult: ((Boolean) -> Unit)?) {
        if (productId != null && type != null) {
            view?.setOnClickListener { beginIapPurchase(productId, type, onResult) }
        }
    }

    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun sourceBundle() = Bundle().apply { putString("from", getSourceFrom()) }

    /** Receives the store prices, keyed by product id. */
    abstract class PriceUpdateListener {
        abstract fun onPricesUpdated(priceMap: HashMap<String, SkuPrice>)
    }

    /** Price texts and the store a "store" button opens. */
    object PriceFormatter {
        /** "USD18.00": the currency, then the amount with two decimals; empty without a currency. */
        @JvmStatic
        fun format(currency: String?, price: Float): String =
            if (currency == null) "" else String.format("%s%.2f", currency, price)

        /** The yearly plan's struck-through price before the discount, in the given currency. */
        @JvmStatic
        fun formatOriginalPrice(context: Context, currency: String): String =
            context.getString(R.string.promotion_store_yearly_original_price, currency)

        /** The hints store, which answers its opener at once when [immediateResult] is set. */
        @JvmStatic
        fun createStoreIntent(context: Context, immediateResult: Boolean): Intent =
            Intent(context, HintsStoreActivity::class.java).putExtra("immediate_result", immediateResult)
    }

    companion object {
        /** Set while an event runs: the store button then opens the event's store. */
        @JvmField
        var isEventActive = false

        /** This flavor runs no discount test on its stores. */
        val discountTestEnabled = false
    }
}
