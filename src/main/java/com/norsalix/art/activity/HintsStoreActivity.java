/*
 * Drives the hints store screen: setupViews binds the price labels, the loading overlay and one
 * purchase container per product through bindPurchaseView. Prices arrive as a map from product id
 * to SkuPrice in priceUpdateListener, which writes each known product's formatted price into its
 * label. showLoading and hideLoading show or hide the overlay and start or stop the billingHelper
 * together. showHintAnimation plays the reward notification with rewardCallback. Every touch is
 * reported to DetectTouchUtils before normal dispatch.
 */
package com.norsalix.art.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.BillingHelper;
import com.ixvonix.lib.ConsumeTouchListener;
import com.ixvonix.lib.TypefaceManager;
import com.ixvonix.lib.IndexedClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.SkuPrice;
import com.ixvonix.lib.RewardCallback;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HintsStoreActivity extends BaseStoreActivity {
   /**
    * Set to 0 in the static initializer.
    */
   public static final int DEFAULT_VALUE;
   @NotNull
   public final PriceUpdateListener priceUpdateListener;
   public TextView tvWeeklyPlanPrice;
   public TextView tvRemoveAdPrice;
   public TextView tvHintsUnlimitedPrice;
   public TextView tvHints50Price;
   public TextView tvHints12Price;
   public View loadView;
   public RewardNotifyView rewardNotifyView;
   /**
    * Bound and started by showLoading and stopped by hideLoading, so those calls need to be
    * paired.
    */
   @NotNull
   public BillingHelper billingHelper;
   @NotNull
   public final RewardCallback rewardCallback;

   static {
      DEFAULT_VALUE = 0;
   }

   public HintsStoreActivity(){
      // Handles one price map per call, updating each product's label as its entry comes up.
      this.priceUpdateListener = new PriceUpdateListener() {
         @Override
         public final void onPricesUpdated(@NotNull HashMap<String, SkuPrice> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            HintsStoreActivity activity = HintsStoreActivity.this;

            // Only the five listed product ids change a label. Any other key goes to the empty
            // default case and is skipped.
            for (Map.Entry<String, SkuPrice> entry : map.entrySet()) {
               String key = entry.getKey();
               SkuPrice value = entry.getValue();
               switch (key) {
                  case "4.99usd_week": {
                     TextView weeklyPriceView = activity.tvWeeklyPlanPrice;
                     if (weeklyPriceView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPrice");
                        throw null;
                     }

                     // The weekly plan is the only price wrapped in a string resource, the
                     // per-week pattern. The other products show the formatted price as is.
                     weeklyPriceView.setText(activity.getString(R.string.price_per_week, value.getFormattedPrice()));
                     break;
                  }
                  case "0.99_12hints": {
                     TextView hints12PriceView = activity.tvHints12Price;
                     if (hints12PriceView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHintsPlan12Price");
                        throw null;
                     }

                     // The 12-hint pack, like the 50-hint, unlimited and remove-ads products,
                     // shows the bare formatted price.
                     hints12PriceView.setText(value.getFormattedPrice());
                     break;
                  }
                  case "29.99usd_unlimitedhints": {
                     TextView unlimitedPriceView = activity.tvHintsUnlimitedPrice;
                     if (unlimitedPriceView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHintsPlanUnlimitedPrice");
                        throw null;
                     }

                     unlimitedPriceView.setText(value.getFormattedPrice());
                     break;
                  }
                  case "5.99usd_50hints": {
                     TextView hints50PriceView = activity.tvHints50Price;
                     if (hints50PriceView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHintsPlan50Price");
                        throw null;
                     }

                     hints50PriceView.setText(value.getFormattedPrice());
                     break;
                  }
                  case "6.99_remove_ads": {
                     TextView removeAdPriceView = activity.tvRemoveAdPrice;
                     if (removeAdPriceView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdPrice");
                        throw null;
                     }

                     removeAdPriceView.setText(value.getFormattedPrice());
                     break;
                  }
                  default:
                     break;
               }
            }

         }
      };
      // Created in the constructor so it exists before showLoading can bind it.
      this.billingHelper = new BillingHelper();
      this.rewardCallback = new RewardCallback(this, 7);
   }

   /**
    * Hands the base store the listener that fills in the price labels.
    */
   @Override
   @NotNull
   public final PriceUpdateListener getPriceListener() {
      return this.priceUpdateListener;
   }

   @Override
   @SuppressLint({"WrongViewCast", "ClickableViewAccessibility"})
   public final void setupViews() {
      this.setContentView(R.layout.activity_hints_store);
      ImageView close = this.findViewById(R.id.close);
      View unlimitedContainer = this.findViewById(R.id.hint_unlimited);
      Intrinsics.checkNotNullExpressionValue(unlimitedContainer, "findViewById(R.id.hint_unlimited)");
      View hint12Container = this.findViewById(R.id.hint_12);
      Intrinsics.checkNotNullExpressionValue(hint12Container, "findViewById(R.id.hint_12)");
      View hint50Container = this.findViewById(R.id.hint_50);
      Intrinsics.checkNotNullExpressionValue(hint50Container, "findViewById(R.id.hint_50)");
      View adHintsContainer = this.findViewById(R.id.ad_hint);
      Intrinsics.checkNotNullExpressionValue(adHintsContainer, "findViewById(R.id.ad_hint)");
      View weeklyContainer = this.findViewById(R.id.week);
      Intrinsics.checkNotNullExpressionValue(weeklyContainer, "findViewById(R.id.week)");
      View removeAdsContainer = this.findViewById(R.id.cl_remove_ad_container);
      Intrinsics.checkNotNullExpressionValue(removeAdsContainer, "findViewById(R.id.cl_remove_ad_container)");
      View view = this.findViewById(R.id.loading);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.loading)");
      // Goes through setLoadView, which rejects null before the overlay is stored.
      this.setLoadView(view);
      view = this.loadView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("loadView");
         throw null;
      }

      view.setOnTouchListener(new ConsumeTouchListener(1));
      view = this.findViewById(R.id.reward_notify);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.reward_notify)");
      this.rewardNotifyView = (RewardNotifyView)view;
      // Price labels are looked up inside their product containers rather than from the activity
      // root.
      view = weeklyContainer.findViewById(R.id.week_price);
      Intrinsics.checkNotNullExpressionValue(view, "subscribe_weekly.findViewById(R.id.week_price)");
      this.tvWeeklyPlanPrice = (TextView)view;
      view = this.findViewById(R.id.tv_remove_ad_price);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_remove_ad_price)");
      this.tvRemoveAdPrice = (TextView)view;
      view = hint12Container.findViewById(R.id.hint_12_price);
      Intrinsics.checkNotNullExpressionValue(view, "hint_12.findViewById(R.id.hint_12_price)");
      this.tvHints12Price = (TextView)view;
      view = hint50Container.findViewById(R.id.hint_50_price);
      Intrinsics.checkNotNullExpressionValue(view, "hint_50.findViewById(R.id.hint_50_price)");
      this.tvHints50Price = (TextView)view;
      view = unlimitedContainer.findViewById(R.id.hint_unlimited_price);
      Intrinsics.checkNotNullExpressionValue(view, "hint_unlimited.findViewB\u2026.id.hint_unlimited_price)");
      this.tvHintsUnlimitedPrice = (TextView)view;
      // The title font is loaded by TypefaceManager from the "Exo2-Black.ttf" file name.
      TextView titleView = (TextView)this.findViewById(androidx.core.R.id.title);
      TypefaceManager.Companion fontLoader = TypefaceManager.Companion;
      Typeface typeface = fontLoader.getTypeface(this, "Exo2-Black.ttf");

      titleView.setTypeface(typeface);
      // The close view is the only lookup checked with a plain null test; the others go through
      // checkNotNullExpressionValue.
      if (close != null) {
         close.setOnClickListener(new IndexedClickListener(this, 15));
      }

      this.findViewById(R.id.tv_privacy_policy).setOnClickListener(new ActivityClickListener(this, 15));
      this.findViewById(R.id.tv_terms_of_service).setOnClickListener(new ActionClickListener(this, 16));
      // The weekly plan is bound with product type "subs", and the one-off packs and ad removal
      // with "inapp".
      this.bindPurchaseView(weeklyContainer, "4.99usd_week", "subs", null);
      this.bindPurchaseView(removeAdsContainer, "6.99_remove_ads", "inapp", null);
      this.bindPurchaseView(unlimitedContainer, "29.99usd_unlimitedhints", "inapp", null);
      this.bindPurchaseView(hint50Container, "5.99usd_50hints", "inapp", null);
      this.bindPurchaseView(hint12Container, "0.99_12hints", "inapp", null);
      // The ad-hint container is bound with no product id or type.
      this.bindPurchaseView(adHintsContainer, null, null, null);
   }

   /**
    * Records the store close before finishing; finish is called directly in place of the default
    * back handling.
    */
   @Override
   public final void onBackPressed() {
      this.trackStoreClose();
      this.finish();
   }

   @Override
   @NotNull
   public final String getPageName(){
      // Fixed page name for this store.
      return "HintStore";
   }

   @Override
   public final void showHintAnimation(int coinCount) {
      RewardNotifyView notifyView = this.rewardNotifyView;
      if (notifyView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
         throw null;
      }

      notifyView.setVisibility(View.VISIBLE);
      // Visibility and alpha are reset first, so the view shows even if an earlier run left it
      // hidden or transparent.
      notifyView.setAlpha(1.0F);
      notifyView.setNotifyCount(coinCount);
      notifyView.playNotifyAnimation(this.rewardCallback);
   }

   @Override
   public final void showLoading() {
      View view = this.loadView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("loadView");
         throw null;
      }

      view.setVisibility(View.VISIBLE);
      this.billingHelper.bind(this);
      this.billingHelper.start(this);
   }

   @Override
   public final void hideLoading() {
      View view = this.loadView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("loadView");
         throw null;
      }

      view.setVisibility(View.GONE);
      this.billingHelper.stop();
   }

   
   /**
    * Rejects a null view before storing it.
    */
   public final void setLoadView(@NotNull View loadView) {
      Intrinsics.checkNotNullParameter(loadView, "<set-?>");
      this.loadView = loadView;
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev){
      DetectTouchUtils.activityOnTouch("bolts", ev);
      return super.dispatchTouchEvent(ev);}

   @Override
   @Nullable
   public final String getSourceFrom(){
      return "HintsStoreActivity";
   }


}
