/*
 * Shows a promotional store screen with weekly, monthly and yearly subscription cards, hint packs
 * and a remove-ads offer, and fills their prices as billing results arrive. setupViews picks one
 * of two layouts, binds every view and click handler, then calls updatePlanViews to mark the
 * yearly card as selected. priceListener receives a product-id-to-price map and writes prices into
 * the bound views. It also stores price strings that updatePlanViews later reads for the renewal
 * text. mSelectedPlan is set by updatePlanViews and read by the subscribe button and by the
 * listener. inHalloweenInterval, fixed when the activity is constructed, decides which yearly card
 * and which purchase plans are used.
 */
package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingHelper
import com.ixvonix.lib.CategoryViewModel
import com.ixvonix.lib.CategoryViewModelFactory
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DensityUtils
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.TypefaceManager
import com.ixvonix.lib.GalleryPreviewAdapter
import com.ixvonix.lib.MerchandiseCatalog
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.PagedListUtils
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.BannerRemoveAdsViewModel
import com.ixvonix.lib.NetworkUtils
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.SkuPrice
import com.ixvonix.lib.StoreCategoryConfig
import com.ixvonix.lib.StoreClickListener
import com.ixvonix.lib.SubscriptionPlan
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.model.HalloweenActivityInterval
import com.norsalix.art.view.AutoScrollRecyclerView
import com.norsalix.art.view.GalleryRecyclerView
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView
import com.norsalix.art.view.PromotionRemoveAdsView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.Locale
import org.jetbrains.annotations.Nullable

/**
 * Store screen built on BaseStoreActivity. Most view fields are nullable because the normal and
 * test layouts do not hold the same views, and findViewById returns null for an id that is missing
 * from the inflated layout.
 */
@SuppressLint("DuplicateIncludedIds")
class HalloweenPromotionStoreActivity : BaseStoreActivity() {

    /**
     * Second title view whose typeface and pixel text size are copied from tvTopTitle in
     * setupViews, and whose text is swapped along with it during the Halloween IAP interval.
     */
    @Nullable
    private var topTitleShadow: AppCompatTextView? = null
    private lateinit var tvTopTitle: AppCompatTextView

    /**
     * Only setupViews changes its visibility, and only to VISIBLE while the Halloween IAP interval
     * is active; otherwise it keeps its layout default.
     */
    @Nullable
    private var dateText: AppCompatTextView? = null

    /**
     * The week card holds a "normal" and a "selected" variant; updatePlanViews shows exactly one
     * of the two.
     */
    private var weekPlanLayout: View? = null
    /**
     * Visible only when a weekly ordinal is passed to updatePlanViews.
     */
    private var weekSelectedView: View? = null
    /**
     * Both price views get the same text, so the price stays correct whichever variant is showing.
     */
    private var weekPriceNormal: AppCompatTextView? = null
    private var weekPriceSelected: AppCompatTextView? = null

    /**
     * Yearly card used outside the Halloween interval; halloweenYearPlanLayout takes its place
     * inside it.
     */
    private var yearPlanLayout: View? = null
    private var yearNormalView: View? = null
    private var yearSelectedView: View? = null
    private var yearPriceNormal: AppCompatTextView? = null
    private var yearPriceSelected: AppCompatTextView? = null
    /**
     * Struck-through regular yearly price, filled from the "89.99usd_year" entry with the yearly
     * suffix appended.
     */
    private var yearOriginalPriceNormal: AppCompatTextView? = null
    private var yearOriginalPriceSelected: AppCompatTextView? = null

    /**
     * Alternate yearly card shown instead of yearPlanLayout while inHalloweenInterval is true. It
     * is built from the same child ids, so the lookups mirror the year card.
     */
    private var halloweenYearPlanLayout: View? = null
    private var halloweenYearNormalView: View? = null
    private var halloweenYearSelectedView: View? = null
    private var halloweenYearPriceNormal: AppCompatTextView? = null
    private var halloweenYearPriceSelected: AppCompatTextView? = null
    /**
     * Per-day price views, looked up by runtime identifier only when
     * NetworkUtils.isDailyPriceLayout() is true; they stay null otherwise.
     */
    private var yearPriceNormalDay: AppCompatTextView? = null
    private var yearPriceSelectedDay: AppCompatTextView? = null
    private var halloweenYearOriginalPriceNormal: AppCompatTextView? = null
    private var halloweenYearOriginalPriceSelected: AppCompatTextView? = null

    /**
     * lateinit and non-null: the monthly card and its children must exist in both layouts, because
     * findViewById results are assigned straight into these fields.
     */
    private lateinit var monthlyPlan: View

    private lateinit var monthlyPlanNormal: View
    private lateinit var monthlyPlanSelected: View

    private lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView

    private lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
    /**
     * Per-day monthly price views, resolved the same way as the yearly ones.
     */
    private var monthlyPriceNormalDay: AppCompatTextView? = null
    private var monthlyPriceSelectedDay: AppCompatTextView? = null
    /**
     * Struck-through regular monthly price, filled from the "12.99usd_month" entry.
     */
    private var monthlyOriginalPriceNormal: AppCompatTextView? = null

    private var monthlyOriginalPriceSelected: AppCompatTextView? = null
    private var weekNormalViewNullable: View? = null
    /**
     * Content panels for each plan; updatePlanViews shows only the panel of the selected plan.
     */
    private var weeklyPlanContent: View? = null
    private var monthlyPlanContent: View? = null
    private var yearlyPlanContent: View? = null

    /**
     * Purchases whichever plan mSelectedPlan holds when tapped.
     */
    private lateinit var subscribeBtn: ShimmerFrameLayout
    private var subscribeButtonText: AppCompatTextView? = null
    /**
     * Starts with a fixed yearly dollar text in setupViews and is later overwritten by the
     * listener with store prices.
     */
    private var subscribeDescription: AppCompatTextView? = null
    /**
     * Text set per plan by updatePlanViews, and rewritten by the listener when compliant
     * descriptions are on and the matching discount plan is selected.
     */
    private var renewalDescription: AppCompatTextView? = null

