/*
 * Runs a holiday promotion store screen that sells weekly, yearly and monthly subscriptions
 * alongside one-time hint packs and an ad-removal item. setupViews inflates the layout, caches
 * each plan tile's views, wires click handlers and ends by selecting a default plan through
 * switchPlan. The price listener later writes store prices into those cached views, and the
 * subscribe button reads currentPlan to pick the product id to buy. The NetworkUtils variant
 * checks and BaseStoreActivity.discountTestEnabled decide which plan a tile selects, which views
 * show which price and whether the gallery section is set up. showLoading and hideLoading bracket
 * the billing helper's bind/start and stop together with a touch-blocking overlay.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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
import com.ixvonix.lib.BillingHelper
import com.ixvonix.lib.CategoryViewModel
import com.ixvonix.lib.CategoryViewModelFactory
import com.ixvonix.lib.DensityUtils
import com.ixvonix.lib.NetworkUtils
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.GalleryPreviewAdapter
import com.ixvonix.lib.MerchandiseCatalog
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.SkuPrice
import com.ixvonix.lib.SubscriptionPlan
import com.ixvonix.lib.TypefaceManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.AutoScrollRecyclerView
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.paint.by.numbers.color.`fun`.R

/**
 * Implements the BaseStoreActivity hooks for the Christmas store layout; several tiles reuse ids
 * such as tv_price_normal and tv_price_selected, so those views are always looked up inside their
 * own tile rather than from the activity root.
 */
@SuppressLint("DuplicateIncludedIds")
class ChristmasPromotionStoreActivity : BaseStoreActivity() {

    private lateinit var tvTopTitle: AppCompatTextView

    /**
     * The weekly tile and its views are nullable and only touched through safe calls, so if the
     * lookup finds nothing, every weekly branch becomes a no-op.
     */
    private var layoutPlanWeek: View? = null

    private var weekNormalPlan: View? = null

    private var weekSelectedPlan: View? = null

    private var tvWeekPriceNormal: AppCompatTextView? = null

    private var tvWeekPriceSelected: AppCompatTextView? = null

    /**
     * Assigned in setupViews; the price listener writes to the yearly and monthly lateinit views
     * without null checks, so prices must not be delivered before setupViews has run.
     */
    private lateinit var yearlyPlan: View

    private lateinit var yearlyPlanNormal: View

    private lateinit var yearlyPlanSelected: View

    private lateinit var tvYearlyPlanPriceNormal: AppCompatTextView

    private lateinit var tvYearlyPlanPriceSelected: AppCompatTextView

    /**
     * Holds the per-week yearly price in the weekly-price variant; otherwise it holds a
     * struck-through original price.
     */
    private lateinit var tvYearlyPlanOriginalPriceNormal: AppCompatTextView

    private lateinit var tvYearlyPlanOriginalPriceSelected: AppCompatTextView

    private lateinit var monthlyPlan: View

    private lateinit var monthlyPlanNormal: View

    private lateinit var monthlyPlanSelected: View

    private lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView

    private lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView

    /**
     * Which view this points to depends on the variant: the original-price views in the
     * weekly-price variant, the main monthly price views in the discount variants, and null
     * otherwise, so per-week monthly text is dropped.
     */
    private var tvMonthlyOriginalPriceNormal: AppCompatTextView? = null

    private var tvMonthlyOriginalPriceSelected: AppCompatTextView? = null

    private var tvSubscribeButtonText: AppCompatTextView? = null

    /**
     * The vip block is shown for weekly and monthly selections, and the svip block for yearly
     * selections.
     */
    private var vipPlanContent: View? = null

    private var svipPlanContent: View? = null

    private var tvSubscribeRenewalDescription: AppCompatTextView? = null

    private var hintPlan12: HalloweenPromotionStoreHintsPlanView? = null

    private var hintPlan50: HalloweenPromotionStoreHintsPlanView? = null

    private var hintPlanUnlimited: HalloweenPromotionStoreHintsPlanView? = null

