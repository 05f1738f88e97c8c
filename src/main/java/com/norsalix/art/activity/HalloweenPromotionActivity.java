/*
 * Runs the Halloween promotion store screen. setupViews binds the layout, wires the plan cards and
 * buttons, preselects a plan and records that the screen was opened; updatePlanSelection then
 * switches each plan card between its normal and selected state and rewrites the subscribe button
 * texts. Store prices arrive through priceListener, which writes formatted prices into the views
 * that setupViews bound, so setupViews has to run first. The useHalloweenPricing flag decides
 * which of the two yearly cards is visible, which yearly price feeds the button description and
 * which plan is the default. PromotionGate decides whether the screen should open, partly from a
 * preference this activity sets when it is opened at app launch.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.TypefaceManager;
import com.ixvonix.lib.FlavorConfig;
import com.ixvonix.lib.BannerRemoveAdsViewModel;
import com.ixvonix.lib.StringFormatter;
import com.ixvonix.lib.HighlightTracker;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
import com.ixvonix.lib.SharedObserver;
import com.ixvonix.lib.SharedClickListener;
import com.ixvonix.lib.SharedRunnable;
import com.ixvonix.lib.SubscriptionPlan;
import com.ixvonix.lib.SharedViewClickListener;
import com.ixvonix.lib.ResourceUtils;
import com.ixvonix.lib.PromotionClickListener;
import com.ixvonix.lib.PromotionPlanClickListener;
import com.ixvonix.lib.SaveSyncManager;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PromotionViewClickListener;
import com.ixvonix.lib.StoreBannerObserver;
import com.ixvonix.lib.SkuPrice;
import com.ixvonix.lib.PrefUtils;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.PromotionRemoveAdsView;
import com.norsalix.art.view.StoreBannerView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Display different kind Premium
 */
public final class HalloweenPromotionActivity extends BaseStoreActivity {