    /**
     * Hint-pack views; each price label is the tv_action child inside its pack view.
     */
    private var hintsPlan12: HalloweenPromotionStoreHintsPlanView? = null
    private lateinit var mHintsPlan50: HalloweenPromotionStoreHintsPlanView
    private lateinit var mHintsPlanUnlimited: HalloweenPromotionStoreHintsPlanView
    private var hintsPlan12Action: AppCompatTextView? = null
    private lateinit var mHintsPlan50Price: AppCompatTextView
    private lateinit var mHintsPlanUnlimitedPrice: AppCompatTextView
    /**
     * Struck-through reference price for unlimited hints. It starts as the USD resource string and
     * the listener replaces it for non-USD currencies.
     */
    private var unlimitedOriginalPrice: AppCompatTextView? = null
    private var hintsPlanSaleIcon: AppCompatImageView? = null
    private var hintsPlanAd: HalloweenPromotionStoreHintsPlanView? = null
    /**
     * Exists only for the art flavor outside the test store; in every other case it stays null and
     * its price calls are skipped.
     */
    private var removeAdsView: PromotionRemoveAdsView? = null
    private var hintsPlanRemoveAd: HalloweenPromotionStoreHintsPlanView? = null
    private var removeAdsAction: AppCompatTextView? = null

    /**
     * Full-screen loading overlay shown while billing runs.
     */
    private lateinit var loadView: View
    private lateinit var hintImage: ImageView
    private lateinit var hintAnimation: RelativeLayout
    private lateinit var tvHintCount: AppCompatTextView