    private var tvPlan12Action: AppCompatTextView? = null

    private var tvPlan50Action: AppCompatTextView? = null

    private var tvUnlimitedAction: AppCompatTextView? = null

    /**
     * Struck-through reference price shown next to the unlimited hints price.
     */
    private var tvUnlimitedOriginalPrice: AppCompatTextView? = null

    private var hintPlanAd: HalloweenPromotionStoreHintsPlanView? = null

    private var hintPlanRemoveAd: HalloweenPromotionStoreHintsPlanView? = null

    private var tvRemoveAdAction: AppCompatTextView? = null

    /**
     * Full-screen overlay that swallows touches while a purchase is in progress.
     */
    private lateinit var loadView: View

    private lateinit var hintImage: ImageView

    private lateinit var hintAnimation: RelativeLayout

    private lateinit var tvHintCount: AppCompatTextView

    /**
     * Bound and started in showLoading and stopped in hideLoading, so its lifetime follows the
     * loading overlay.
     */
    private val subscriptionHelper: BillingHelper = BillingHelper()

    /**
     * Written only by switchPlan and read by the subscribe click; setupViews sets it before
     * returning, so the button never sees it uninitialised.
     */
    private lateinit var currentPlan: SubscriptionPlan

    /**
     * Stays true unless the free-trial variant's remote config turns it off in setupViews.
     */
    var freeTrialEnabled: Boolean = true