    /**
     * Maps each SKU id in the update to the views that show that plan's price, and ignores unknown
     * ids. The normal and selected copies of a card get the same text, so changing the selection
     * never shows a stale price.
     */
    @NotNull
    public final PriceUpdateListener priceListener = new PriceUpdateListener() {
        @Override
        public void onPricesUpdated(@NotNull HashMap<String, SkuPrice> priceMap) {
            for (Map.Entry<String, SkuPrice> entry : priceMap.entrySet()) {
                String key = entry.getKey();
                SkuPrice value = entry.getValue();
                switch (key) {
                    case "59.99usd_year_discount": {
                        tvYearlyPlanPriceNormal.setText(value.getFormattedPrice());
                        tvYearlyPlanPriceSelected.setText(value.getFormattedPrice());
                        // The button description follows whichever yearly card is on screen. It
                        // takes this SKU only when Halloween pricing is off and the 39.99 yearly
                        // SKU only when it is on, replacing the literal dollar amount set in
                        // setupViews.
                        if (!useHalloweenPricing) {
                            tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, value.getFormattedPrice()));
                        }
                        break;
                    }
                    case "39.99usd_year": {
                        tvYearlyPlanHalloweenPriceNormal.setText(value.getFormattedPrice());
                        tvYearlyPlanHalloweenPriceSelected.setText(value.getFormattedPrice());
                        if (useHalloweenPricing) {
                            tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, value.getFormattedPrice()));
                        }
                        break;
                    }
                    case "89.99usd_year": {
                        // The original price text is built with "%s%s" from the formatted price
                        // and the yearly label, and the yearly card shows it struck through.
                        String originalPrice = StringFormatter.format(new Object[]{value.getFormattedPrice(), getString(R.string.yearly)}, 2, "%s%s", "format(...)");
                        tvYearlyPlanOriginalPriceNormal.setText(originalPrice);
                        tvYearlyPlanOriginalPriceSelected.setText(originalPrice);
                        break;
                    }
                    case "9.99usd_month_discount": {
                        tvMonthlyPlanPriceNormal.setText(value.getFormattedPrice());
                        tvMonthlyPlanPriceSelected.setText(value.getFormattedPrice());

                        // Daily price divides the micros by 1,000,000 to get the currency amount,
                        // then by 30 days. For example, 9,990,000 micros gives 9.99 / 30 = 0.333,
                        // printed as "0.33" after the currency code. The step is skipped when
                        // micros are null.
                        if (value.getPriceAmountMicros() != null) {
                            String daysPrice = StringFormatter.format(new Object[]{(value.getPriceAmountMicros() / 1000000.0) / 30.0}, 1, "%.2f", "format(...)");
                            // These daily views are bound only when the daily price layout is on
                            // and their ids resolve, so each can be null.
                            if (tvPriceDaysSelected != null) {
                                tvPriceDaysSelected.setText(getResources().getString(R.string.one_day, value.getPriceCurrencyCode() + daysPrice));
                            }
                            if (tvPriceDaysNormal != null) {
                                tvPriceDaysNormal.setText(getResources().getString(R.string.one_day, value.getPriceCurrencyCode() + daysPrice));
                            }
                        }
                        break;
                    }
                    case "12.99usd_month": {
                        String originalPrice = StringFormatter.format(new Object[]{value.getFormattedPrice(), getString(R.string.monthly)}, 2, "%s%s", "format(...)");
                        // Set only when the monthly card's layout contains the original-price
                        // labels.
                        if (tvMonthlyPlanOriginalPriceNormal != null) {
                            tvMonthlyPlanOriginalPriceNormal.setText(originalPrice);
                        }
                        if (tvMonthlyPlanOriginalPriceSelected != null) {
                            tvMonthlyPlanOriginalPriceSelected.setText(originalPrice);
                        }
                        break;
                    }
                    case "4.99usd_week": {
                        tvWeeklyPlanPriceNormal.setText(value.getFormattedPrice());
                        tvWeeklyPlanPriceSelected.setText(value.getFormattedPrice());
                        break;
                    }
                    case "6.99_remove_ads": {
                        // These are the same four store flags under which setupViews binds
                        // removeAdView, so removeAdView is assigned whenever this branch runs.
                        if (NetworkUtils.isRemoveAdsStore() ||
                                NetworkUtils.isRemoveAdsDiscountStore() ||
                                NetworkUtils.isHalloweenPriceStore() ||
                                NetworkUtils.isHalloweenBundleStore()) {
                            // Inside the Halloween IAP interval this price goes to
                            // setOriginalPrice, and in the discount store the 5.99 SKU below
                            // supplies setPrice. Outside the interval this price goes to setPrice.
                            if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                                removeAdView.setOriginalPrice(value.getFormattedPrice());
                            } else {
                                removeAdView.setPrice(value.getFormattedPrice());
                            }
                        }
                        break;
                    }
                    case "5.99usd_removeads": {
                        // isRemoveAdsDiscountStore is one of the flags that bind removeAdView, so
                        // the view exists here as well.
                        if (NetworkUtils.isRemoveAdsDiscountStore() && HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                            removeAdView.setPrice(value.getFormattedPrice());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Returns the single listener instance, so every caller registers the same object.
     */
    @Override
    @NotNull
    public final PriceUpdateListener getPriceListener() {
        return priceListener;
    }

    /**
     * Static, process-wide flag read by PromotionGate; while it is true the gate returns false.
     */
    public static boolean promotionShown = false;

    public static final class PromotionGate {
        /**
         * Returns true only when four conditions hold: the new event tab, if that flavor is on, is
         * enabled in remote config; the flavor has the Halloween store; the static flag and the
         * launch preference are both unset; and remote config enables the Halloween store. Every
         * other case returns false.
         */
        public static boolean shouldShowPromotion(@NotNull Context context) {
            if (FlavorConfig.enableNewEventTab) {
                if (!FirebaseRemoteConfigManager.Companion.getInstance(context).isNewEventTabEnabled()) {
                    return false;
                }
            }
            if (FlavorConfig.halloweenStore &&
                    !promotionShown &&
                    !PrefUtils.getBoolean(context, "prefHalloweenPromotionShownWhenLaunchApp", false)) {
                return FirebaseRemoteConfigManager.Companion.getInstance(context).isHalloweenStoreEnabled();
            }
            return false;
        }
    }

    public View planContentWeek, planContentMonth, planContentYear;
    public AppCompatImageView ivCloseBtn;
    public View weeklyPlanNormal, weeklyPlan;
    public View weeklyPlanSelected;
    public View monthlyPlanNormal;
    public View monthlyPlan;
    public View monthlyPlanSelected;
    public View yearlyPlanNormal;
    public View yearlyPlan;
    public View yearlyPlanSelected;
    public View yearlyPlanHalloweenNormal;
    public View yearlyPlanHalloween;
    public View yearlyPlanHalloweenSelected;

    public AppCompatTextView tvTopTitle, tvTopTitleShadow;
    public AppCompatTextView tvDate;
    public AppCompatTextView tvWeeklyPlanPriceNormal, tvWeeklyPlanPriceSelected;
    public AppCompatTextView tvMonthlyPlanPriceNormal, tvMonthlyPlanPriceSelected;
    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceNormal, tvMonthlyPlanOriginalPriceSelected;
    public AppCompatTextView tvYearlyPlanPriceNormal, tvYearlyPlanPriceSelected;
    public AppCompatTextView tvYearlyPlanOriginalPriceNormal, tvYearlyPlanOriginalPriceSelected;

    public AppCompatTextView tvYearlyPlanHalloweenPriceNormal, tvYearlyPlanHalloweenPriceSelected;
    public AppCompatTextView tvYearlyPlanHalloweenOriginalPriceNormal, tvYearlyPlanHalloweenOriginalPriceSelected;

    public AppCompatTextView tvSubscribeBtnText, tvSubscribeBtnDescription, tvSubscribeRenewalDescription;

    /**
     * Bound only under the remove-ads or Halloween store flags checked in setupViews, and stays
     * null otherwise.
     */
    public PromotionRemoveAdsView removeAdView;

    @Nullable
    public AppCompatTextView tvPriceDaysNormal,tvPriceDaysSelected;

    /**
     * Computed at construction from the Halloween IAP interval and two store flags. setupViews,
     * updatePlanSelection and priceListener read it to choose between the regular and Halloween
     * yearly cards.
     */
    public boolean useHalloweenPricing = HalloweenActivityInterval.Companion.isInHalloweenIAPInterval() || NetworkUtils.isHalloweenPriceStore() || NetworkUtils.isHalloweenBundleStore();

    /**
     * Last plan passed to updatePlanSelection, recorded even when its ordinal matches no branch.
     */
    public SubscriptionPlan selectedPlan;

    @Nullable
    public StoreBannerView storeBannerView;

    @Override
    public final void setupViews() {
        // The layout must be set before any of the findViewById calls below, because every lookup
        // depends on it.
        setContentView(R.layout.activity_halloween_promotion);
        if(NetworkUtils.isTaskListPrefetchEnabled()){
            ViewModelProvider provider = new ViewModelProvider(this, new TaskListViewModelFactory());
            provider.get(TaskListViewModel.class).getTaskList().observe(this, new SharedObserver(this,2));
        }
        ivCloseBtn = findViewById(R.id.iv_close_btn);
        ivCloseBtn.setOnClickListener(new PromotionViewClickListener(this, 0));
        ivCloseBtn.setImageResource(R.drawable.ic_back_premium_halloween_mirror);
        tvTopTitle = findViewById(R.id.tv_top_title);
        tvTopTitle.setTypeface(TypefaceManager.Companion.getTypeface(this, "Exo2-Black.ttf"));
        tvTopTitle.post(new SharedRunnable(this, 13));
        tvTopTitleShadow = findViewById(R.id.tv_top_title_shadow);
        tvTopTitleShadow.setTypeface(TypefaceManager.Companion.getTypeface(this, "Exo2-Black.ttf"));
        tvDate = findViewById(R.id.tv_date);
        planContentWeek = findViewById(R.id.cl_plan_content_week);
        planContentMonth = findViewById(R.id.cl_plan_content_month);
        planContentYear = findViewById(R.id.cl_plan_content_year);
        // The banner id is resolved by name at runtime, so a layout without it can leave
        // storeBannerView null, and the banner observers are then skipped.
        int bannerViewId = ResourceUtils.getIdentifier(getResources(), "store_banner_view", "id", getPackageName());
        storeBannerView = findViewById(bannerViewId);
        if (storeBannerView != null) {
            ViewModelProvider provider = new ViewModelProvider(this, new TaskListViewModelFactory());
            provider.get(TaskListViewModel.class).getTaskList().observe(this, new StoreBannerObserver(0,this, storeBannerView));
            // Added to the lifecycle here and removed again in finish.
            getLifecycle().addObserver(storeBannerView);
        }
        weeklyPlan = findViewById(R.id.layout_plan_week);
        //normal状态
        weeklyPlanNormal = weeklyPlan.findViewById(R.id.cl_week_normal);
        weeklyPlanSelected = weeklyPlan.findViewById(R.id.cl_week_selected);
        // Every plan card reuses the same child ids, such as tv_price_normal and
        // tv_price_selected, so lookups are scoped to the card's container; an activity-wide
        // lookup could return another card's view.
        tvWeeklyPlanPriceNormal = weeklyPlan.findViewById(R.id.tv_price_normal);
        tvWeeklyPlanPriceSelected = weeklyPlan.findViewById(R.id.tv_price_selected);
        weeklyPlan.setOnClickListener(new PromotionClickListener(this, 1));

        yearlyPlan = findViewById(R.id.layout_plan_year);
        yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_year_normal);
        yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_year_selected);
        tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal);
        tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected);
        tvYearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal);
        tvYearlyPlanOriginalPriceSelected = yearlyPlan.findViewById(R.id.tv_original_price_selected);
        yearlyPlan.setOnClickListener(new PromotionPlanClickListener(this, 1));
        // Paint.setFlags replaces the whole flag set, so these original-price labels keep only
        // strike-through.
        tvYearlyPlanOriginalPriceSelected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYearlyPlanOriginalPriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The Halloween yearly card has the same inner ids as the regular yearly card, and only
        // one of the two is made visible below.
        yearlyPlanHalloween = findViewById(R.id.layout_plan_year_halloween);
        yearlyPlanHalloweenNormal = yearlyPlanHalloween.findViewById(R.id.cl_year_normal);
        yearlyPlanHalloweenSelected = yearlyPlanHalloween.findViewById(R.id.cl_year_selected);
        tvYearlyPlanHalloweenPriceNormal = yearlyPlanHalloween.findViewById(R.id.tv_price_normal);
        tvYearlyPlanHalloweenPriceSelected = yearlyPlanHalloween.findViewById(R.id.tv_price_selected);
        tvYearlyPlanHalloweenOriginalPriceNormal = yearlyPlanHalloween.findViewById(R.id.tv_original_price_normal);
        tvYearlyPlanHalloweenOriginalPriceSelected = yearlyPlanHalloween.findViewById(R.id.tv_original_price_selected);
        yearlyPlanHalloween.setOnClickListener(new PromotionViewClickListener(this, 1));
        tvYearlyPlanHalloweenOriginalPriceSelected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYearlyPlanHalloweenOriginalPriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        monthlyPlan = findViewById(R.id.layout_plan_month);
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal);
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected);

        // Daily price ids are looked up by name and only for the daily layout. An id of 0 means
        // the resource is absent, which leaves the fields null for priceListener's checks.
        if(NetworkUtils.isDailyPriceLayout()){
            int daysSelectId = ResourceUtils.getIdentifier(getResources(), "tv_price_days_select", "id", getPackageName());
            if (daysSelectId != 0) {
                tvPriceDaysSelected = monthlyPlan.findViewById(daysSelectId);
            }
            int daysNormalId = ResourceUtils.getIdentifier(getResources(), "tv_price_days_normal", "id", getPackageName());
            if (daysNormalId != 0) {
                tvPriceDaysNormal = monthlyPlan.findViewById(daysNormalId);
            }
        }
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal);
        // The original-price labels may be missing from the monthly card, so they are nullable and
        // are struck through only when found.
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected);
        tvMonthlyPlanOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal);
        tvMonthlyPlanOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected);
        if (tvMonthlyPlanOriginalPriceNormal != null) {
            tvMonthlyPlanOriginalPriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (tvMonthlyPlanOriginalPriceSelected != null) {
            tvMonthlyPlanOriginalPriceSelected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        monthlyPlan.setOnClickListener(new SharedClickListener(this, 13));

        // Exactly one of the two yearly cards is shown; INVISIBLE rather than GONE keeps the
        // hidden card's space in the layout.
        if (useHalloweenPricing) {
            yearlyPlan.setVisibility(View.INVISIBLE);
            yearlyPlanHalloween.setVisibility(View.VISIBLE);
        } else {
            yearlyPlan.setVisibility(View.VISIBLE);
            yearlyPlanHalloween.setVisibility(View.INVISIBLE);
        }

        // With the daily price layout the weekly card is not forced visible and keeps the
        // visibility its layout declares.
        if(!NetworkUtils.isDailyPriceLayout()){
            weeklyPlan.setVisibility(View.VISIBLE);
        }
        monthlyPlan.setVisibility(View.VISIBLE);

        // removeAdView is bound only under these four store flags, and priceListener's remove-ads
        // cases check the same flags before using it.
        if (NetworkUtils.isRemoveAdsDiscountStore() ||
                NetworkUtils.isHalloweenPriceStore() ||
                NetworkUtils.isRemoveAdsStore() ||
                NetworkUtils.isHalloweenBundleStore()) {
            int removeAdId = ResourceUtils.getIdentifier(getResources(), "remove_ad", "id", getPackageName());
            removeAdView = findViewById(removeAdId);
            removeAdView.setOnClickListener(new SharedViewClickListener(this, 13));
            BannerRemoveAdsViewModel bannerRemoveAdsViewViewModel = new ViewModelProvider(this).get(BannerRemoveAdsViewModel.class);
            // The remove-ads view builds its own observer for the view model's data, tied to this
            // activity's lifecycle.
            bannerRemoveAdsViewViewModel.data.observe(this, removeAdView.createObserver(bannerRemoveAdsViewViewModel));
        }

        View subscribeButton = findViewById(R.id.cl_subscribe_button);
        subscribeButton.setOnClickListener(new PromotionClickListener(this, 2));
        tvSubscribeBtnText = findViewById(R.id.tv_subscribe_button_text);
        tvSubscribeBtnDescription = findViewById(R.id.iv_subscribe_description);
        tvSubscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description);
        // This dollar amount is a placeholder until priceListener delivers the store's formatted
        // yearly price.
        tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, useHalloweenPricing ? "$39.99" : "$59.99"));

        AppCompatTextView termsOfService = findViewById(R.id.tv_terms_of_service);
        termsOfService.setOnClickListener(new PromotionClickListener(this, 0));
        AppCompatTextView privacyPolicy = findViewById(R.id.tv_privacy_policy);
        privacyPolicy.setOnClickListener(new PromotionPlanClickListener(this, 0));

        // An explicit highlight_sku extra chooses the preselected plan whatever
        // useHalloweenPricing is; for example, "59.99usd_year_discount" always selects
        // YEARLY_DISCOUNT. Missing or unknown values report no highlight and fall back to the
        // default yearly plan for the current pricing.
        String sku = getIntent().getStringExtra("highlight_sku");
        if (sku != null) {
            switch (sku) {
                case "9.99usd_month_discount":
                    updatePlanSelection(SubscriptionPlan.MONTHLY_DISCOUNT);
                    break;
                case "59.99usd_year_discount":
                    updatePlanSelection(SubscriptionPlan.YEARLY_DISCOUNT);
                    break;
                case "4.99usd_week":
                    updatePlanSelection(SubscriptionPlan.WEEKLY);
                    break;
                case "9.99usd_year_discount":
                    updatePlanSelection(SubscriptionPlan.YEARLY_XMAS_DISCOUNT);
                    break;
                case "5.99usd_month_discount":
                    updatePlanSelection(SubscriptionPlan.MONTHLY_XMAS_DISCOUNT);
                    break;
                case "39.99usd_year_xmas":
                    updatePlanSelection(SubscriptionPlan.YEARLY_XMAS_DISCOUNT_3999);
                    break;
                case "39.99usd_year":
                    updatePlanSelection(SubscriptionPlan.YEARLY_DISCOUNT_3999);
                    break;
                default:
                    HighlightTracker.Companion.onNoHighlight();
                    updatePlanSelection(useHalloweenPricing ? SubscriptionPlan.YEARLY_DISCOUNT_3999 : SubscriptionPlan.YEARLY_DISCOUNT);
                    break;
            }
        } else {
            HighlightTracker.Companion.onNoHighlight();
            updatePlanSelection(useHalloweenPricing ? SubscriptionPlan.YEARLY_DISCOUNT_3999 : SubscriptionPlan.YEARLY_DISCOUNT);
        }

        PrefUtils.putLong(System.currentTimeMillis(), this,
                "prefLastChristmasPromotionTimestamp");
        SaveSyncManager.showDifferentDeviceDialog(this, "type_shared_preference");
        // Opening from first launch or the open screen sets the preference that makes
        // PromotionGate return false while it stays set, so the launch-time promotion is not
        // offered again.
        if (Intrinsics.areEqual(getSourceFrom(), "first_open") ||
                Intrinsics.areEqual(getSourceFrom(), "openscreen")) {
            PrefUtils.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true);
        }
        // Inside the Halloween IAP interval the title and its shadow copy get the Halloween text
        // and the date label appears; otherwise the layout's own texts stay.
        if(HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()){
            tvTopTitle.setText(getString(R.string.halloween_promotion_store_premium));
            tvTopTitleShadow.setText(getString(R.string.halloween_promotion_store_premium));
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public final String getSourceFrom() {
        // Returns the "from" extra, or null when there is no intent or no such extra; setupViews
        // compares it with "first_open" and "openscreen".
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("from");
        }
        return null;
    }

    @Override
    public final void onPageSelected(int position) {

    }

    @NotNull
    @Override
    public final String getPageName() {
        return "ChristmasPage";
    }

    @Override
    public final void onBackPressed() {
        // A true "disable_back" extra makes the back press do nothing.
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            super.onBackPressed();
        }
    }

    @Override
    public final void finish() {
        // After finishing, this can open the task list with every extra of this intent forwarded,
        // and then it detaches the banner from the lifecycle it joined in setupViews.
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            startActivityWithBrandSafety(this, PaintingTaskListActivity.Companion.createIntent(this).putExtras(getIntent()));
        }
        StoreBannerView storeBannerView = this.storeBannerView;
        if (storeBannerView != null) {
            getLifecycle().removeObserver(storeBannerView);
        }
    }

    /**
     * Logs the call, returns without action for a null intent, and reports the intent to
     * BrandSafetyUtils before starting it from the given context.
     */
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported before normal dispatch, and the dispatch result is returned
        // unchanged.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    //点击状态切换
    public final void updatePlanSelection(SubscriptionPlan plan) {
        // Branches on the SubscriptionPlan ordinal, so reordering that enum's constants changes
        // which branch a plan takes. An ordinal matching no case leaves all views as they were but
        // still records the plan.
        switch (plan.ordinal()) {
            // weekly plan selected
            case 2:
                weeklyPlanNormal.setVisibility(View.INVISIBLE);
                weeklyPlanSelected.setVisibility(View.VISIBLE);
                // Unselected yearly cards show the normal state of whichever yearly card
                // useHalloweenPricing makes visible, and both selected states are hidden.
                yearlyPlanNormal.setVisibility(useHalloweenPricing ? View.INVISIBLE : View.VISIBLE);
                yearlyPlanSelected.setVisibility(View.INVISIBLE);
                yearlyPlanHalloweenNormal.setVisibility(useHalloweenPricing ? View.VISIBLE : View.INVISIBLE);
                yearlyPlanHalloweenSelected.setVisibility(View.INVISIBLE);
                monthlyPlanNormal.setVisibility(View.VISIBLE);
                monthlyPlanSelected.setVisibility(View.INVISIBLE);

                // The yearly price description is hidden for non-yearly plans and shown again in
                // the yearly branch.
                tvSubscribeBtnDescription.setVisibility(View.GONE);
                planContentWeek.setVisibility(View.VISIBLE);
                planContentMonth.setVisibility(View.INVISIBLE);
                planContentYear.setVisibility(View.INVISIBLE);
                // Weekly and monthly use the same button text and differ only in the renewal
                // description.
                tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_weekly);
                break;
            // monthly plan selected
            case 6:
                weeklyPlanNormal.setVisibility(View.VISIBLE);
                weeklyPlanSelected.setVisibility(View.INVISIBLE);
                yearlyPlanNormal.setVisibility(useHalloweenPricing ? View.INVISIBLE : View.VISIBLE);
                yearlyPlanSelected.setVisibility(View.INVISIBLE);
                yearlyPlanHalloweenNormal.setVisibility(useHalloweenPricing ? View.VISIBLE : View.INVISIBLE);
                yearlyPlanHalloweenSelected.setVisibility(View.INVISIBLE);
                monthlyPlanNormal.setVisibility(View.INVISIBLE);
                monthlyPlanSelected.setVisibility(View.VISIBLE);

                tvSubscribeBtnDescription.setVisibility(View.GONE);
                planContentWeek.setVisibility(View.INVISIBLE);
                planContentMonth.setVisibility(View.VISIBLE);
                planContentYear.setVisibility(View.INVISIBLE);
                tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly);
                break;
            // yearly plans selected
            case 4:
            case 7:
            case 8:
            case 9:
                weeklyPlanNormal.setVisibility(View.VISIBLE);
                weeklyPlanSelected.setVisibility(View.INVISIBLE);
                yearlyPlanNormal.setVisibility(View.INVISIBLE);
                // Four ordinals share this branch. The selected state goes to the visible yearly
                // card and both normal states are hidden, so the yearly slot shows exactly one
                // view.
                yearlyPlanSelected.setVisibility(useHalloweenPricing ? View.INVISIBLE : View.VISIBLE);
                yearlyPlanHalloweenNormal.setVisibility(View.INVISIBLE);
                yearlyPlanHalloweenSelected.setVisibility(useHalloweenPricing ? View.VISIBLE : View.INVISIBLE);
                monthlyPlanNormal.setVisibility(View.VISIBLE);
                monthlyPlanSelected.setVisibility(View.INVISIBLE);

                tvSubscribeBtnDescription.setVisibility(View.VISIBLE);
                planContentWeek.setVisibility(View.INVISIBLE);
                planContentMonth.setVisibility(View.INVISIBLE);
                planContentYear.setVisibility(View.VISIBLE);
                // The daily price layout uses a larger yearly button text.
                if (NetworkUtils.isDailyPriceLayout()) {
                    tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year_large));
                } else {
                    tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));
                }
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly);
                break;
            default:
                break;
        }
        // Each card is laid out again after its child visibilities change.
        weeklyPlan.requestLayout();
        yearlyPlan.requestLayout();
        monthlyPlan.requestLayout();
        yearlyPlanHalloween.requestLayout();
        selectedPlan = plan;
    }
}