    /**
     * Matches each product id in the map against fixed keys and writes its price into the related
     * views. Ids without a branch are ignored, and the map's iteration order decides which write
     * comes last when two entries touch the same view.
     */
    private val priceListener: BaseStoreActivity.PriceUpdateListener = object : BaseStoreActivity.PriceUpdateListener() {
        override fun onPricesUpdated(nameWithPriceMap: HashMap<String, SkuPrice>) {
            nameWithPriceMap.forEach {
                val productDetails = it.value
                when (val key = it.key) {
                    "0.99_12hints" -> {
                        hintsPlan12Action?.text = productDetails.formattedPrice
                    }
                    "3.99usd_unlimitedhints", "4.99usd_unlimitedhint", "9.99usd_unlimitedhints" -> {
                        // Several unlimited-hint ids share this branch, but only the id that
                        // MerchandiseCatalog currently reports as the unlimited SKU writes. Other
                        // entries in the same map therefore never overwrite its price.
                        if (key == MerchandiseCatalog.getUnlimitedHintsSku()) {
                            mHintsPlanUnlimitedPrice.text = productDetails.formattedPrice
                            // USD uses a fixed resource text. Other currencies multiply the
                            // whole-unit price by a per-key factor: "3.99usd_unlimitedhints" at
                            // 5,490,000 micros gives 5 × 3f = 15.0 for PriceFormatter.
                            val formatPrice = if (productDetails.priceCurrencyCode == "USD") {
                                getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                            } else {
                                val dis = when (key) {
                                    "3.99usd_unlimitedhints" -> 3f
                                    "6.99usd_unlimitedhints_xmas" -> 4.29f
                                    "9.99usd_unlimitedhints" -> 3f
                                    else -> 1f
                                }
                                BaseStoreActivity.PriceFormatter.format(
                                    productDetails.priceCurrencyCode,
                                    dis * ((productDetails.priceAmountMicros ?: 0L) / 1000000L)
                                )
                            }
                            unlimitedOriginalPrice?.text = formatPrice
                            // If the formatter returns an empty string, the USD resource text is
                            // shown instead.
                            if (TextUtils.isEmpty(formatPrice)) {
                                unlimitedOriginalPrice?.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                            }
                        }
                    }
                    "29.99usd_unlimitedhints" -> {
                        if (key == MerchandiseCatalog.getUnlimitedHintsSku()) {
                            mHintsPlanUnlimitedPrice.text = productDetails.formattedPrice
                        }
                    }
                    "4.99usd_week" -> {
                        // The regular weekly SKU always writes the week price; the discount week
                        // SKU below overwrites it only in the test store.
                        weekPriceNormal?.text = productDetails.formattedPrice
                        weekPriceSelected?.text = productDetails.formattedPrice
                    }
                    "4.99usd_week_discount" -> {
                        if (isTestStore) {
                            // Long division keeps whole currency units: 4,990,000 micros becomes
                            // 4, then 4.0f. realPrice cuts values above 0.1 to two decimals by
                            // truncation.
                            val price = ((productDetails.priceAmountMicros ?: 0L) / 1000000L).toFloat()
                            val realPrice = if (price > 0.1) {
                                (price * 100).toInt() / 100f
                            } else {
                                price
                            }
                            val priceText = productDetails.priceCurrencyCode ?: ""
                            val resultPrice = formatPrice(priceText, realPrice)
                            weekPriceNormal?.text = resultPrice
                            weekPriceSelected?.text = resultPrice
                        }
                    }
                    "5.99usd_50hints" -> {
                        mHintsPlan50Price.text = productDetails.formattedPrice
                    }
                    "5.99usd_removeads" -> {
                        // During the art flavor's Halloween IAP interval this SKU supplies the
                        // current remove-ads price. The "6.99_remove_ads" branch then supplies the
                        // struck-through original price.
                        if (NetworkUtils.isArtFlavor() && HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                            removeAdsView?.setPrice(productDetails.formattedPrice)
                        }
                    }
                    "6.99_remove_ads" -> {
                        // Test store: the price goes on the remove-ads hint pack. Art flavor:
                        // original price in the interval, current price outside it. Other cases
                        // leave the price unset.
                        when {
                            isTestStore -> {
                                removeAdsAction?.text = productDetails.formattedPrice
                            }
                            NetworkUtils.isArtFlavor() -> {
                                if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                                    removeAdsView?.setOriginalPrice(productDetails.formattedPrice)
                                } else {
                                    removeAdsView?.setPrice(productDetails.formattedPrice)
                                }
                            }
                        }
                    }
                    "6.99usd_unlimitedhints_xmas" -> {
                        if (key == MerchandiseCatalog.getUnlimitedHintsSku()) {
                            mHintsPlanUnlimitedPrice.text = productDetails.formattedPrice
                            val formatPrice = if (productDetails.priceCurrencyCode == "USD") {
                                getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                            } else {
                                val dis = when (key) {
                                    "3.99usd_unlimitedhints" -> 3f
                                    "6.99usd_unlimitedhints_xmas" -> 4.29f
                                    "9.99usd_unlimitedhints" -> 3f
                                    else -> 1f
                                }
                                BaseStoreActivity.PriceFormatter.format(
                                    productDetails.priceCurrencyCode,
                                    dis * ((productDetails.priceAmountMicros ?: 0L) / 1000000L)
                                )
                            }
                            unlimitedOriginalPrice?.text = formatPrice
                            if (TextUtils.isEmpty(formatPrice)) {
                                unlimitedOriginalPrice?.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                            }
                        }
                    }
                    "89.99usd_year" -> {
                        // The yearly suffix is appended to the formatted price. The same text goes
                        // to both yearly cards so the struck-through price is right whichever card
                        // is visible.
                        val realPrice = getString(R.string.yearly)
                        val price = String.format("%s%s", productDetails.formattedPrice, realPrice)
                        yearOriginalPriceNormal?.text = price
                        yearOriginalPriceSelected?.text = price
                        halloweenYearOriginalPriceNormal?.text = price
                        halloweenYearOriginalPriceSelected?.text = price
                    }
                    "12.99usd_month" -> {
                        val realPrice = getString(R.string.monthly)
                        val price = String.format("%s%s", productDetails.formattedPrice, realPrice)
                        monthlyOriginalPriceNormal?.text = price
                        monthlyOriginalPriceSelected?.text = price
                    }
                    "59.99usd_year_discount" -> {
                        if (isTestStore) {
                            // Float division keeps the fraction: 12,500,000 micros gives 12.5f,
                            // and ×100 truncated back gives 12.5. With the period flag off the
                            // result is "USD12.5".
                            val price = (productDetails.priceAmountMicros ?: 0L) / 1000_000f
                            val realPrice = if (price > 0.1) {
                                (price * 100).toInt() / 100f
                            } else {
                                price
                            }
                            val priceText = productDetails.priceCurrencyCode ?: ""
                            val resultPrice: String = if (AppConfig.isPriceWithPeriodEnabled()) {
                                String.format("%s%s%s", productDetails.priceCurrencyCode, realPrice, getString(R.string.yearly))
                            } else formatPrice(priceText, realPrice)
                            yearPriceNormal?.text = resultPrice
                            yearPriceSelected?.text = resultPrice
                            // The long division here drops the fraction, so 59,990,000 micros puts
                            // "59" between the currency code and the yearly suffix in the
                            // description.
                            val realYearPriceText = String.format(
                                "%s%s%s",
                                productDetails.priceCurrencyCode,
                                productDetails.priceAmountMicros?.let { micros -> micros / 1000000L },
                                getString(R.string.yearly)
                            )
                            subscribeDescription?.text = getString(getDescriptionResId(), realYearPriceText)
                            // Per-day views are shown only when micros are present, and hidden
                            // otherwise so no stale price is left.
                            if (productDetails.priceAmountMicros != null) {
                                yearPriceNormalDay?.visibility = View.VISIBLE
                                yearPriceSelectedDay?.visibility = View.VISIBLE
                                // Whole units come first, then the division by 365.0. For
                                // 59,990,000 micros: 59 / 365.0 ≈ 0.1616, formatted as "0.16" with
                                // the default locale's decimal mark.
                                val yearlyPriceOneDay = String.format(Locale.getDefault(), "%.2f", productDetails.priceAmountMicros!! / 1000000L / 365.0)
                                yearPriceNormalDay?.text = resources.getString(R.string.one_day, productDetails.priceCurrencyCode + yearlyPriceOneDay)
                                yearPriceSelectedDay?.text = resources.getString(R.string.one_day, productDetails.priceCurrencyCode + yearlyPriceOneDay)
                            } else {
                                yearPriceNormalDay?.visibility = View.GONE
                                yearPriceSelectedDay?.visibility = View.GONE
                            }
                            // The price string is kept for updatePlanViews, whose compliant yearly
                            // text reads yearlyPriceText for top apps and halloweenYearlyPriceText
                            // for the others.
                            if (AppConfig.isTopApp()) {
                                yearlyPriceText = "${productDetails.priceCurrencyCode ?: ""}$realPrice"
                            } else {
                                halloweenYearlyPriceText = "${productDetails.priceCurrencyCode ?: ""}$realPrice"
                            }
                            // Rewrites the renewal text at once only while this plan is selected;
                            // otherwise the stored string is used the next time updatePlanViews
                            // runs.
                            if (AppConfig.isCompliantDescriptionEnabled() && mSelectedPlan.productId == "59.99usd_year_discount") {
                                renewalDescription?.text = getString(R.string.subscription_yearly_description_compliant, halloweenYearlyPriceText)
                            }
                        } else {
                            yearPriceNormal?.text = productDetails.formattedPrice
                            yearPriceSelected?.text = productDetails.formattedPrice
                            // Outside the interval this SKU writes the subscribe description;
                            // inside it, "39.99usd_year_xmas" writes it, so the two never both
                            // update it in one state.
                            if (!inHalloweenInterval) {
                                subscribeDescription?.text = getString(getDescriptionResId(), productDetails.formattedPrice)
                            }
                        }
                    }
                    "39.99usd_year_xmas" -> {
                        halloweenYearPriceNormal?.text = productDetails.formattedPrice
                        halloweenYearPriceSelected?.text = productDetails.formattedPrice
                        // Writes the description only inside the interval, matching the yearly
                        // card that is visible then.
                        if (inHalloweenInterval) {
                            subscribeDescription?.text = getString(getDescriptionResId(), productDetails.formattedPrice)
                        }
                    }
                    "9.99usd_month_discount" -> {
                        if (isTestStore) {
                            // Same truncation as the yearly branch, with the monthly suffix.
                            val price = (productDetails.priceAmountMicros ?: 0L) / 1000_000f
                            val realPrice = if (price > 0.1) {
                                (price * 100).toInt() / 100f
                            } else {
                                price
                            }
                            val priceText = productDetails.priceCurrencyCode ?: ""
                            val resultPrice: String = if (AppConfig.isPriceWithPeriodEnabled()) {
                                String.format("%s%s%s", productDetails.priceCurrencyCode, realPrice, getString(R.string.monthly))
                            } else formatPrice(priceText, realPrice)
                            tvMonthlyPlanPriceNormal.text = resultPrice
                            tvMonthlyPlanPriceSelected.text = resultPrice
                            if (productDetails.priceAmountMicros != null) {
                                monthlyPriceNormalDay?.visibility = View.VISIBLE
                                monthlyPriceSelectedDay?.visibility = View.VISIBLE
                                // 9,990,000 micros gives 9 whole units, and 9 / 30.0 = 0.3,
                                // formatted "0.30".
                                val monthlyPriceOneDay = String.format(Locale.getDefault(), "%.2f", productDetails.priceAmountMicros!! / 1000000L / 30.0)
                                monthlyPriceNormalDay?.text = resources.getString(R.string.one_day, productDetails.priceCurrencyCode + monthlyPriceOneDay)
                                monthlyPriceSelectedDay?.text = resources.getString(R.string.one_day, productDetails.priceCurrencyCode + monthlyPriceOneDay)
                            } else {
                                monthlyPriceNormalDay?.visibility = View.GONE
                                monthlyPriceSelectedDay?.visibility = View.GONE
                            }
                            // Kept for the compliant monthly renewal text that updatePlanViews
                            // builds for ordinal 6.
                            monthlyPriceText = "${productDetails.priceCurrencyCode ?: ""}$realPrice"
                            if (AppConfig.isCompliantDescriptionEnabled() && mSelectedPlan.productId == "9.99usd_month_discount") {
                                renewalDescription?.text = getString(R.string.subscription_monthly_price_description_compliant, monthlyPriceText)
                            }
                        } else {
                            // Outside the test store the store's own formatted price is shown
                            // without a per-day value.
                            tvMonthlyPlanPriceNormal.text = productDetails.formattedPrice
                            tvMonthlyPlanPriceSelected.text = productDetails.formattedPrice
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the single listener instance held by this activity.
     */
    override fun getPriceListener(): BaseStoreActivity.PriceUpdateListener {
        return priceListener
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Hides the overlay and stops the billing helper that showLoading started.
     */
    override fun hideLoading() {
        loadView.visibility = View.GONE
        billingHelper.stop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        // The test layout carries extra views (auto-scroll list, gallery, unlock title) that are
        // looked up by name below; in the normal layout those lookups find nothing.
        setContentView(if (isTestStore) R.layout.activity_halloween_promotion_store_test else R.layout.activity_halloween_promotion_store)
        val closeButton = findViewById<AppCompatImageView>(R.id.iv_close_btn)
        closeButton.setOnClickListener {
            // Logs the close before leaving through onBackPressed.
            trackStoreClose()
            onBackPressed()
        }
        if (NetworkUtils.isArtFlavor() && !isTestStore) {
            // The view is found by runtime resource name; the observer it creates is tied to this
            // activity's lifecycle, so updates stop when the activity is destroyed.
            removeAdsView = findViewById(ResourceUtils.getIdentifier(this.resources, "remove_ad", "id", packageName))
            removeAdsView?.setOnClickListener(StoreClickListener(this, 0))
            val adsViewModel = ViewModelProvider(this).get(BannerRemoveAdsViewModel::class.java)
            removeAdsView?.let {
                adsViewModel.data.observe(this, it.createObserver(adsViewModel))
            }
        }
        if (isTestStore) {
            val unlockTitle = findViewById<TextView>(ResourceUtils.getIdentifier(this.resources, "tv_unlock_and_unlimited_hints_description", "id", packageName))
            unlockTitle?.apply {
                // A fixed colour literal inside the HTML string resource is swapped for the
                // promotion_unlock_desc_value_color resource before parsing, so the highlighted
                // value takes the configured colour.
                val value = this.resources.getString(R.string.unlock_pics_and_unlimited_hints_description)
                val colorString = getString(R.string.promotion_unlock_desc_value_color)
                text = HtmlCompat.fromHtml(
                    value.replace(
                        "#F85D74",
                        colorString,
                        false
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            val rv =
                findViewById<AutoScrollRecyclerView>(ResourceUtils.getIdentifier(this.resources, "rv_auto_scroll", "id", packageName))
            // One adapter feeds both the auto-scroll list and the gallery; auto-scrolling starts
            // only after its first data load.
            val autoScrollAdapter = GalleryPreviewAdapter(this).apply {
                onDataLoadedListener = object : GalleryPreviewAdapter.OnDataLoadedListener {
                    override fun onDataLoaded() {
                        AutoScrollRecyclerView.startAutoScroll(rv)
                    }
                }
            }
            rv.setAdapter(autoScrollAdapter)

            val galleryRv = findViewById<GalleryRecyclerView>(ResourceUtils.getIdentifier(resources, "rv_gallery", "id", packageName))
            galleryRv?.apply {
                addItemDecoration(
                    GalleryRecyclerView.GalleryItemDecoration().also {
                        // The gallery decoration gets a negative item offset of 44.5 dp converted
                        // to pixels, and no edge offset.
                        it.itemOffset = -DensityUtils.dpToPx(44.5f).toInt()
                        it.edgeOffset = 0
                    }
                )
                adapter = autoScrollAdapter
            }

            // An explicit StoreCategoryConfig.categoryKey wins. Otherwise the first matching app
            // or flavor check in this order picks the key, so order matters when more than one
            // check is true; with no match the key is empty.
            val categoryName = StoreCategoryConfig.categoryKey ?: when {
                AppConfig.isAllCategoriesApp() -> { "KPfOWLlVH2" }
                AppConfig.isXmasApp() -> { "PH4sBenYH3" }
                AppConfig.isHalloweenApp() -> { "uZN6LTvkbP" }
                NetworkUtils.isArtFlavor() -> { "MJiCFULJO8" }
                AppConfig.isAnimalsApp() -> { "DVT239SymF" }
                AppConfig.isNatureApp() -> { "D7lLHJwiDN" }
                AppConfig.isAdventureTimeApp() -> { "jqYorpSRzk" }
                AppConfig.isSportApp() -> { "8iUa7Df31O" }
                AppConfig.isTreeApp() -> { "ca2LfDZFtY" }
                NetworkUtils.isPixelFlavor() -> { "-XNrPSpKeu" }
                NetworkUtils.isMandalaFlavor() -> { "ULypFlA-Zr" }
                AppConfig.isTopApp() -> { "0zBHo6DD7G" }
                AppConfig.isFantasyApp() -> { "RZ9-ogT8GB" }
                AppConfig.isCuteApp() -> { "z8Z31hKTcV" }
                AppConfig.isFlowerApp() -> { "r-UI1Oew7f" }
                NetworkUtils.isAnimeFlavor() -> { "TWB7b08sbn" }
                AppConfig.is3dApp() -> { "F-bie3BHQz" }
                else -> ""
            }
            // The factory gets the application, the chosen key and "store", so the listing loaded
            // here is scoped to this screen's category.
            val categoryViewModel = ViewModelProvider(this, CategoryViewModelFactory(application, categoryName, "store")).get(
                CategoryViewModel::class.java
            )
            // Only SUCCESS updates the lists; loading and error statuses are ignored and leave the
            // previous list in place.
            categoryViewModel.getListing().observe(this) { result ->
                when (result.status) {
                    LoadStatus.SUCCESS -> {
                        result.data?.run {
                            // the gallery only gets the filtered list while it is shown
                            val list = if (galleryRv?.visibility == View.VISIBLE) {
                                PagedListUtils.filter(this) { item -> item != null }
                            } else {
                                this
                            }
                            autoScrollAdapter.submitList(list)
                            if (galleryRv != null) {
                                // Relayout is posted so it runs after the adapter has taken the
                                // new list.
                                galleryRv.post { galleryRv.requestLayout() }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        topTitleShadow = findViewById(R.id.tv_top_title_shadow)
        tvTopTitle = findViewById(R.id.tv_top_title)
        // Non-Halloween apps get the custom typeface on both titles. The shadow's size is copied
        // in a post so it reads the title's size after layout.
        if (!AppConfig.isHalloweenApp()) {
            tvTopTitle.typeface = TypefaceManager.getTypeface(this, "Exo2-Black.ttf")
            tvTopTitle.post {
                topTitleShadow?.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTopTitle.textSize)
            }
            topTitleShadow?.typeface = TypefaceManager.getTypeface(this, "Exo2-Black.ttf")
        }
        dateText = findViewById(R.id.tv_date)

        weeklyPlanContent = findViewById(R.id.cl_plan_content_week)
        monthlyPlanContent = findViewById(R.id.cl_plan_content_month)
        yearlyPlanContent = findViewById(R.id.cl_plan_content_year)

        weekPlanLayout = findViewById(R.id.layout_plan_week)
        weekNormalViewNullable = weekPlanLayout?.findViewById(R.id.cl_week_normal)
        weekSelectedView = weekPlanLayout?.findViewById(R.id.cl_week_selected)
        weekPriceNormal = weekPlanLayout?.findViewById(R.id.tv_price_normal)
        weekPriceSelected = weekPlanLayout?.findViewById(R.id.tv_price_selected)
        // Tapping the week card starts the weekly purchase directly; it does not change the
        // selected plan.
        weekPlanLayout?.setOnClickListener {
            purchase(SubscriptionPlan.WEEKLY)
        }

        yearPlanLayout = findViewById(R.id.layout_plan_year)
        yearNormalView = yearPlanLayout?.findViewById(R.id.cl_year_normal)
        yearSelectedView = yearPlanLayout?.findViewById(R.id.cl_year_selected)
        yearPriceNormal = yearPlanLayout?.findViewById(R.id.tv_price_normal)
        yearPriceSelected = yearPlanLayout?.findViewById(R.id.tv_price_selected)
        yearOriginalPriceNormal = yearPlanLayout?.findViewById(R.id.tv_original_price_normal)
        yearOriginalPriceSelected = yearPlanLayout?.findViewById(R.id.tv_original_price_selected)
        // Inside the interval this card is INVISIBLE but still buys the 39.99 yearly discount plan
        // if tapped; otherwise it buys the standard yearly discount.
        yearPlanLayout?.setOnClickListener { purchase(if (inHalloweenInterval) SubscriptionPlan.YEARLY_DISCOUNT_3999 else SubscriptionPlan.YEARLY_DISCOUNT) }
        yearOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        yearOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        halloweenYearPlanLayout = findViewById(R.id.layout_plan_year_halloween)
        halloweenYearNormalView = halloweenYearPlanLayout?.findViewById(R.id.cl_year_normal)
        halloweenYearSelectedView = halloweenYearPlanLayout?.findViewById(R.id.cl_year_selected)
        halloweenYearPriceNormal = halloweenYearPlanLayout?.findViewById(R.id.tv_price_normal)
        halloweenYearPriceSelected = halloweenYearPlanLayout?.findViewById(R.id.tv_price_selected)
        halloweenYearOriginalPriceNormal = halloweenYearPlanLayout?.findViewById(R.id.tv_original_price_normal)
        halloweenYearOriginalPriceSelected = halloweenYearPlanLayout?.findViewById(R.id.tv_original_price_selected)
        // Plan choice mirrors the visible card: the xmas 39.99 discount inside the interval, the
        // plain yearly plan outside it.
        halloweenYearPlanLayout?.setOnClickListener { purchase(if (inHalloweenInterval) SubscriptionPlan.YEARLY_XMAS_DISCOUNT_3999 else SubscriptionPlan.YEARLY) }
        halloweenYearOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        halloweenYearOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected)
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        monthlyOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal)
        monthlyOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected)

        monthlyOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        monthlyOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // Both per-day ids are resolved by name. A result of 0 means the layout has no such id, so
        // the lookup is skipped and the fields stay null.
        if (NetworkUtils.isDailyPriceLayout()) {
            val synId = ResourceUtils.getIdentifier(
                resources,
                "tv_price_select_day",
                "id",
                packageName
            )
            if (synId != 0) {
                // 日单价
                monthlyPriceSelectedDay = monthlyPlan.findViewById(synId)
                // The same id is looked up inside each card, so each card gets its own child view.
                yearPriceSelectedDay = yearPlanLayout?.findViewById(synId)
            }
            val priceDayId = ResourceUtils.getIdentifier(
                resources,
                "tv_price_normal_day",
                "id",
                packageName
            )

            if (priceDayId != 0) {
                // 日单价
                monthlyPriceNormalDay = monthlyPlan.findViewById(priceDayId)
                yearPriceNormalDay = yearPlanLayout?.findViewById(priceDayId)
            }
        }
        // The monthly card uses StoreClickListener with argument 1 instead of a direct purchase
        // lambda.
        monthlyPlan.setOnClickListener(StoreClickListener(this, 1))
        if (inHalloweenInterval) {
            // INVISIBLE rather than GONE keeps the hidden yearly card's space, so the two cards
            // can share one slot.
            yearPlanLayout?.visibility = View.INVISIBLE
            halloweenYearPlanLayout?.visibility = View.VISIBLE
        } else {
            yearPlanLayout?.visibility = View.VISIBLE
            halloweenYearPlanLayout?.visibility = View.INVISIBLE
        }
        weekPlanLayout?.visibility = View.VISIBLE
        monthlyPlan.visibility = View.VISIBLE

        subscribeBtn = findViewById(R.id.cl_subscribe_button)
        subscribeBtn.setOnClickListener {
            purchase(mSelectedPlan)
        }
        subscribeButtonText = findViewById(R.id.tv_subscribe_button_text)
        subscribeDescription = findViewById(R.id.tv_subscribe_description)
        renewalDescription = findViewById(R.id.iv_subscribe_renewal_description)
        // Placeholder text with a fixed dollar amount that matches the interval; the price
        // listener later replaces it with store prices.
        subscribeDescription?.text = StringBuilder(getString(getDescriptionResId(), if (inHalloweenInterval) "$39.99" else "$59.99"))
            .append(getString(R.string.yearly))

        hintsPlan12 = findViewById(R.id.hint_plan12)
        mHintsPlan50 = findViewById(R.id.hint_plan50)
        mHintsPlanUnlimited = findViewById(R.id.hint_plan_unlimited)
        hintsPlanAd = findViewById(R.id.hint_plan_ad)
        hintsPlan12Action = hintsPlan12?.findViewById(R.id.tv_action)
        mHintsPlan50Price = mHintsPlan50.findViewById(R.id.tv_action)
        mHintsPlanUnlimitedPrice = mHintsPlanUnlimited.findViewById(R.id.tv_action)
        hintsPlanSaleIcon = mHintsPlanUnlimited.findViewById(R.id.iv_sale)
        // Visibility first follows the sale-icon flag, then is set to VISIBLE again a few lines
        // below.
        hintsPlanSaleIcon?.visibility = if (AppConfig.isSaleIconHidden()) View.GONE else View.VISIBLE
        unlimitedOriginalPrice = mHintsPlanUnlimited.findViewById(R.id.tv_uh_original_price)
        if (!AppConfig.isHalloweenApp()) {
            unlimitedOriginalPrice?.visibility = View.VISIBLE
        }
        hintsPlanSaleIcon?.visibility = View.VISIBLE
        unlimitedOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Default reference price shown before, or without, a price entry for the unlimited SKU.
        unlimitedOriginalPrice?.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
        hintsPlanRemoveAd = findViewById(R.id.hint_plan_remove_ad)
        removeAdsAction = hintsPlanRemoveAd?.findViewById(R.id.tv_action)
        if (AppConfig.isTreeApp()) {
            hintsPlanRemoveAd?.setTitleTextColor(R.color.white)
        }
        // Each hint pack is bound to its product id and the "inapp" type. The unlimited pack's id
        // comes from MerchandiseCatalog, so it follows whichever unlimited SKU is configured.
        bindPurchaseView(mHintsPlanUnlimited, MerchandiseCatalog.getUnlimitedHintsSku(), "inapp", null)
        bindPurchaseView(mHintsPlan50, "5.99usd_50hints", "inapp", null)
        bindPurchaseView(hintsPlan12, "0.99_12hints", "inapp", null)
        bindPurchaseView(hintsPlanAd, null, null, null)
        hintsPlanRemoveAd?.setOnClickListener(StoreClickListener(this, 0))

        loadView = findViewById(R.id.loading)
        // Returning true consumes every touch, so cards under the overlay cannot be tapped while
        // loading shows.
        loadView.setOnTouchListener { _, _ -> true }

        val termsOfService = findViewById<AppCompatTextView>(R.id.tv_terms_of_service)
        termsOfService.setOnClickListener {
            openUrl(termsUrl)
        }

        val privacyPolicy = findViewById<AppCompatTextView>(R.id.tv_privacy_policy)
        privacyPolicy.setOnClickListener {
            openUrl(privacyPolicyUrl)
        }

        hintImage = findViewById(com.bytedance.R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        tvHintCount = findViewById(R.id.tv_hint_count)

        MerchandiseCatalog.refresh()

        // Sets the first selection and mSelectedPlan. It must run before the subscribe button or
        // the price listener read the lateinit field, or they would throw.
        updatePlanViews(plan = if (inHalloweenInterval) SubscriptionPlan.YEARLY_DISCOUNT_3999 else SubscriptionPlan.YEARLY_DISCOUNT)

        if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
            tvTopTitle.text = getString(R.string.halloween_promotion_store_premium)
            topTitleShadow?.text = getString(R.string.halloween_promotion_store_premium)
            dateText?.visibility = View.VISIBLE
        }
        // Records that this promotion has been shown at launch.
        PrefUtils.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true)
        if (AppConfig.isSportApp()) {
            // Sport apps pulse the subscribe button: X and Y scale each go 1 → 1.1 → 1 over 1500
            // ms, repeating forever in reverse with eased timing.
            val walkAnimatorX = ObjectAnimator.ofFloat(subscribeBtn, "scaleX", 1f, 1.1f, 1f)
            walkAnimatorX.repeatCount = ObjectAnimator.INFINITE
            walkAnimatorX.repeatMode = ObjectAnimator.REVERSE
            walkAnimatorX.duration = 1500L
            walkAnimatorX.interpolator = AccelerateDecelerateInterpolator()

            val walkAnimator = ObjectAnimator.ofFloat(subscribeBtn, "scaleY", 1f, 1.1f, 1f)
            walkAnimator.repeatCount = ObjectAnimator.INFINITE
            walkAnimator.repeatMode = ObjectAnimator.REVERSE
            walkAnimator.duration = 1500L
            walkAnimator.interpolator = AccelerateDecelerateInterpolator()
            walkAnimatorX.start()
            walkAnimator.start()
        }
        // Logged once per setupViews call, after all views are bound.
        Analytics.logEvent("store_page_show")
    }

    /**
     * Logs the close and finishes directly instead of calling super.onBackPressed.
     */
    override fun onBackPressed() {
        trackStoreClose()
        finish()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait; tablets keep their current orientation.
        if (!DeviceUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Shows the granted hint count over a frame animation, then plays a scale animation; the
     * listener hides the overlay when that animation ends.
     */
    override fun showHintAnimation(addHints: Int) {
        tvHintCount.text = getString(R.string.achievement_task_list_get_hint_animation, addHints)
        hintImage.setImageResource(R.drawable.hint_animation_change_image)
        // The cast holds only while hint_animation_change_image is an animation-list drawable; any
        // other drawable type throws here.
        val animationDrawable = hintImage.drawable as AnimationDrawable
        animationDrawable.start()
        hintAnimation.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                hintAnimation.visibility = View.GONE
            }
            override fun onAnimationStart(animation: Animation) {}
        })
        hintAnimation.startAnimation(animation)
    }

    /**
     * Shows the blocking overlay, then binds and starts the billing helper; hideLoading undoes
     * both.
     */
    override fun showLoading() {
        loadView.visibility = View.VISIBLE
        billingHelper.bind(this)
        billingHelper.start(this)
    }

    private val billingHelper = BillingHelper()

    /**
     * Read once, during construction. Property initializers run before any lifecycle method, so
     * setupViews and the listener always see this value even though it is declared below them.
     */
    private var inHalloweenInterval: Boolean = HalloweenActivityInterval.isInHalloweenIAPInterval()

    /**
     * Empty until the listener sets them; updatePlanViews falls back to fixed dollar strings while
     * they are empty.
     */
    private var monthlyPriceText: String = ""
    private var yearlyPriceText: String = ""
    private var halloweenYearlyPriceText: String = ""

    /**
     * The first read picks the description resource from the daily-price layout flag and, within
     * it, the year-subscribe flag; later reads reuse that choice.
     */
    private val descriptionResIdLazy: Lazy<Int> = lazy {
        if (NetworkUtils.isDailyPriceLayout()) {
            if (AppConfig.isYearSubscribeTextEnabled) {
                R.string.store_year_subscribe
            } else {
                R.string.dialog_promotion_subscribe_price
            }
        } else {
            R.string.christmas_promotion_store_btn_subscribe_description
        }
    }

    private fun getDescriptionResId(): Int {
        return descriptionResIdLazy.value
    }

    private lateinit var mSelectedPlan: SubscriptionPlan

    /**
     * Switches on the plan's ordinal. The chosen card shows its selected variant and the others
     * show their normal variants, with only the interval's yearly card given a visible variant.
     * Ordinals outside the listed cases change no views, but mSelectedPlan is still updated.
     */
    private fun updatePlanViews(plan: SubscriptionPlan) {
        when (plan.ordinal) {
            // weekly plans
            2, 3 -> {
                weekNormalViewNullable?.visibility = View.INVISIBLE
                weekSelectedView?.visibility = View.VISIBLE
                // The yearly normal variant stays visible only in the card shown for the current
                // interval.
                yearNormalView?.visibility = if (inHalloweenInterval) View.INVISIBLE else View.VISIBLE
                yearSelectedView?.visibility = View.INVISIBLE
                halloweenYearNormalView?.visibility = if (inHalloweenInterval) View.VISIBLE else View.INVISIBLE
                halloweenYearSelectedView?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE

                weeklyPlanContent?.visibility = View.VISIBLE
                monthlyPlanContent?.visibility = View.INVISIBLE
                yearlyPlanContent?.visibility = View.INVISIBLE

                subscribeButtonText?.text = getString(R.string.christmas_promotion_btn_subscribe)
                renewalDescription?.text = getString(R.string.promotion_store_subscribe_button_description_weekly)
                // GONE drops the description's space in the test store and Halloween app;
                // elsewhere INVISIBLE keeps the layout height.
                subscribeDescription?.visibility = if (isTestStore || AppConfig.isHalloweenApp()) View.GONE else View.INVISIBLE
            }
            // yearly plans
            4, 7, 8, 9, 11 -> {
                weekNormalViewNullable?.visibility = View.VISIBLE
                weekSelectedView?.visibility = View.INVISIBLE
                yearNormalView?.visibility = View.INVISIBLE
                yearSelectedView?.visibility = if (inHalloweenInterval) View.INVISIBLE else View.VISIBLE
                halloweenYearNormalView?.visibility = View.INVISIBLE
                halloweenYearSelectedView?.visibility = if (inHalloweenInterval) View.VISIBLE else View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE

                weeklyPlanContent?.visibility = View.INVISIBLE
                monthlyPlanContent?.visibility = View.INVISIBLE
                yearlyPlanContent?.visibility = View.VISIBLE

                subscribeButtonText?.text = if (AppConfig.isGenericSubscribeButtonText) {
                    getString(R.string.christmas_promotion_btn_subscribe)
                } else {
                    getString(R.string.christmas_promotion_store_btn_subscribe_year)
                }
                // Compliant text uses the price stored by the listener. Top apps use a quarterly
                // string with a "$19.99" fallback; the others use the yearly string with a
                // "$59.99" fallback.
                if (AppConfig.isCompliantDescriptionEnabled()) {
                    if (AppConfig.isTopApp()) {
                        val priceText = yearlyPriceText.takeIf { str ->
                            str.isNotEmpty()
                        } ?: "$19.99"
                        renewalDescription?.text = getString(R.string.subscription_quarterly_description_compliant, priceText)
                    } else {
                        val priceText = halloweenYearlyPriceText.takeIf { str ->
                            str.isNotEmpty()
                        } ?: "$59.99"
                        renewalDescription?.text = getString(R.string.subscription_yearly_description_compliant, priceText)
                    }
                } else {
                    renewalDescription?.text = getString(R.string.promotion_store_subscribe_button_description_yearly)
                }
                // Only yearly plans can make the subscribe description visible.
                subscribeDescription?.visibility = if (AppConfig.isSubscribeDescriptionHidden) View.GONE else View.VISIBLE
            }
            // discounted monthly plan
            6 -> {
                weekNormalViewNullable?.visibility = View.VISIBLE
                weekSelectedView?.visibility = View.INVISIBLE
                yearNormalView?.visibility = if (inHalloweenInterval) View.INVISIBLE else View.VISIBLE
                yearSelectedView?.visibility = View.INVISIBLE
                halloweenYearNormalView?.visibility = if (inHalloweenInterval) View.VISIBLE else View.INVISIBLE
                halloweenYearSelectedView?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE

                weeklyPlanContent?.visibility = View.INVISIBLE
                monthlyPlanContent?.visibility = View.VISIBLE
                yearlyPlanContent?.visibility = View.INVISIBLE

                subscribeButtonText?.text = getString(R.string.christmas_promotion_btn_subscribe)
                if (isTestStore) {
                    subscribeButtonText?.isAllCaps = true
                }
                // For example, once the listener has stored "USD9.99" that text is shown; before
                // that, the "$9.99" fallback is.
                if (AppConfig.isCompliantDescriptionEnabled()) {
                    val priceText = monthlyPriceText.takeIf { str ->
                        str.isNotEmpty()
                    } ?: "$9.99"
                    renewalDescription?.text = getString(R.string.subscription_monthly_price_description_compliant, priceText)
                } else {
                    renewalDescription?.text = getString(R.string.promotion_store_subscribe_button_description_monthly)
                }
                // This plan also hides the description when prices already carry their period.
                subscribeDescription?.visibility = if (isTestStore || AppConfig.isHalloweenApp() || AppConfig.isPriceWithPeriodEnabled()) View.GONE else View.INVISIBLE
            }
            // other monthly plans
            10, 12 -> {
                weekNormalViewNullable?.visibility = View.VISIBLE
                weekSelectedView?.visibility = View.INVISIBLE
                yearNormalView?.visibility = if (inHalloweenInterval) View.INVISIBLE else View.VISIBLE
                yearSelectedView?.visibility = View.INVISIBLE
                halloweenYearNormalView?.visibility = if (inHalloweenInterval) View.VISIBLE else View.INVISIBLE
                halloweenYearSelectedView?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE

                weeklyPlanContent?.visibility = View.INVISIBLE
                monthlyPlanContent?.visibility = View.VISIBLE
                yearlyPlanContent?.visibility = View.INVISIBLE

                subscribeButtonText?.text = getString(R.string.christmas_promotion_btn_subscribe)
                if (isTestStore) {
                    subscribeButtonText?.isAllCaps = true
                }
                renewalDescription?.text = getString(R.string.promotion_store_subscribe_button_description_monthly)
                subscribeDescription?.visibility = if (isTestStore || AppConfig.isHalloweenApp()) View.GONE else View.INVISIBLE
            }
            else -> {}
        }
        // Each card is relaid out so its swapped variants take effect together.
        weekPlanLayout?.requestLayout()
        yearPlanLayout?.requestLayout()
        monthlyPlan.requestLayout()
        halloweenYearPlanLayout?.requestLayout()
        // Assigned last, so the listener and subscribe button only see the plan after its views
        // are shown.
        mSelectedPlan = plan
    }

    /**
     * Concatenates the currency code with the float's default text: "USD" and 4.0f give "USD4.0".
     */
    private fun formatPrice(priceText: String, realPrice: Float): String {
        return String.format("%s%s", priceText, realPrice)
    }

    /**
     * Every touch is reported to DetectTouchUtils before normal dispatch, and the dispatch result
     * is returned unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Fixed page name for this store.
     */
    override fun getPageName(): String {
        return "HintStore"
    }

    override fun getSourceFrom(): String? {
        return null
    }

    companion object {
        const val ZERO = 0
    }
}
