/*
 * Shows instructions for adding a home-screen widget, along with two reward tiles, one for an ad
 * and one for a hint. onCreate binds the views and fills the step texts from HTML strings after
 * swapping in a resource colour. It then seeds two LiveData in the view model from stored
 * preferences and observes them, so each tile's selected state mirrors its flag. showAdReward
 * reads that selected state. If the ad tile is selected, it opens a reward dialog whose callback
 * grants the reward and clears both the preference and the LiveData, which deselects the tile
 * again.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdClickHandler;
import com.ixvonix.lib.AdIconClickHandler;
import com.ixvonix.lib.AddWidgetViewModel;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BackClickHandler;
import kotlin.jvm.internal.Reflection;
import com.ixvonix.lib.HintClickHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.NetworkUtils;
import kotlin.jvm.functions.Function1;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.ResourceUtils;
import com.ixvonix.lib.RewardViewModel;
import com.ixvonix.lib.RewardViewModelFactory;
import com.ixvonix.lib.ScrollChangeHandler;
import com.ixvonix.lib.StringTextUtils;
import kotlin.Pair;
import kotlin.Unit;
import com.ixvonix.lib.ValuePair;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.WidgetRewardDialogFragment;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddWidgetActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    @Nullable
    public View adView;
    @Nullable
    public AppCompatImageView backIcon;
    @Nullable
    public View hintView;
    public boolean rewardPending;
    @Nullable
    public AppCompatTextView stepThreeText;
    @Nullable
    public AppCompatTextView stepTwoText;
    @Nullable
    public AppCompatImageView adIcon;
    @Nullable
    public AppCompatTextView widgetNameText;
    /**
     * Created lazily on the first getValue(), using this activity's ViewModelStore, default
     * factory and default creation extras through the three provider lambdas.
     */
    @NotNull
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AddWidgetViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(this));

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_widget);
        // findViewById returns null when the layout lacks the id, so every view field is nullable
        // and every later use is guarded.
        this.stepTwoText = (AppCompatTextView) findViewById(R.id.tv_step2);
        this.stepThreeText = (AppCompatTextView) findViewById(R.id.tv_step3);
        this.widgetNameText = (AppCompatTextView) findViewById(R.id.tv_widget_name);
        this.backIcon = (AppCompatImageView) findViewById(R.id.iv_back);
        this.adView = findViewById(R.id.view_ad);
        this.hintView = findViewById(R.id.view_hint);
        this.adIcon = (AppCompatImageView) findViewById(R.id.iv_ad);
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.view_scroll);
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new ScrollChangeHandler(this, 23));
        }
        String stepTwoContent = getResources().getString(R.string.add_widget_step2_content);
        Intrinsics.checkNotNullExpressionValue(stepTwoContent, "resources.getString(R.st…add_widget_step2_content)");
        String stepThreeContent = getResources().getString(R.string.add_widget_step2_content1);
        Intrinsics.checkNotNullExpressionValue(stepThreeContent, "resources.getString(R.st…dd_widget_step2_content1)");
        String highlightColor = getString(R.string.add_widget_step_text_color);
        Intrinsics.checkNotNullExpressionValue(highlightColor, "getString(R.string.add_widget_step_text_color)");
        // Every occurrence of the fixed colour "#D4448D" in the HTML source is replaced with the
        // colour string from resources, so the highlight can differ per resource configuration.
        String stepTwoHtml = StringTextUtils.replace(stepTwoContent, "#D4448D", highlightColor, false);
        String highlightColor2 = getString(R.string.add_widget_step_text_color);
        Intrinsics.checkNotNullExpressionValue(highlightColor2, "getString(R.string.add_widget_step_text_color)");
        String stepThreeHtml = StringTextUtils.replace(stepThreeContent, "#D4448D", highlightColor2, false);
        // The custom back drawable is looked up by name at runtime. A result of 0 means no such
        // drawable was found, and the icon from the layout is kept.
        if (NetworkUtils.useCustomWidgetIcon()) {
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            int backIconRes = ResourceUtils.getIdentifier(resources, "ic_widget_back", "drawable", getPackageName());
            if (backIconRes != 0) {
                AppCompatImageView appCompatImageView = this.backIcon;
                if (appCompatImageView != null) {
                    appCompatImageView.setImageResource(backIconRes);
                }
            }
        }
        // Legacy mode parses the HTML after the colour swap, so the font colours from the string
        // resource take effect as spans.
        Spanned stepTwoSpanned = HtmlCompat.fromHtml(stepTwoHtml, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(stepTwoSpanned, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
        Spanned stepThreeSpanned = HtmlCompat.fromHtml(stepThreeHtml, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(stepThreeSpanned, "fromHtml(source2, HtmlCo…at.FROM_HTML_MODE_LEGACY)");
        AppCompatTextView appCompatTextView = this.stepTwoText;
        if (appCompatTextView != null) {
            appCompatTextView.setText(stepTwoSpanned);
        }
        AppCompatTextView appCompatTextView2 = this.stepThreeText;
        if (appCompatTextView2 != null) {
            appCompatTextView2.setText(stepThreeSpanned);
        }
        String appName = getResources().getString(com.bytedance.R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "resources.getString(R.string.app_name)");
        AppCompatTextView appCompatTextView3 = this.widgetNameText;
        if (appCompatTextView3 != null) {
            // The title is the app name with " Widget" appended, e.g. "Foo" becomes "Foo Widget".
            appCompatTextView3.setText(new StringBuilder(appName).append(" Widget"));
        }
        View view = this.backIcon;
        if (view != null) {
            view.setOnClickListener(new BackClickHandler(this, 5));
        }
        // A new LiveData is created on every onCreate, seeded from the stored preference with a
        // default of false. It replaces any instance the view model already held, so after
        // recreation the stored flag decides the state, not the earlier in-memory value.
        MutableLiveData<Boolean> adRewardData = getViewModel().adRewardAvailable = new MutableLiveData<>(Boolean.valueOf(PrefUtils.getBoolean(this, "prefAddWidgetAdReward", false)));
        // Runs for each value the LiveData delivers while the activity is at least started. It
        // sets the ad tile's selected state, which showAdReward later uses as the gate for the
        // reward dialog.
        final class AdRewardSelectionCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                Boolean bool = (Boolean) obj;
                View view2 = AddWidgetActivity.this.adView;
                if (view2 != null) {
                    Intrinsics.checkNotNullExpressionValue(bool, "it");
                    view2.setSelected(bool.booleanValue());
                }
                return Unit.INSTANCE;
            }

            AdRewardSelectionCallback() {
                super(1);
            }
        }
        // CallbackObserver adapts the Kotlin function into the Observer that LiveData expects, and
        // it is tied to this activity's lifecycle.
        adRewardData.observe(this, new CallbackObserver(new AdRewardSelectionCallback()));
        // Same pattern as the ad flag, backed by its own preference key and driving the hint tile.
        MutableLiveData<Boolean> hintRewardData = getViewModel().hintRewardAvailable = new MutableLiveData<>(Boolean.valueOf(PrefUtils.getBoolean(this, "prefAddWidgetHintReward", false)));
        final class HintRewardSelectionCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                Boolean bool = (Boolean) obj;
                View view2 = AddWidgetActivity.this.hintView;
                if (view2 != null) {
                    Intrinsics.checkNotNullExpressionValue(bool, "it");
                    view2.setSelected(bool.booleanValue());
                }
                return Unit.INSTANCE;
            }

            HintRewardSelectionCallback() {
                super(1);
            }
        }
        hintRewardData.observe(this, new CallbackObserver(new HintRewardSelectionCallback()));
        View view2 = this.adView;
        if (view2 != null) {
            // Tile and icon clicks are routed to handler objects that receive this activity.
            view2.setOnClickListener(new AdClickHandler(this, 7));
        }
        View view3 = this.hintView;
        if (view3 != null) {
            view3.setOnClickListener(new HintClickHandler(this, 10));
        }
        AppCompatImageView appCompatImageView2 = this.adIcon;
        if (appCompatImageView2 != null) {
            appCompatImageView2.setOnClickListener(new AdIconClickHandler(this, 6));
        }
        // Records that the widget page has been opened at least once; the flag is never reset
        // here.
        PrefUtils.putBoolean(this, "prefIsOpenWidgetPage", true);
        Analytics.logEvent("AddWidget_Show");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * The first call triggers creation through viewModel; later calls return the same instance.
     */
    public final AddWidgetViewModel getViewModel() {
        return (AddWidgetViewModel) this.viewModel.getValue();
    }

    /**
     * The reward amount is the second element of the remote-config pair. The dialog opens only
     * when the ad tile is selected, which means its stored flag was true. The click event is
     * logged in both cases.
     */
    public final void showAdReward() {
        FirebaseRemoteConfigManager.Companion configCompanion = FirebaseRemoteConfigManager.Companion;
        ValuePair rewardConfig = FirebaseRemoteConfigManager.Companion.getInstance().getWidgetRewardConfig();
        boolean adSelected = false;
        if (this.adView != null && this.adView.isSelected()) {
            adSelected = true;
        }
        if (adSelected) {
            int defaultValue = WidgetRewardDialogFragment.DEFAULT_VALUE;
            // On reward, i is granted through a RewardViewModel, then the stored flag is cleared
            // and false is set on the LiveData. The observer then deselects the ad tile, so a
            // later call finds it unselected and does not open the dialog again.
            BaseDialogFragment rewardDialog = WidgetRewardDialogFragment.Companion.newInstance("ad", ((Number) rewardConfig.second).intValue(), new WidgetRewardDialogFragment.OnRewardListener() {
                @Override
                public final void onReward(int i, @NotNull String str) {
                    AddWidgetActivity activity = AddWidgetActivity.this;
                    Application application = AddWidgetActivity.this.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "application");
                    // A ViewModelProvider on the same activity store returns the RewardViewModel
                    // already held there, if one exists, rather than a new one.
                    new ViewModelProvider(activity, new RewardViewModelFactory(application)).get(RewardViewModel.class).grant(i);
                    AddWidgetViewModel viewModel = AddWidgetActivity.this.getViewModel();
                    AddWidgetActivity context = AddWidgetActivity.this;
                    Intrinsics.checkNotNullParameter(context, "activity");
                    PrefUtils.putBoolean(context, "prefAddWidgetAdReward", false);
                    MutableLiveData<Boolean> liveData = viewModel.adRewardAvailable;
                    if (liveData != null) {
                        liveData.setValue(Boolean.FALSE);
                    }
                }
            });
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // The tag names this dialog in the fragment manager.
            rewardDialog.show(supportFragmentManager, "widget_ad_reward");
        }
        Bundle bundle = BundleKt.bundleOf(new Pair<>("Button", "ad"));
        Unit unit = Unit.INSTANCE;
        Analytics.logEvent(bundle, "AddWidget_Reward_onClick");
    }
}