    /**
     * Routes each product id in the price map to the views that display it; ids with no branch are
     * ignored, and each entry is handled on its own.
     */
    private val priceListener: BaseStoreActivity.PriceUpdateListener =
        object : BaseStoreActivity.PriceUpdateListener() {
            override fun onPricesUpdated(map: HashMap<String, SkuPrice>) {
                for ((productId, productDetails) in map) {
                    when (productId) {
                        "5.99usd_50hints" -> tvPlan50Action?.text = productDetails.formattedPrice

                        "0.99_12hints" -> tvPlan12Action?.text = productDetails.formattedPrice

                        "4.99usd_week" -> {
                            tvWeekPriceNormal?.text = productDetails.formattedPrice
                            tvWeekPriceSelected?.text = productDetails.formattedPrice
                        }

                        "12.99usd_month" -> {
                            tvMonthlyPlanPriceNormal.text = productDetails.formattedPrice
                            tvMonthlyPlanPriceSelected.text = productDetails.formattedPrice
                            // Per-week display of the monthly price, treating a month as four
                            // weeks: 12,990,000 micros becomes 12.99 / 4 = 3.2475, formatted as
                            // "%.2f" to 3.25 and written as the currency code, then 3.25, then the
                            // weekly suffix.
                            if (NetworkUtils.isWeeklyPriceVariant()) {
                                // Monthly price shown per week
                                val pricePerWeek = String.format(
                                    "%s%.2f%s",
                                    productDetails.priceCurrencyCode,
                                    productDetails.priceAmountMicros?.div(1000000f)?.div(4f),
                                    getString(R.string.weekly)
                                )
                                // In the weekly-price variant these are the original-price views
                                // of the monthly tile.
                                tvMonthlyOriginalPriceNormal?.text = pricePerWeek
                                tvMonthlyOriginalPriceSelected?.text = pricePerWeek
                            }
                        }

                        "9.99usd_month_discount" -> {
                            // In the discount variants the monthly original-price fields point at
                            // the main price views, so this replaces the monthly price with a
                            // per-week figure: 9,990,000 micros gives 9.99 / 4 = 2.4975, shown as
                            // 2.50.
                            if (NetworkUtils.isDiscountVariant()) {
                                // Monthly price shown per week
                                val pricePerWeek = String.format(
                                    "%s%.2f%s",
                                    productDetails.priceCurrencyCode,
                                    productDetails.priceAmountMicros?.div(1000000f)?.div(4f),
                                    getString(R.string.weekly)
                                )
                                tvMonthlyOriginalPriceNormal?.text = pricePerWeek
                                tvMonthlyOriginalPriceSelected?.text = pricePerWeek
                            }
                        }

                        "" -> if (NetworkUtils.isFreeTrialVariant()) {
                            if (FirebaseRemoteConfigManager
                                    .getInstance(this@ChristmasPromotionStoreActivity)
                                    .isWeeklyPriceEnabled()
                            ) {
                                // Monthly price shown per week
                                val pricePerWeek = String.format(
                                    "%s%.2f%s",
                                    productDetails.priceCurrencyCode,
                                    productDetails.priceAmountMicros?.div(1000000f)?.div(4f),
                                    getString(R.string.weekly)
                                )
                                tvMonthlyOriginalPriceNormal?.text = pricePerWeek
                                tvMonthlyOriginalPriceSelected?.text = pricePerWeek
                            }
                        }

                        "89.99usd_year" -> {
                            tvYearlyPlanPriceNormal.text = productDetails.formattedPrice
                            tvYearlyPlanPriceSelected.text = productDetails.formattedPrice
                            // The weekly-price variant divides the yearly price by 52: 89,990,000
                            // micros gives 1.7305…, shown as 1.73. Other variants get a formatted
                            // original price for the currency, which setupViews strikes through.
                            val priceText =
                                if (NetworkUtils.isWeeklyPriceVariant()) {
                                    String.format(
                                        "%s%.2f%s",
                                        productDetails.priceCurrencyCode,
                                        productDetails.priceAmountMicros?.div(1000000f)?.div(52f),
                                        getString(R.string.weekly)
                                    )
                                } else {
                                    BaseStoreActivity.PriceFormatter.formatOriginalPrice(
                                        this@ChristmasPromotionStoreActivity,
                                        productDetails.priceCurrencyCode
                                    )
                                }

                            tvYearlyPlanOriginalPriceNormal.text = priceText
                            tvYearlyPlanOriginalPriceSelected.text = priceText
                        }

                        "59.99usd_year_discount" -> {
                            // In the discount variant, or in free trial with the discount test on,
                            // the yearly main price is replaced by the per-week discount price:
                            // 59,990,000 micros gives 59.99 / 52 = 1.1537…, shown as 1.15.
                            if (NetworkUtils.isDiscountVariant() || (
                                    NetworkUtils.isFreeTrialVariant() &&
                                        BaseStoreActivity.discountTestEnabled
                                )
                            ) {
                                // Yearly price shown per week
                                val pricePerWeek = String.format(
                                    "%s%.2f%s",
                                    productDetails.priceCurrencyCode,
                                    productDetails.priceAmountMicros?.div(1000000f)?.div(52f),
                                    getString(R.string.weekly)
                                )
                                tvYearlyPlanPriceNormal.text = pricePerWeek
                                tvYearlyPlanPriceSelected.text = pricePerWeek
                            }
                        }

                        "29.99usd_unlimitedhints" -> if (productId == MerchandiseCatalog.getUnlimitedHintsSku()) {
                            tvUnlimitedAction?.text = productDetails.formattedPrice
                        }

                        "3.99usd_unlimitedhints",
                        "4.99usd_unlimitedhint",
                        "6.99usd_unlimitedhints_xmas",
                        "9.99usd_unlimitedhints"
                        -> if (productId == MerchandiseCatalog.getUnlimitedHintsSku()) {
                            tvUnlimitedAction?.text = productDetails.formattedPrice
                            val originalPrice =
                                if (productDetails.priceCurrencyCode == "USD") {
                                    getString(
                                        R.string.promotion_store_unlimited_hints_original_price_USD
                                    )
                                } else {
                                    BaseStoreActivity.PriceFormatter.format(
                                        productDetails.priceCurrencyCode,
                                        (3 * (productDetails.priceAmountMicros?.div(1000000L) ?: 0L)).toFloat()
                                    )
                                }
                            tvUnlimitedOriginalPrice?.text = originalPrice

                            // Falls back to the USD string when the formatter returns null or an
                            // empty string.
                            if (TextUtils.isEmpty(originalPrice)) {
                                tvUnlimitedOriginalPrice?.text =
                                    getString(
                                        R.string.promotion_store_unlimited_hints_original_price_USD
                                    )
                            }
                        }

                        "6.99_remove_ads" -> tvRemoveAdAction?.text = productDetails.formattedPrice
                    }
                }
            }
        }

