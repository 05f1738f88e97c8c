/*
 * Shows a subscription promotion screen with three plan cards (weekly, monthly and yearly), lets
 * the user pick one, and fills in store prices as they arrive. setupViews binds every view into
 * fields and wires the click listeners. It then picks the starting plan from the "highlight_sku"
 * extra through switchPlan, which toggles each card's normal and selected layouts and rewrites the
 * button texts. The price listener, exposed through getPriceListener, writes formatted prices into
 * those same fields, so it depends on setupViews having bound them first. Intent extras control
 * back handling, the reported source and whether finishing opens the painting task list, while
 * LaunchIntentFactory decides which store or promotion activity to open and builds its intent.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.FlavorConfig;
import com.ixvonix.lib.TypefaceManager;
import com.ixvonix.lib.StringFormatter;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.MonthlyPlanClickListener;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.PromotionButtonClickListener;
import com.ixvonix.lib.PromotionOptionClickListener;
import com.ixvonix.lib.ResourceUtils;
import com.ixvonix.lib.SaveSyncManager;
import com.ixvonix.lib.SkuPrice;
import com.ixvonix.lib.SubscriptionPlan;
import com.ixvonix.lib.TermsOfServiceClickListener;
import com.ixvonix.lib.TitlePostRunnable;
import com.ixvonix.lib.YearlyPlanClickListener;
import com.paint.by.numbers.color.fun.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The store page itself. Its view fields start out null and are filled only in setupViews. Every
 * method that reads a non-nullable field throws an uninitialized-property exception if setupViews
 * has not run yet, so setupViews must come before switchPlan and before any price update.
 */
public final class ChristmasPromotionActivity extends BaseStoreActivity {

    public static final int DEFAULT_CODE;

    /**
     * Bound only when NetworkUtils.isWeeklyPriceVariant() is true during setupViews, and otherwise
     * left null. This is why the price listener null-checks this field and its selected twin and
     * skips them quietly instead of throwing.
     */
    @Nullable
    public AppCompatTextView tvMonthlyOriginalPriceNormal;
    @Nullable
    public AppCompatTextView tvMonthlyOriginalPriceSelected;
    /**
     * Each plan is a clickable card (weeklyPlan, yearlyPlan, monthlyPlan) that holds a normal
     * sublayout and a selected sublayout. Each case of switchPlan shows one of the pair and hides
     * the other. Every card has price views in both sublayouts, and prices are always written to
     * both, so the card shows the price in either state.
     */
    public View weeklyPlan;
    public View weeklyPlanNormal;
    public View weeklyPlanSelected;
    public AppCompatTextView tvWeeklyPlanPriceNormal;
    public AppCompatTextView tvWeeklyPlanPriceSelected;
    /**
     * Yearly card fields. Unlike the weekly card, the yearly card also has original-price views in
     * both states. They are filled by the price listener with either PriceFormatter text or a
     * per-week figure, depending on the weekly-price variant.
     */
    public View yearlyPlan;
    public View yearlyPlanNormal;
    public View yearlyPlanSelected;
    public AppCompatTextView tvYearlyPlanPriceNormal;
    public AppCompatTextView tvYearlyPlanPriceSelected;
    public AppCompatTextView tvYearlyPlanOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanOriginalPriceSelected;
    /**
     * The monthly card mirrors the weekly one: a container, two state sublayouts and two price
     * views. Its optional original-price views are the nullable fields declared above.
     */
    public View monthlyPlan;
    public View monthlyPlanNormal;
    public View monthlyPlanSelected;
    public AppCompatTextView tvMonthlyPlanPriceNormal;
    public AppCompatTextView tvMonthlyPlanPriceSelected;
    /**
     * Subscribe-area texts. The button label and the renewal line are rewritten on every
     * switchPlan call. The description below the button is visible only for the yearly plan, and
     * the price listener fills it with the yearly price.
     */
    public AppCompatTextView tvSubscribeBtnText;
    public AppCompatTextView tvSubscribeBtnDescription;
    public AppCompatTextView tvSubscribeRenewalDescription;
    /**
     * Alternative content blocks. switchPlan shows planContentVip for the weekly and monthly plans
     * and planContentSvip for the yearly plan. Both are looked up by resource name at runtime in
     * setupViews.
     */
    public View planContentVip;
    public View planContentSvip;

