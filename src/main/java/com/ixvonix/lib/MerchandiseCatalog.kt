package com.ixvonix.lib

/**
 * The products the store screens sell and their listing as the store last priced them: the plans,
 * the hint packs, ad removal and the event props.
 */
object MerchandiseCatalog {
    private val productIds = SubscriptionPlan.values().map { it.productId } + listOf(
        "0.99_12hints", "5.99usd_50hints", "3.99_50hints", "4.99usd_50hints", "29.99usd_unlimitedhints",
        "7.99usd_unlimitedhints", "9.99usd_unlimitedhints", "4.99_remove_ads", "6.99_weekly_subscribe",
        "8.49usd_month_discount", "47.99usd_year_discount", "0.99_2000cardprops", "1.99_5000cardprops",
        "6.99_50000cardprops", "9.99_unlimitedcardprops"
    )
    private var listing = HashMap<String, SkuPrice>()

    /** Asks the store for the prices again and keeps them. */
    @JvmStatic
    fun refresh(): HashMap<String, SkuPrice> = BillingHelper().queryPrices(productIds).also { listing = it }

    /** The product as the store lists it, or null when it does not. */
    @JvmStatic
    fun get(productId: String): SkuPrice? = (if (listing.isEmpty()) refresh() else listing)[productId]

    @JvmStatic
    fun getSubscriptionSkus(): List<String> =
        SubscriptionPlan.values().filter { it != SubscriptionPlan.REMOVE_ADS }.map { it.productId } +
            listOf("6.99_weekly_subscribe", "8.49usd_month_discount", "47.99usd_year_discount")

    @JvmStatic
    fun getUnlimitedHintsSku(): String = "29.99usd_unlimitedhints"

    /** Every product sold as unlimited hints, the discounted one too. */
    @JvmStatic
    fun getUnlimitedHintsSkus(): List<String> = productIds.filter { isUnlimitedHintsSku(it) }

    /** Every product sold as ad removal, the discounted one too. */
    @JvmStatic
    fun getRemoveAdsSkus(): List<String> = productIds.filter { it.endsWith("_remove_ads") }

    @JvmStatic
    fun getRemoveAdsId(): String = SubscriptionPlan.REMOVE_ADS.productId

    @JvmStatic
    fun isUnlimitedHintsSku(productId: String): Boolean = productId.contains("unlimitedhint")

    /** The hints a hint pack adds ("5.99usd_50hints" adds 50); 0 for any other product. */
    @JvmStatic
    fun hintsOf(productId: String): Int =
        Regex("_(\\d+)hints$").find(productId)?.groupValues?.get(1)?.toInt() ?: 0

    /** The event props a props pack adds ("0.99_2000cardprops" adds 2000); 0 for any other product. */
    @JvmStatic
    fun propsOf(productId: String): Int =
        Regex("_(\\d+)cardprops$").find(productId)?.groupValues?.get(1)?.toInt() ?: 0
}