    /**
     * Supplies the listener defined above to the base class.
     */
    override fun getPriceListener() = priceListener

    override fun finish() {
        super.finish()
    }

    /**
     * Counterpart of showLoading: removes the touch-blocking overlay and stops the billing helper.
     */
    override fun hideLoading() {
        loadView.visibility = View.GONE
        subscriptionHelper.stop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        // Must come first, because every findViewById below depends on the inflated layout.
        setContentView(R.layout.activity_christmas_promotion_store)
        findViewById<AppCompatImageView>(R.id.iv_close_btn).apply {
            setOnClickListener {
                onBackPressed()
            }
        }

        // Top Title
        tvTopTitle = findViewById<AppCompatTextView>(R.id.tv_top_title).apply {
            typeface = TypefaceManager.getTypeface(this@ChristmasPromotionStoreActivity, "Exo2-Black.ttf")
        }
        // Outside the weekly-price variant, queues another layout pass for the title after the
        // current frame.
        if (!NetworkUtils.isWeeklyPriceVariant()) {
            tvTopTitle.post {
                tvTopTitle.requestLayout()
            }
        }

        findViewById<AppCompatTextView>(R.id.tv_top_title_shadow)?.apply {
            typeface = TypefaceManager.getTypeface(this@ChristmasPromotionStoreActivity, "Exo2-Black.ttf")
        }

        // Subscription Plan

        vipPlanContent =
            findViewById(
                ResourceUtils.getIdentifier(resources,
                    "cl_plan_content_vip",
                    "id",
                    packageName
                )
            )
        svipPlanContent =
            findViewById(
                ResourceUtils.getIdentifier(resources,
                    "cl_plan_content_svip",
                    "id",
                    packageName
                )
            )
        layoutPlanWeek = findViewById<View>(R.id.layout_plan_week)
        weekNormalPlan = layoutPlanWeek?.findViewById<View>(R.id.cl_week_normal)
        weekSelectedPlan = layoutPlanWeek?.findViewById<View>(R.id.cl_week_selected)
        tvWeekPriceNormal = layoutPlanWeek?.findViewById(R.id.tv_price_normal)
        tvWeekPriceSelected = layoutPlanWeek?.findViewById(R.id.tv_price_selected)
        // Under free trial with the discount test on, the weekly tile selects the test weekly
        // plan; otherwise it selects the regular weekly plan.
        layoutPlanWeek?.setOnClickListener {
            switchPlan(
                if (NetworkUtils.isFreeTrialVariant() && BaseStoreActivity.discountTestEnabled) {
                    SubscriptionPlan.WEEKLY_TEST
                } else {
                    SubscriptionPlan.WEEKLY
                }
            )
        }

        yearlyPlan = findViewById<View>(R.id.layout_plan_year)
        yearlyPlanNormal = yearlyPlan.findViewById<View>(R.id.cl_year_normal)
        yearlyPlanSelected = yearlyPlan.findViewById<View>(R.id.cl_year_selected)
        tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal)
        tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected)
        tvYearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal)
        tvYearlyPlanOriginalPriceSelected =
            yearlyPlan.findViewById(R.id.tv_original_price_selected)
        // Uses the same three-way choice as the initial selection at the end of setupViews, so
        // both must be changed together.
        yearlyPlan.setOnClickListener {
            switchPlan(
                when {
                    NetworkUtils.isFreeTrialVariant() && BaseStoreActivity.discountTestEnabled -> SubscriptionPlan.YEARLY_DISCOUNT_TEST
                    NetworkUtils.isDiscountVariant() -> SubscriptionPlan.YEARLY_DISCOUNT
                    else -> SubscriptionPlan.YEARLY
                }
            )
        }

        // Strikes through the original yearly price only when these views are not used for the
        // per-week price.
        if (!NetworkUtils.isWeeklyPriceVariant()) {
            tvYearlyPlanOriginalPriceNormal.paint.flags =
                tvYearlyPlanOriginalPriceNormal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tvYearlyPlanOriginalPriceSelected.paint.flags =
                tvYearlyPlanOriginalPriceSelected.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // The fallback comes from the remote config defaults map and is cast to a non-null
        // Boolean, so that key must have a Boolean default or the cast throws.
        if (NetworkUtils.isFreeTrialVariant()) {
            val remoteConfig = FirebaseRemoteConfigManager.getInstance()
            freeTrialEnabled =
                remoteConfig.getBoolean(
                    "yearly_subscription_freetrial_enable",
                    remoteConfig.defaults["yearly_subscription_freetrial_enable"] as Boolean
                )

            // With the free trial off, the yearly tile hides both free-trial labels, switches to
            // the monthly tile backgrounds and moves its prices down to fill the space.
            if (!freeTrialEnabled) {
                val selected =
                    yearlyPlan.findViewById<View>(
                        ResourceUtils.getIdentifier(resources,
                            "tv_free_trial",
                            "id",
                            packageName
                        )
                    )
                val normal =
                    yearlyPlan.findViewById<View>(
                        ResourceUtils.getIdentifier(resources,
                            "tv_free_trial_normal",
                            "id",
                            packageName
                        )
                    )

                yearlyPlan
                    .findViewById<View>(
                        ResourceUtils.getIdentifier(resources,
                            "cl_year_normal",
                            "id",
                            packageName
                        )
                    ).apply {
                        this.setBackgroundResource(R.drawable.bg_promotion_store_monthly_normal)
                    }
                yearlyPlan
                    .findViewById<View>(
                        ResourceUtils.getIdentifier(resources,
                            "cl_year_selected",
                            "id",
                            packageName
                        )
                    ).apply {
                        this.setBackgroundResource(R.drawable.bg_promotion_store_monthly_selected)
                    }

                yearlyPlan
                    .findViewById<View>(
                        ResourceUtils.getIdentifier(resources,
                            "tv_price_normal",
                            "id",
                            packageName
                        )
                    ).also {
                        // Converts 25 dp to pixels. setMargins also resets the left, right and
                        // bottom margins to 0, and is skipped if the params are not margin params.
                        val marginTop = DensityUtils.dpToPx(25.0f).toInt()
                        if (it.layoutParams is ViewGroup.MarginLayoutParams) {
                            val params =
                                it.layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(
                                0,
                                marginTop,
                                0,
                                0
                            )
                            it.requestLayout()
                        }
                    }
                yearlyPlan
                    .findViewById<View>(
                        ResourceUtils.getIdentifier(resources,
                            "tv_price_selected",
                            "id",
                            packageName
                        )
                    ).also {
                        val marginTop = DensityUtils.dpToPx(25.0f).toInt()
                        if (it.layoutParams is ViewGroup.MarginLayoutParams) {
                            val params =
                                it.layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(
                                0,
                                marginTop,
                                0,
                                0
                            )
                            it.requestLayout()
                        }
                    }

                // Hides both free-trial labels and invalidates the yearly tile so it redraws with
                // the new backgrounds and margins.
                selected.visibility = View.GONE
                normal.visibility = View.GONE
                yearlyPlan.invalidate()
            }
        }

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected)
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)

        // Picks the views that receive the per-week monthly price; the choice here must match the
        // branches in the price listener.
        if (NetworkUtils.isWeeklyPriceVariant()) {
            tvMonthlyOriginalPriceNormal =
                monthlyPlan.findViewById(R.id.tv_original_price_normal)
            tvMonthlyOriginalPriceSelected =
                monthlyPlan.findViewById(R.id.tv_original_price_selected)
        } else if (NetworkUtils.isDiscountVariant() || (
                NetworkUtils.isFreeTrialVariant() &&
                    BaseStoreActivity.discountTestEnabled
            )
        ) {
            tvMonthlyOriginalPriceNormal =
                monthlyPlan.findViewById(R.id.tv_price_normal)
            tvMonthlyOriginalPriceSelected =
                monthlyPlan.findViewById(R.id.tv_price_selected)
        }

        // The monthly tile always selects the plain monthly plan, whatever the variant.
        monthlyPlan.setOnClickListener {
            switchPlan(SubscriptionPlan.MONTHLY)
        }

        // Maps the selected plan to the subscription product id to buy; both yearly discount plans
        // buy the same discounted yearly id, and any other plan falls into the empty branch and
        // starts nothing.
        findViewById<ShimmerFrameLayout>(R.id.cl_subscribe_button).apply {
            setOnClickListener {
                when (currentPlan) {
                    SubscriptionPlan.WEEKLY -> beginSubsPurchase("4.99usd_week", null)
                    SubscriptionPlan.MONTHLY -> beginSubsPurchase("12.99usd_month", null)
                    SubscriptionPlan.YEARLY -> beginSubsPurchase("89.99usd_year", null)
                    SubscriptionPlan.MONTHLY_DISCOUNT -> beginSubsPurchase("9.99usd_month_discount", null)
                    SubscriptionPlan.YEARLY_DISCOUNT -> beginSubsPurchase("59.99usd_year_discount", null)
                    SubscriptionPlan.YEARLY_DISCOUNT_TEST -> beginSubsPurchase("59.99usd_year_discount", null)
                    else -> {}
                }
            }
        }
        tvSubscribeButtonText =
            findViewById<AppCompatTextView>(R.id.tv_subscribe_button_text)
        tvSubscribeRenewalDescription =
            findViewById<AppCompatTextView>(R.id.iv_subscribe_renewal_description)

        // Hint Plan
        hintPlan12 = findViewById(R.id.hint_plan12)
        hintPlan50 = findViewById(R.id.hint_plan50)
        hintPlanUnlimited = findViewById(R.id.hint_plan_unlimited)
        hintPlanAd = findViewById(R.id.hint_plan_ad)
        hintPlanRemoveAd =
            findViewById(
                ResourceUtils.getIdentifier(resources,
                    "hint_plan_remove_ad",
                    "id",
                    packageName
                )
            )

        tvPlan12Action = hintPlan12?.findViewById(R.id.tv_action)
        tvPlan50Action = hintPlan50?.findViewById(R.id.tv_action)
        tvUnlimitedAction = hintPlanUnlimited?.findViewById(R.id.tv_action)

        hintPlanUnlimited?.findViewById<AppCompatImageView>(R.id.iv_sale)?.visibility =
            View.VISIBLE

        tvUnlimitedOriginalPrice =
            hintPlanUnlimited?.findViewById<AppCompatTextView>(R.id.tv_uh_original_price)
                ?.apply { visibility = View.VISIBLE }

        tvUnlimitedOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        tvRemoveAdAction = hintPlanRemoveAd?.findViewById(R.id.tv_action)

        // Each hint product is bound with its id and the "inapp" type; the unlimited and
        // remove-ads ids come from MerchandiseCatalog rather than literals.
        hintPlanUnlimited?.apply {
            bindPurchaseView(this, MerchandiseCatalog.getUnlimitedHintsSku(), "inapp", null)
        }

        hintPlan50?.apply {
            bindPurchaseView(this, "5.99usd_50hints", "inapp", null)
        }

        hintPlan12?.apply {
            bindPurchaseView(this, "0.99_12hints", "inapp", null)
        }

        // The ad hint tile is bound with no product id or type.
        hintPlanAd?.apply {
            bindPurchaseView(this, null, null, null)
        }

        hintPlanRemoveAd?.apply {
            bindPurchaseView(this, MerchandiseCatalog.getRemoveAdsId(), "inapp", null)
        }

        loadView = findViewById(R.id.loading)
        // Returning true consumes every touch, so taps cannot reach the store views underneath
        // while loading is shown.
        loadView.setOnTouchListener { _, _ -> true }

        findViewById<AppCompatTextView>(R.id.tv_terms_of_service).apply {
            setOnClickListener {
                openUrl(termsUrl)
            }
        }

        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).apply {
            setOnClickListener {
                openUrl(privacyPolicyUrl)
            }
        }

        hintImage = findViewById(R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        tvHintCount = findViewById(R.id.tv_hint_count)

        // Sets the initial selection and currentPlan; this must run before the user can tap
        // subscribe.
        switchPlan(
            when {
                NetworkUtils.isFreeTrialVariant() && BaseStoreActivity.discountTestEnabled -> SubscriptionPlan.YEARLY_DISCOUNT_TEST
                NetworkUtils.isDiscountVariant() -> SubscriptionPlan.YEARLY_DISCOUNT
                else -> SubscriptionPlan.YEARLY
            }
        )

        // The promotional description and the auto-scrolling gallery are set up only in the
        // discount variants.
        if (NetworkUtils.isDiscountVariant() || (
                NetworkUtils.isFreeTrialVariant() &&
                    BaseStoreActivity.discountTestEnabled
            )
        ) {
            findViewById<TextView>(
                ResourceUtils.getIdentifier(resources,
                    "tv_unlock_and_unlimited_hints_description",
                    "id",
                    packageName
                )
            )?.let {
                // Swaps the fixed color code in the description's HTML for the
                // promotion_unlock_desc_value_color resource, then parses it in legacy mode.
                it.text =
                    HtmlCompat.fromHtml(
                        it.resources
                            .getString(R.string.unlock_pics_and_unlimited_hints_description)
                            .replace(
                                "#F85D74",
                                getString(R.string.promotion_unlock_desc_value_color),
                                false
                            ), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
            }

            findViewById<AutoScrollRecyclerView>(
                ResourceUtils.getIdentifier(resources,
                    "rv_auto_scroll",
                    "id",
                    packageName
                )
            ).also { rv ->
                val adapter =
                    GalleryPreviewAdapter(
                        this@ChristmasPromotionStoreActivity
                    ).apply {
                        // Starts auto-scrolling the list once the adapter reports that its data
                        // has loaded.
                        onDataLoadedListener =
                            RecyclerScrollCallback(
                                rv
                            )
                    }
                rv.adapter = adapter

                // The source key given to the view model depends on the variant; free trial is
                // checked first, so it wins if both checks are true.
                val sourceKey =
                    when {
                        NetworkUtils.isFreeTrialVariant() -> "ULypFlA-Zr"
                        NetworkUtils.isDiscountVariant() -> "0zBHo6DD7G"
                        else -> ""
                    }

                val factory =
                    CategoryViewModelFactory(
                        application,
                        sourceKey,
                        "store"
                    )
                // Scoped to this activity through ViewModelProvider, so the same CategoryViewModel
                // instance is kept across configuration changes.
                val viewModel =
                    ViewModelProvider(
                        this,
                        factory
                    ).get(CategoryViewModel::class.java)
                // Observed with the activity as lifecycle owner; only a result whose status
                // ordinal is 0 and whose data is non-null reaches the adapter.
                viewModel
                    .getListing()
                    .observe(this) { result ->
                        // Only the status with ordinal 0 submits the page
                        if (result.status.ordinal == 0) {
                            result.data?.let { adapter.submitList(it) }
                        }
                    }
            }
        }

        // Stores that the promotion has been shown, under the key written here.
        PrefUtils.putBoolean(
            this,
            "prefHalloweenPromotionShownWhenLaunchApp",
            true
        )
    }

    override fun getPageName(): String = "HintStore"

    override fun getSourceFrom(): String? = null

    /**
     * Records the store close before finishing; the close button also routes here, so both exits
     * are tracked.
     */
    override fun onBackPressed() {
        trackStoreClose()
        finish()
    }

    /**
     * Fills in the hint count, starts the frame animation (the drawable is cast to
     * AnimationDrawable, so the resource must be one), shows the overlay and hides it again when
     * the scale animation ends.
     */
    override fun showHintAnimation(hintCount: Int) {
        tvHintCount.text =
            getString(R.string.achievement_task_list_get_hint_animation, hintCount)
        hintImage.apply {
            setImageResource(R.drawable.hint_animation_change_image)
            (drawable as AnimationDrawable).start()
        }
        hintAnimation.visibility = View.VISIBLE

        val animation: Animation =
            AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
        animation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) = Unit

                override fun onAnimationRepeat(animation: Animation) = Unit

                override fun onAnimationEnd(animation: Animation) {
                    hintAnimation.visibility = View.GONE
                }
            }
        )
        hintAnimation.startAnimation(animation)
    }

    /**
     * Shows the blocking overlay and then binds and starts the billing helper; hideLoading undoes
     * both.
     */
    override fun showLoading() {
        loadView.visibility = View.VISIBLE
        subscriptionHelper.bind(this)
        subscriptionHelper.start(this)
    }

    /**
     * Branches on the enum's ordinal rather than its constants, so reordering SubscriptionPlan
     * changes which tile is highlighted. Ordinals with no branch leave all visibilities as they
     * were but are still stored in currentPlan.
     */
    private fun switchPlan(plan: SubscriptionPlan) {
        when (plan.ordinal) {
            // Weekly plan selected
            2 -> {
                weekNormalPlan?.visibility = View.INVISIBLE
                weekSelectedPlan?.visibility = View.VISIBLE
                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE

                vipPlanContent?.visibility = View.VISIBLE
                svipPlanContent?.visibility = View.INVISIBLE

                tvSubscribeButtonText?.text =
                    getString(R.string.christmas_promotion_store_btn_subscribe)
                tvSubscribeRenewalDescription?.setText(
                    R.string
                        .promotion_store_subscribe_button_description_weekly
                )
            }

            // Monthly plan selected
            1, 6, 12 -> {
                weekNormalPlan?.visibility = View.VISIBLE
                weekSelectedPlan?.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE

                vipPlanContent?.visibility = View.VISIBLE
                svipPlanContent?.visibility = View.INVISIBLE

                tvSubscribeButtonText?.text =
                    getString(R.string.christmas_promotion_store_btn_subscribe)
                tvSubscribeRenewalDescription?.setText(
                    R.string
                        .promotion_store_subscribe_button_description_monthly
                )
            }

            // Yearly plan selected
            0, 4, 11 -> {
                weekNormalPlan?.visibility = View.VISIBLE
                weekSelectedPlan?.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.INVISIBLE
                yearlyPlanSelected.visibility = View.VISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE

                vipPlanContent?.visibility = View.INVISIBLE
                svipPlanContent?.visibility = View.VISIBLE

                tvSubscribeButtonText?.text =
                    getString(R.string.christmas_promotion_store_btn_subscribe_year)
                tvSubscribeRenewalDescription?.setText(
                    R.string
                        .promotion_store_subscribe_button_description_yearly
                )
            }
        }
        // Requests layout on all three tiles after the visibility swaps, then records the
        // selection for the subscribe button.
        layoutPlanWeek?.requestLayout()
        yearlyPlan.requestLayout()
        monthlyPlan.requestLayout()
        currentPlan = plan
    }

    /**
     * Passes each touch event to DetectTouchUtils with the "bolts" tag before normal dispatch; the
     * return value comes only from the superclass.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch(
            "bolts",
            me
        )
        return super.dispatchTouchEvent(me)
    }

    /**
     * A nested (not inner) class, so it keeps a reference only to the recycler view and not to the
     * activity.
     */
    class RecyclerScrollCallback(private val recyclerView: AutoScrollRecyclerView) :
        GalleryPreviewAdapter.OnDataLoadedListener {
        override fun onDataLoaded() {
            AutoScrollRecyclerView.startAutoScroll(recyclerView)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