    /**
     * The last plan passed to switchPlan. It is assigned only after all of that method's view
     * updates succeed, so it keeps its old value if an unbound field throws first. It stays null
     * until setupViews makes the initial selection.
     */
    public SubscriptionPlan selectedPlan;
    /**
     * Set in setupViews before anything is posted to it, so the posted title work finds it already
     * bound.
     */
    public AppCompatTextView tvTopTitle;

    /**
     * Receives a map from SKU id to price and updates the card that matches each key. Keys other
     * than the three known SKUs are skipped, and an empty map changes nothing. Because it writes
     * straight into view fields, it must not run before setupViews, or a still-null required view
     * throws.
     */
    @NotNull
    public final BaseStoreActivity.PriceUpdateListener priceUpdateListener = new BaseStoreActivity.PriceUpdateListener() {
        @Override
        public final void onPricesUpdated(@NotNull HashMap<String, SkuPrice> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            ChristmasPromotionActivity christmasPromotionActivity = ChristmasPromotionActivity.this;
            for (Map.Entry<String, SkuPrice> entry : map.entrySet()) {
                String key = entry.getKey();
                SkuPrice value = entry.getValue();
                // The hash comparison narrows the key to one candidate branch, and the equals call
                // confirms it. A different string with a colliding hash therefore falls through
                // without touching any view.
                int hashCode = key.hashCode();
                if (hashCode != -1506692057) {
                    if (hashCode != -111918205) {
                        if (hashCode == 2112495386 && key.equals("12.99usd_month")) {
                            // The monthly price goes into both the normal and the selected text
                            // views, so it is correct whichever sublayout is currently visible.
                            TextView textView = christmasPromotionActivity.tvMonthlyPlanPriceNormal;
                            if (textView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceNormal");
                                throw null;
                            }
                            textView.setText(value.getFormattedPrice());
                            TextView textView2 = christmasPromotionActivity.tvMonthlyPlanPriceSelected;
                            if (textView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceSelected");
                                throw null;
                            }
                            textView2.setText(value.getFormattedPrice());
                            // Only in the weekly-price variant is the monthly price also shown as
                            // a per-week figure, using the optional original-price views.
                            if (NetworkUtils.isWeeklyPriceVariant()) {
                                Object[] objArr = new Object[3];
                                objArr[0] = value.getPriceCurrencyCode();
                                Long priceMicros = value.getPriceAmountMicros();
                                // The micros value is divided by 1,000,000 in long arithmetic
                                // before the float division, so fractional units are dropped. For
                                // example, 12,990,000 micros gives 12, and 12 / 4.0 gives 3.0. A
                                // null micros value passes null as the number argument instead.
                                objArr[1] = priceMicros != null ? Float.valueOf(((float) (priceMicros.longValue() / 1000000)) / 4.0f) : null;
                                objArr[2] = christmasPromotionActivity.getString(R.string.weekly);
                                // The arguments are the currency code, the amount and the
                                // localized weekly label, in the order the "%s%.2f%s" pattern
                                // expects. The amount is printed with two decimals.
                                String weeklyPrice = StringFormatter.format(objArr, 3, "%s%.2f%s", "format(...)");
                                // These views are null outside the weekly variant, so each is
                                // written only if it was bound.
                                AppCompatTextView appCompatTextView = christmasPromotionActivity.tvMonthlyOriginalPriceNormal;
                                if (appCompatTextView != null) {
                                    appCompatTextView.setText(weeklyPrice);
                                }
                                AppCompatTextView appCompatTextView2 = christmasPromotionActivity.tvMonthlyOriginalPriceSelected;
                                if (appCompatTextView2 != null) {
                                    appCompatTextView2.setText(weeklyPrice);
                                }
                            }
                        }
                    } else if (key.equals("89.99usd_year")) {
                        // The yearly price fills both card states. The same formatted price is
                        // then also placed in the subscribe-button description further down.
                        TextView textView3 = christmasPromotionActivity.tvYearlyPlanPriceNormal;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceNormal");
                            throw null;
                        }
                        textView3.setText(value.getFormattedPrice());
                        TextView textView4 = christmasPromotionActivity.tvYearlyPlanPriceSelected;
                        if (textView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceSelected");
                            throw null;
                        }
                        textView4.setText(value.getFormattedPrice());
                        String originalPrice;
                        if (NetworkUtils.isWeeklyPriceVariant()) {
                            Object[] objArr = new Object[3];
                            objArr[0] = value.getPriceCurrencyCode();
                            Long priceMicros = value.getPriceAmountMicros();
                            // Uses the same whole-unit truncation as the monthly branch, divided
                            // by 52 weeks instead of 4. For example, 89,990,000 micros gives 89,
                            // and 89 / 52.0 is about 1.71, which is shown as a two-decimal amount.
                            objArr[1] = priceMicros != null ? Float.valueOf(((float) (priceMicros.longValue() / 1000000)) / 52.0f) : null;
                            objArr[2] = christmasPromotionActivity.getString(R.string.weekly);
                            originalPrice = StringFormatter.format(objArr, 3, "%s%.2f%s", "format(...)");
                        } else {
                            // Outside the weekly variant, the original-price text comes from
                            // PriceFormatter and is given only the currency code, not the fetched
                            // amount. In this same case setupViews has already set strikethrough
                            // paint on both target views.
                            originalPrice = BaseStoreActivity.PriceFormatter.formatOriginalPrice(christmasPromotionActivity, value.getPriceCurrencyCode());
                        }
                        TextView textView5 = christmasPromotionActivity.tvYearlyPlanOriginalPriceNormal;
                        if (textView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceNormal");
                            throw null;
                        }
                        textView5.setText(originalPrice);
                        TextView textView6 = christmasPromotionActivity.tvYearlyPlanOriginalPriceSelected;
                        if (textView6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceSelected");
                            throw null;
                        }
                        textView6.setText(originalPrice);
                        TextView textView7 = christmasPromotionActivity.tvSubscribeBtnDescription;
                        if (textView7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                            throw null;
                        }
                        // Replaces the fixed "$59.99" text that setupViews put in the description
                        // with the store's formatted yearly price.
                        textView7.setText(christmasPromotionActivity.getString(R.string.christmas_promotion_store_btn_subscribe_description, value.getFormattedPrice()));
                    }
                } else if (key.equals("4.99usd_week")) {
                    // The weekly SKU only updates its two price views. It has no original-price or
                    // description text to change.
                    TextView textView8 = christmasPromotionActivity.tvWeeklyPlanPriceNormal;
                    if (textView8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceNormal");
                        throw null;
                    }
                    textView8.setText(value.getFormattedPrice());
                    TextView textView9 = christmasPromotionActivity.tvWeeklyPlanPriceSelected;
                    if (textView9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceSelected");
                        throw null;
                    }
                    textView9.setText(value.getFormattedPrice());
                }
            }
        }
    };

    static {
        DEFAULT_CODE = 0;
        new LaunchIntentFactory();
    }

    /**
     * Closes the page first. Then, if the launching intent carried "launch_task_list_activity" set
     * to true, it opens the painting task list with every extra of this intent copied, so values
     * such as "from" are passed along. LaunchIntentFactory writes false for this key, but an
     * extras bundle merged later in the factory can override that.
     */
    @Override
    public final void finish() {
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            safedk_Context_startActivity(this, PaintingTaskListActivity.Companion.createIntent(this).putExtras(getIntent()));
        }
    }

    /**
     * Page-change events have no effect on this screen, and the index is ignored.
     */
    @Override
    public final void onPageSelected(int i) {
    }

    /**
     * Reports where the page was opened from by reading the "from" extra. It returns null when
     * there is no intent or no such extra. Intents built by LaunchIntentFactory carry "vip" unless
     * the caller passes another value.
     */
    @Override
    @Nullable
    public final String getSourceFrom() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("from");
        }
        return null;
    }

    /**
     * A constant name for this page that never depends on state or extras.
     */
    @Override
    @NotNull
    public final String getPageName() {
        return "ChristmasPage";
    }

    /**
     * Returns the single listener instance held in the field, so every caller receives the same
     * object and every update goes through the same view fields.
     */
    @Override
    @NotNull
    public final BaseStoreActivity.PriceUpdateListener getPriceListener() {
        return this.priceUpdateListener;
    }

    /**
     * When "disable_back" is true, the back press is swallowed and the page stays open. Otherwise
     * the inherited handling runs unchanged.
     */
    @Override
    public final void onBackPressed() {
        if (getIntent().getBooleanExtra("disable_back", false)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Builds the whole screen in a fixed order: the close button, the title, the three plan cards,
     * the subscribe area and links, then the initial plan choice, and finally bookkeeping. The
     * plan choice must stay after every lookup, because switchPlan reads all card, button and
     * content fields.
     */
    @Override
    public final void setupViews() {
        setContentView(R.layout.activity_christmas_promotion);
        View findViewById = findViewById(R.id.iv_close_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_close_btn)");
        ((AppCompatImageView) findViewById).setOnClickListener(new PromotionButtonClickListener(this, 0));
        View findViewById2 = findViewById(R.id.tv_top_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_top_title)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById2;
        this.tvTopTitle = appCompatTextView;
        TypefaceManager.Companion fontCache = TypefaceManager.Companion;
        // The title and its shadow view both get the same Exo2-Black typeface from the
        // TypefaceManager cache.
        appCompatTextView.setTypeface(fontCache.getTypeface(this, "Exo2-Black.ttf"));
        AppCompatTextView appCompatTextView2 = this.tvTopTitle;
        if (appCompatTextView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
            throw null;
        }
        // The title work is posted to the view's queue, so it runs later on the main thread rather
        // than inside setupViews.
        appCompatTextView2.post(new TitlePostRunnable(this, 9));
        View findViewById3 = findViewById(R.id.tv_top_title_shadow);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_top_title_shadow)");
        ((AppCompatTextView) findViewById3).setTypeface(fontCache.getTypeface(this, "Exo2-Black.ttf"));
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // These two ids are resolved by name through ResourceUtils at runtime instead of through
        // R.id constants. If the lookup finds no view, the not-null check that follows throws.
        View findViewById4 = findViewById(ResourceUtils.getIdentifier(resources, "cl_plan_content_vip", "id", getPackageName()));
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(resources.g\u2026vip\", \"id\", packageName))");
        this.planContentVip = findViewById4;
        Resources resources2 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        View findViewById5 = findViewById(ResourceUtils.getIdentifier(resources2, "cl_plan_content_svip", "id", getPackageName()));
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(resources.g\u2026vip\", \"id\", packageName))");
        this.planContentSvip = findViewById5;
        View findViewById6 = findViewById(R.id.layout_plan_week);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.layout_plan_week)");
        this.weeklyPlan = findViewById6;
        // The sublayouts and price views are searched inside each card, not on the whole activity.
        // The three cards reuse child ids such as tv_price_normal, so only a card-scoped search
        // tells them apart.
        View findViewById7 = findViewById6.findViewById(R.id.cl_week_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "weeklyPlan.findViewById(R.id.cl_week_normal)");
        this.weeklyPlanNormal = findViewById7;
        View view = this.weeklyPlan;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        View findViewById8 = view.findViewById(R.id.cl_week_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "weeklyPlan.findViewById(R.id.cl_week_selected)");
        this.weeklyPlanSelected = findViewById8;
        View view2 = this.weeklyPlan;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        View findViewById9 = view2.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "weeklyPlan.findViewById(R.id.tv_price_normal)");
        this.tvWeeklyPlanPriceNormal = (AppCompatTextView) findViewById9;
        View view3 = this.weeklyPlan;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        View findViewById10 = view3.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "weeklyPlan.findViewById(R.id.tv_price_selected)");
        this.tvWeeklyPlanPriceSelected = (AppCompatTextView) findViewById10;
        View view4 = this.weeklyPlan;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        // A tap anywhere on the weekly card goes to this listener; the views inside the card get
        // no listeners of their own.
        view4.setOnClickListener(new PromotionOptionClickListener(this, 0));
        View findViewById11 = findViewById(R.id.layout_plan_year);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.layout_plan_year)");
        this.yearlyPlan = findViewById11;
        View findViewById12 = findViewById11.findViewById(R.id.cl_year_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "yearlyPlan.findViewById(R.id.cl_year_normal)");
        this.yearlyPlanNormal = findViewById12;
        View view5 = this.yearlyPlan;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        View findViewById13 = view5.findViewById(R.id.cl_year_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "yearlyPlan.findViewById(R.id.cl_year_selected)");
        this.yearlyPlanSelected = findViewById13;
        View view6 = this.yearlyPlan;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        View findViewById14 = view6.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "yearlyPlan.findViewById(R.id.tv_price_normal)");
        this.tvYearlyPlanPriceNormal = (AppCompatTextView) findViewById14;
        View view7 = this.yearlyPlan;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        View findViewById15 = view7.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "yearlyPlan.findViewById(R.id.tv_price_selected)");
        this.tvYearlyPlanPriceSelected = (AppCompatTextView) findViewById15;
        View view8 = this.yearlyPlan;
        if (view8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        View findViewById16 = view8.findViewById(R.id.tv_original_price_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "yearlyPlan.findViewById(\u2026tv_original_price_normal)");
        this.tvYearlyPlanOriginalPriceNormal = (AppCompatTextView) findViewById16;
        View view9 = this.yearlyPlan;
        if (view9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        View findViewById17 = view9.findViewById(R.id.tv_original_price_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "yearlyPlan.findViewById(\u2026_original_price_selected)");
        this.tvYearlyPlanOriginalPriceSelected = (AppCompatTextView) findViewById17;
        View view10 = this.yearlyPlan;
        if (view10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        view10.setOnClickListener(new YearlyPlanClickListener(this, 9));
        // Uses the same variant check that the price listener uses to choose the original-price
        // text. So the struck-through text is exactly the text that PriceFormatter produces.
        if (!NetworkUtils.isWeeklyPriceVariant()) {
            // Strike through the original yearly price
            AppCompatTextView appCompatTextView3 = this.tvYearlyPlanOriginalPriceSelected;
            if (appCompatTextView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceSelected");
                throw null;
            }
            appCompatTextView3.getPaint().setFlags(16);
            AppCompatTextView appCompatTextView4 = this.tvYearlyPlanOriginalPriceNormal;
            if (appCompatTextView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceNormal");
                throw null;
            }
            appCompatTextView4.getPaint().setFlags(16);
        }
        View findViewById18 = findViewById(R.id.layout_plan_month);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(R.id.layout_plan_month)");
        this.monthlyPlan = findViewById18;
        View findViewById19 = findViewById18.findViewById(R.id.cl_month_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "monthlyPlan.findViewById(R.id.cl_month_normal)");
        this.monthlyPlanNormal = findViewById19;
        View view11 = this.monthlyPlan;
        if (view11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        View findViewById20 = view11.findViewById(R.id.cl_month_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "monthlyPlan.findViewById(R.id.cl_month_selected)");
        this.monthlyPlanSelected = findViewById20;
        View view12 = this.monthlyPlan;
        if (view12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        View findViewById21 = view12.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "monthlyPlan.findViewById(R.id.tv_price_normal)");
        this.tvMonthlyPlanPriceNormal = (AppCompatTextView) findViewById21;
        View view13 = this.monthlyPlan;
        if (view13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        View findViewById22 = view13.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById22, "monthlyPlan.findViewById(R.id.tv_price_selected)");
        this.tvMonthlyPlanPriceSelected = (AppCompatTextView) findViewById22;
        // The monthly original-price views are bound only in the weekly variant, and their lookup
        // has no not-null check, so they may stay null. The price listener tolerates that.
        if (NetworkUtils.isWeeklyPriceVariant()) {
            View view14 = this.monthlyPlan;
            if (view14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                throw null;
            }
            this.tvMonthlyOriginalPriceNormal = (AppCompatTextView) view14.findViewById(R.id.tv_original_price_normal);
            View view15 = this.monthlyPlan;
            if (view15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                throw null;
            }
            this.tvMonthlyOriginalPriceSelected = (AppCompatTextView) view15.findViewById(R.id.tv_original_price_selected);
        }
        View view16 = this.monthlyPlan;
        if (view16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        view16.setOnClickListener(new MonthlyPlanClickListener(this, 9));
        // The click listener is attached to the whole ShimmerFrameLayout container, so a tap
        // anywhere on the shimmering button area counts.
        View findViewById23 = findViewById(R.id.cl_subscribe_button);
        Intrinsics.checkNotNullExpressionValue(findViewById23, "findViewById(R.id.cl_subscribe_button)");
        ((ShimmerFrameLayout) findViewById23).setOnClickListener(new PromotionButtonClickListener(this, 1));
        View findViewById24 = findViewById(R.id.tv_subscribe_button_text);
        Intrinsics.checkNotNullExpressionValue(findViewById24, "findViewById(R.id.tv_subscribe_button_text)");
        this.tvSubscribeBtnText = (AppCompatTextView) findViewById24;
        View findViewById25 = findViewById(R.id.iv_subscribe_description);
        Intrinsics.checkNotNullExpressionValue(findViewById25, "findViewById(R.id.iv_subscribe_description)");
        this.tvSubscribeBtnDescription = (AppCompatTextView) findViewById25;
        View findViewById26 = findViewById(R.id.iv_subscribe_renewal_description);
        Intrinsics.checkNotNullExpressionValue(findViewById26, "findViewById(R.id.iv_sub\u2026ribe_renewal_description)");
        this.tvSubscribeRenewalDescription = (AppCompatTextView) findViewById26;
        AppCompatTextView appCompatTextView5 = this.tvSubscribeBtnDescription;
        if (appCompatTextView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
            throw null;
        }
        // Starts with the fixed "$59.99" text until the price listener delivers the real yearly
        // price.
        appCompatTextView5.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, "$59.99"));
        View findViewById27 = findViewById(R.id.tv_terms_of_service);
        Intrinsics.checkNotNullExpressionValue(findViewById27, "findViewById(R.id.tv_terms_of_service)");
        ((AppCompatTextView) findViewById27).setOnClickListener(new TermsOfServiceClickListener(this, 9));
        View findViewById28 = findViewById(R.id.tv_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(findViewById28, "findViewById(R.id.tv_privacy_policy)");
        ((AppCompatTextView) findViewById28).setOnClickListener(new PromotionOptionClickListener(this, 1));
        // Picks the initial plan from "highlight_sku". The week SKU gives WEEKLY, the month SKU
        // gives MONTHLY, and anything else gives YEARLY, including a missing extra. For example,
        // both "89.99usd_year" and an unknown string land on YEARLY.
        String stringExtra = getIntent().getStringExtra("highlight_sku");
        if (stringExtra != null) {
            int hashCode = stringExtra.hashCode();
            if (hashCode != -1506692057) {
                if (hashCode != -111918205) {
                    if (hashCode == 2112495386 && stringExtra.equals("12.99usd_month")) {
                        // This call relies on every field bound above. Moving the plan selection
                        // earlier would throw on the first unbound view.
                        switchPlan(SubscriptionPlan.MONTHLY);
                    } else {
                        switchPlan(SubscriptionPlan.YEARLY);
                    }
                } else if (stringExtra.equals("89.99usd_year")) {
                    switchPlan(SubscriptionPlan.YEARLY);
                } else {
                    switchPlan(SubscriptionPlan.YEARLY);
                }
            } else if (stringExtra.equals("4.99usd_week")) {
                switchPlan(SubscriptionPlan.WEEKLY);
            } else {
                switchPlan(SubscriptionPlan.YEARLY);
            }
        } else {
            switchPlan(SubscriptionPlan.YEARLY);
        }
        // Saves the current time in milliseconds under "prefLastChristmasPromotionTimestamp" every
        // time the screen is built.
        PrefUtils.putLong(System.currentTimeMillis(), this, "prefLastChristmasPromotionTimestamp");
        SaveSyncManager.showDifferentDeviceDialog(this, "type_shared_preference");
    }

    /**
     * Marks the given plan as selected. On its card, the selected layout becomes VISIBLE (0) and
     * the normal one INVISIBLE (4), and the other two cards get the reverse. INVISIBLE keeps each
     * layout's space, so card sizes stay stable. The method also sets the button label, renewal
     * text, description visibility and VIP or SVIP content. A null plan throws
     * NullPointerException at the switch.
     */
    public final void switchPlan(SubscriptionPlan plan) {
        switch (plan) {
            case WEEKLY:
                View view = this.weeklyPlanNormal;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                view.setVisibility(4);
                View view2 = this.weeklyPlanSelected;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                    throw null;
                }
                view2.setVisibility(0);
                View view3 = this.yearlyPlanNormal;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                    throw null;
                }
                view3.setVisibility(0);
                View view4 = this.yearlyPlanSelected;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                    throw null;
                }
                view4.setVisibility(4);
                View view5 = this.monthlyPlanNormal;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                    throw null;
                }
                view5.setVisibility(0);
                View view6 = this.monthlyPlanSelected;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                    throw null;
                }
                view6.setVisibility(4);
                AppCompatTextView appCompatTextView = this.tvSubscribeBtnDescription;
                if (appCompatTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                    throw null;
                }
                // The description is set to GONE (8) for the weekly plan, which removes its space
                // entirely, unlike the INVISIBLE card layouts.
                appCompatTextView.setVisibility(8);
                View view7 = this.planContentVip;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                    throw null;
                }
                // The weekly and monthly plans show the VIP block; only the yearly plan shows the
                // SVIP block.
                view7.setVisibility(0);
                View view8 = this.planContentSvip;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                    throw null;
                }
                view8.setVisibility(4);
                AppCompatTextView appCompatTextView2 = this.tvSubscribeBtnText;
                if (appCompatTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                    throw null;
                }
                // The weekly and monthly plans share this button label, and only their renewal
                // text differs.
                appCompatTextView2.setText(getString(R.string.christmas_promotion_btn_subscribe));
                AppCompatTextView appCompatTextView3 = this.tvSubscribeRenewalDescription;
                if (appCompatTextView3 != null) {
                    appCompatTextView3.setText(R.string.promotion_store_subscribe_button_description_weekly);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                    throw null;
                }
            case MONTHLY:
                View view9 = this.weeklyPlanNormal;
                if (view9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                view9.setVisibility(0);
                View view10 = this.weeklyPlanSelected;
                if (view10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                    throw null;
                }
                view10.setVisibility(4);
                View view11 = this.yearlyPlanNormal;
                if (view11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                    throw null;
                }
                view11.setVisibility(0);
                View view12 = this.yearlyPlanSelected;
                if (view12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                    throw null;
                }
                view12.setVisibility(4);
                View view13 = this.monthlyPlanNormal;
                if (view13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                    throw null;
                }
                view13.setVisibility(4);
                View view14 = this.monthlyPlanSelected;
                if (view14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                    throw null;
                }
                view14.setVisibility(0);
                AppCompatTextView appCompatTextView4 = this.tvSubscribeBtnDescription;
                if (appCompatTextView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                    throw null;
                }
                appCompatTextView4.setVisibility(8);
                View view15 = this.planContentVip;
                if (view15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                    throw null;
                }
                view15.setVisibility(0);
                View view16 = this.planContentSvip;
                if (view16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                    throw null;
                }
                view16.setVisibility(4);
                AppCompatTextView appCompatTextView5 = this.tvSubscribeBtnText;
                if (appCompatTextView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                    throw null;
                }
                appCompatTextView5.setText(getString(R.string.christmas_promotion_btn_subscribe));
                AppCompatTextView appCompatTextView6 = this.tvSubscribeRenewalDescription;
                if (appCompatTextView6 != null) {
                    appCompatTextView6.setText(R.string.promotion_store_subscribe_button_description_monthly);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                    throw null;
                }
            case YEARLY:
                View view17 = this.weeklyPlanNormal;
                if (view17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                view17.setVisibility(0);
                View view18 = this.weeklyPlanSelected;
                if (view18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                    throw null;
                }
                view18.setVisibility(4);
                View view19 = this.yearlyPlanNormal;
                if (view19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                    throw null;
                }
                view19.setVisibility(4);
                View view20 = this.yearlyPlanSelected;
                if (view20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                    throw null;
                }
                view20.setVisibility(0);
                View view21 = this.monthlyPlanNormal;
                if (view21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                    throw null;
                }
                view21.setVisibility(0);
                View view22 = this.monthlyPlanSelected;
                if (view22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                    throw null;
                }
                view22.setVisibility(4);
                AppCompatTextView appCompatTextView7 = this.tvSubscribeBtnDescription;
                if (appCompatTextView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                    throw null;
                }
                // Only the yearly plan shows the description, which carries the yearly price from
                // the listener.
                appCompatTextView7.setVisibility(0);
                View view23 = this.planContentVip;
                if (view23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                    throw null;
                }
                view23.setVisibility(4);
                View view24 = this.planContentSvip;
                if (view24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                    throw null;
                }
                view24.setVisibility(0);
                AppCompatTextView appCompatTextView8 = this.tvSubscribeBtnText;
                if (appCompatTextView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                    throw null;
                }
                // The yearly plan is the only one with its own button label.
                appCompatTextView8.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));
                AppCompatTextView appCompatTextView9 = this.tvSubscribeRenewalDescription;
                if (appCompatTextView9 != null) {
                    appCompatTextView9.setText(R.string.promotion_store_subscribe_button_description_yearly);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                    throw null;
                }
            // Any other enum value leaves every view as it was. It still reaches the relayout
            // below and is stored as selectedPlan.
            default:
                break;
        }
        // After the visibility changes, each card is asked to lay out again so its size follows
        // the newly visible sublayout.
        View view25 = this.weeklyPlan;
        if (view25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        view25.requestLayout();
        View view26 = this.yearlyPlan;
        if (view26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        view26.requestLayout();
        View view27 = this.monthlyPlan;
        if (view27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        view27.requestLayout();
        this.selectedPlan = plan;
    }

    /**
     * Starts an activity through this wrapper. It logs the call and returns without doing anything
     * for a null intent. Otherwise it reports the intent to BrandSafetyUtils.detectAdClick under
     * "bolts" and then calls context.startActivity. finish uses it to open the task list.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Every touch is first reported to DetectTouchUtils under "bolts" and then dispatched
     * normally. The method returns the normal dispatch result, so reporting never consumes an
     * event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    /**
     * Builds the intent for whichever store or promotion screen should open. It has no fields and
     * no state.
     */
    public static final class LaunchIntentFactory {
        /**
         * For example, defaultMask 0x48 sets both bit 8 and bit 0x40. The result is that
         * highlightSku becomes null and from becomes "vip", while disableBack and extras stay as
         * passed. disableBack has no bit of its own.
         */
        public static Intent createIntent(Context context, boolean disableBack, String highlightSku, Intent extras, String from, int defaultMask) {
            // Bits set in defaultMask make the matching arguments take their default values
            if ((defaultMask & 8) != 0) {
                highlightSku = null;
            }
            if ((defaultMask & 0x20) != 0) {
                extras = null;
            }
            if ((defaultMask & 0x40) != 0) {
                from = "vip";
            }
            // Both checks run after the masking, so a null from is accepted when bit 0x40 is set.
            // Otherwise a null context or a null from throws here.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(from, "from");
            Intent intent;
            // The branches are checked in order: an active event wins first, then the new store,
            // then the Christmas store. Only the last branch targets a promotion page. Only that
            // branch writes disable_back, from, highlight_sku and the caller's extras; the other
            // branches ignore those arguments.
            if (BaseStoreActivity.isEventActive) {
                if (NetworkUtils.isEventPropsStoreEnabled()) {
                    intent = new Intent(context, EventStoreActivity.class);
                } else {
                    // During an event without the props store, FlavorConfig.enableNewEventTab
                    // chooses between EventStoreActivity and HalloweenPromotionStoreActivity.
                    Boolean enableNewEventTab = FlavorConfig.enableNewEventTab;
                    Intrinsics.checkNotNullExpressionValue(enableNewEventTab, "enableNewEventTab");
                    if (enableNewEventTab) {
                        intent = new Intent(context, EventStoreActivity.class);
                    } else {
                        intent = new Intent(context, HalloweenPromotionStoreActivity.class);
                    }
                }
            } else if (NetworkUtils.isNewStoreEnabled()) {
                // The intent comes from PriceFormatter.createStoreIntent with true, and nothing is
                // added to it here.
                intent = BaseStoreActivity.PriceFormatter.createStoreIntent(context, true);
            } else if (NetworkUtils.isChristmasPromotionStoreEnabled()) {
                // The Christmas store gets only "immediate_result"; the caller's arguments are not
                // passed to it.
                intent = new Intent(context, ChristmasPromotionStoreActivity.class);
                intent.putExtra("immediate_result", true);
            } else {
                Boolean halloweenStore = FlavorConfig.halloweenStore;
                Intrinsics.checkNotNullExpressionValue(halloweenStore, "halloweenStore");
                // FlavorConfig.halloweenStore chooses between HalloweenPromotionActivity and this
                // class. Both receive the same extras.
                Class<?> activityClass = halloweenStore.booleanValue() ? HalloweenPromotionActivity.class : ChristmasPromotionActivity.class;
                intent = new Intent(context, activityClass);
                intent.putExtra("immediate_result", true);
                intent.putExtra("disable_back", disableBack);
                intent.putExtra("from", from);
                // This key is written as false before the caller's extras are merged. An extras
                // bundle containing the key therefore overrides it and can make finish open the
                // task list.
                intent.putExtra("launch_task_list_activity", false);
                if (highlightSku != null) {
                    intent.putExtra("highlight_sku", highlightSku);
                }
                if (extras != null) {
                    // putExtras runs last, so any key in extras replaces the values written above,
                    // including "from", "disable_back" and "highlight_sku".
                    intent.putExtras(extras);
                }
            }
            return intent;
        }
    }
}
