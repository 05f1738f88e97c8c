/*
 * Runs the settings screen. onCreate chooses one of three layouts from NetworkUtils flags, binds
 * the views, and calls the setup methods, each of which loads one stored preference or config flag
 * into a view and attaches a handler. Several later checks in onCreate overwrite visibility set by
 * earlier ones, so their order decides which rows are shown. The preference listener registered at
 * the end of onCreate is removed in onDestroy, and onResume refreshes the widget tips and log-out
 * rows. clearCache starts ClearCacheCoroutine, which deletes files through the static
 * deleteRecursively and then reports the freed kilobytes in a toast.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.FeatureConfig;
import com.ixvonix.lib.FlavorConfig;
import com.ixvonix.lib.PrefsUtils;
import kotlinx.coroutines.Dispatchers;
import com.ixvonix.lib.AutoChangeColorSwitchHandler;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.CoroutineHelper;
import com.ixvonix.lib.CoroutineUtils;
import com.ixvonix.lib.CrashReporter;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.LogInManager;
import com.ixvonix.lib.AppLog;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.PreferenceObserver;
import kotlin.jvm.internal.Reflection;
import com.ixvonix.lib.SaveSyncManager;
import com.ixvonix.lib.SettingsActionClickHandler;
import com.ixvonix.lib.SettingsCheckedHandler;
import com.ixvonix.lib.SettingsClickHandler;
import com.ixvonix.lib.SettingsEntryClickHandler;
import com.ixvonix.lib.SettingsItemClickHandler;
import com.ixvonix.lib.SettingsMenuClickHandler;
import com.ixvonix.lib.SettingsSwitchHandler;
import com.ixvonix.lib.SettingsToggleHandler;
import com.ixvonix.lib.SettingsViewModel;
import com.ixvonix.lib.StringBuilders;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.fragment.LoginFragment;
import com.norsalix.art.ad.BannerAdView;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.VipCouponList;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsActivity extends BaseActivity {
    @Nullable
    public SwitchCompat autoChangeColorSwitch;
    public int pendingCount;

    @Nullable
    public View sectionDivider;
    @Nullable
    public AppCompatImageView removeAdsGo;
    @Nullable
    public AppCompatTextView remainCouponsLabel;
    @Nullable
    public AppCompatImageView remainCouponsGo;
    public static final int DEFAULT_FLAG = 0;
    @Nullable
    public LottieAnimationView effectThumb;
    @Nullable
    public AppCompatTextView highlightAreasLabel;
    @Nullable
    public AppCompatImageView highlightAreasThumb;
    @Nullable
    public SwitchCompat showCompleteSwitch;
    @Nullable
    public SwitchCompat orientationSwitch;
    @Nullable
    public AppCompatImageView skinThumb;
    @Nullable
    public AppCompatTextView autoChangeColorLabel;
    @Nullable
    public AppCompatTextView starsLabel;
    @Nullable
    public AppCompatImageView backButton;
    /**
     * Set the first time setupEffectThumbnail runs, so its analytics event is logged once per
     * activity instance however often the thumbnail is rebuilt.
     */
    public boolean animEffectApplied;
    @Nullable
    public AppCompatTextView removeAdsLabel;
    /**
     * Created on the first getValue(); the three getters give ViewModelLazy this activity's store,
     * default factory and default creation extras.
     */
    @NotNull
    public final ViewModelLazy settingsViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreGetter(this), new DefaultViewModelFactoryGetter(this), new CreationExtrasGetter(this));
    @Nullable
    public AppCompatTextView widgetLabel;
    @Nullable
    public SwitchCompat starsSwitch;
    @Nullable
    public SwitchCompat vibrationSwitch;
    @Nullable
    public AppCompatImageView vipThumb;
    @Nullable
    public AppCompatTextView skinLabel;
    @Nullable
    public AppCompatTextView orientationLabel;
    @Nullable
    public SwitchCompat doubleHintsSwitch;
    @Nullable
    public AppCompatTextView effectLabel;
    @Nullable
    public SwitchCompat musicSwitch;
    @Nullable
    public AppCompatTextView doubleHintsLabel;
    public BillingViewModel billingViewModel;
    @Nullable
    public View widgetTips;
    public AppCompatTextView contactUsLabel;
    public AppCompatTextView clearCacheLabel;
    public AppCompatTextView rateUsLabel;
    public AppCompatTextView privacyPolicyLabel;
    public AppCompatTextView logOutLabel;
    public AppCompatTextView versionLabel;
    public AppCompatTextView termsOfServiceLabel;
    /**
     * Registered with PrefUtils at the end of onCreate and unregistered in onDestroy; both calls
     * use this same instance.
     */
    @NotNull
    public final PreferenceObserver preferenceListener = new PreferenceObserver(this, 0);
    @Nullable
    public Toolbar toolbar;
    @NotNull
    public final LoginFragment.OnResultListener settingsCallback = new LoginFragment.OnResultListener() {
        @Override
        public final void onResult(boolean success) {
            if (success) {
                SettingsActivity activity = SettingsActivity.this;
                SaveSyncManager.showDifferentDeviceDialog(activity, "type_settings");
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch is reported to DetectTouchUtils before normal dispatch, and the superclass
        // result is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void clearCache() {
        try {
            // Keeps the IOException handler below valid for the compiler.
            if (false) {
                throw (IOException) null;
            }
            // Starts at 0 and is shared by ClearCacheCoroutine, which adds the freed kilobytes,
            // and ClearCacheToastCoroutine, which displays the total.
            Ref.IntRef clearSize = new Ref.IntRef();
            File paintingDir = PaintingTask.getPaintingDir(this);
            // Deletion runs on the IO dispatcher, so this method returns before any file is
            // removed.
            CoroutineHelper.launch(CoroutineUtils.createScope(CoroutineHelper.defaultDispatcher()), Dispatchers.getIO(), 0, new ClearCacheCoroutine(paintingDir, this, clearSize, null), 2);
        } catch (IOException e) {
            CrashReporter.report(e);
        }
    }

    @Override
    public final void finish() {
        // -1 is Activity.RESULT_OK, so every way of closing this screen reports success to the
        // caller.
        setResult(-1);
        super.finish();
    }

    /**
     * Shows the Lottie thumbnail for the paint animation effect. The prefAnimEffectThumbnail
     * preference, defaulting to FeatureConfig.paintAnimEffect, picks the on or off animation file,
     * which plays with images from the asset folder named in resources. onCreate calls this only
     * when PaintingApplication.disableAnimEffect is false.
     */
    public final void setupEffectThumbnail() {
        View view = effectLabel;
        if (view != null) {
            view.setOnClickListener(new SettingsActionClickHandler(this, 3));
        }
        String assetFolder = getResources().getString(R.string.settings_asset_folder_name);
        Intrinsics.checkNotNullExpressionValue(assetFolder, "resources.getString(R.st\u2026ttings_asset_folder_name)");
        Boolean bool = FeatureConfig.paintAnimEffect;
        Intrinsics.checkNotNullExpressionValue(bool, "paintAnimEffect");
        boolean effectOn = PrefUtils.getBoolean(this, "prefAnimEffectThumbnail", bool);
        String animationFile;
        if (!effectOn) {
            animationFile = getResources().getString(R.string.settings_effect_off_file);
        } else {
            animationFile = getResources().getString(R.string.settings_effect_on_file);
        }
        Intrinsics.checkNotNullExpressionValue(animationFile, "when (MiscPref.getBoolea\u2026effect_on_file)\n        }");
        LottieAnimationView lottieAnimationView = effectThumb;
        if (lottieAnimationView != null) {
            lottieAnimationView.setAnimation(animationFile);
            lottieAnimationView.setImageAssetsFolder(assetFolder);
            lottieAnimationView.playAnimation();
        }
        if (!animEffectApplied) {
            animEffectApplied = true;
            Analytics.logEvent("SettingsPaintAnimEffect_onCreate");
        }
    }

    /**
     * Shows the auto-change-color label and switch only when AppConfig.switchAutoChangeColor is
     * on; otherwise both are hidden and no listener is attached.
     */
    public final void setupAutoChangeColor() {
        Boolean bool = AppConfig.switchAutoChangeColor;
        Intrinsics.checkNotNullExpressionValue(bool, "switchAutoChangeColor");
        if (bool) {
            View view = autoChangeColorLabel;
            if (view != null) {
                view.setVisibility(0);
            }
            View view2 = autoChangeColorSwitch;
            if (view2 != null) {
                view2.setVisibility(0);
            }
            SwitchCompat switchView = autoChangeColorSwitch;
            if (switchView != null) {
                // Remote-config flavors take the initial state from FirebaseRemoteConfigManager;
                // other flavors use the prefAutoChangeColor preference, defaulting to true.
                switchView.setChecked(FlavorConfig.INSTANCE.isRemoteConfigFlavor() ? FirebaseRemoteConfigManager.Companion.getInstance(this).isAutoChangeColorOn(this) : PrefUtils.getBoolean(this, "prefAutoChangeColor", true));
            }
            SwitchCompat switchView2 = autoChangeColorSwitch;
            if (switchView2 != null) {
                switchView2.setOnCheckedChangeListener(new AutoChangeColorSwitchHandler(this));
            }
            return;
        }
        View view3 = autoChangeColorLabel;
        if (view3 != null) {
            view3.setVisibility(8);
        }
        View view4 = autoChangeColorSwitch;
        if (view4 != null) {
            view4.setVisibility(8);
        }
    }

    /**
     * Deletes the given path and every file under it, and returns the bytes removed; a missing
     * path, or a directory whose listing fails, yields 0. Any exception, including an IOException
     * from opening a file, propagates unchecked through sneakyThrow.
     */
    public static long deleteRecursively(File directory) {
        try {
            long deletedFileSize = 0L;
            if (directory.isFile()) {
                if (directory.exists()) {
                    AppLog.d("SettingsActivity", StringBuilders.withText("deleteFile ").append(directory.getName()).toString());
                    FileInputStream fileInputStream = new FileInputStream(directory);
                    // The size comes from FileInputStream.available(), read before the file is
                    // deleted; a 2048-byte file adds 2048.
                    deletedFileSize = 0L + fileInputStream.available();
                    fileInputStream.close();
                    directory.delete();
                }
                return deletedFileSize;
            }
            // listFiles returns null for a path that is neither a file nor a readable directory,
            // which ends the recursion there.
            File[] fileArray = directory.listFiles();
            if (fileArray == null) {
                return 0L;
            }
            for (File file : fileArray) {
                Intrinsics.checkNotNullExpressionValue(file, "fileList[i]");
                // Sums the child totals: a directory holding files of 2048 and 1000 bytes returns
                // 3048.
                deletedFileSize += deleteRecursively(file);
            }
            return deletedFileSize;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only when FeatureConfig.doubleHints is on does this load prefShowDoubleHints (default true)
     * into the switch and attach SettingsSwitchHandler with tag 1.
     */
    public final void setupDoubleHints() {
        Boolean bool = FeatureConfig.doubleHints;
        Intrinsics.checkNotNullExpressionValue(bool, "doubleHints");
        // The double hints row stays hidden whether or not the feature is on.
        if (!bool) {
            View view4 = doubleHintsSwitch;
            if (view4 != null) {
                view4.setVisibility(8);
            }
            View view5 = doubleHintsLabel;
            if (view5 != null) {
                view5.setVisibility(8);
            }
        } else {
            View view = doubleHintsSwitch;
            if (view != null) {
                view.setVisibility(8);
            }
            View view2 = doubleHintsLabel;
            if (view2 != null) {
                view2.setVisibility(8);
            }
            boolean showDoubleHints = PrefUtils.getBoolean(this, "prefShowDoubleHints", true);
            SwitchCompat checkedSwitch = doubleHintsSwitch;
            if (checkedSwitch != null) {
                checkedSwitch.setChecked(showDoubleHints);
            }
            SwitchCompat switchView = doubleHintsSwitch;
            if (switchView != null) {
                switchView.setOnCheckedChangeListener(new SettingsSwitchHandler(this, 1));
            }
        }
    }

    /**
     * The label gets SettingsClickHandler with tag 3, and the stored prefHighlightAreaPattern
     * picks the thumbnail image.
     */
    public final void setupHighlightArea() {
        View view = highlightAreasLabel;
        if (view != null) {
            view.setOnClickListener(new SettingsClickHandler(this, 3));
        }
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Patterns 1, 3 and 4 each map to one drawable; 2 or any other value falls to the default
        // branch.
        switch (PrefsUtils.getInt(3, "prefHighlightAreaPattern", context)) {
            case 1:
                AppCompatImageView appCompatImageView = highlightAreasThumb;
                if (appCompatImageView != null) {
                    appCompatImageView.setImageResource(R.drawable.icon_settings_highlight_area_gray);
                }
                break;
            case 3:
                AppCompatImageView appCompatImageView2 = highlightAreasThumb;
                if (appCompatImageView2 != null) {
                    appCompatImageView2.setImageResource(R.drawable.icon_settings_highlight_area_grid_blue);
                }
                break;
            case 4:
                AppCompatImageView appCompatImageView3 = highlightAreasThumb;
                if (appCompatImageView3 != null) {
                    appCompatImageView3.setImageResource(R.drawable.icon_settings_highlight_area_grid_pink);
                }
                break;
            default:
                // An unrecognised pattern is written back as 3, and the thumbnail keeps the image
                // set by the layout.
                PrefUtils.putInt(3, "prefHighlightAreaPattern", context);
                break;
        }
    }

    /**
     * prefShowCompleteInLibrary defaults to false, and SettingsToggleHandler with tag 1 handles
     * changes.
     */
    public final void setupShowComplete() {
        SwitchCompat switchView = showCompleteSwitch;
        if (switchView != null) {
            switchView.setChecked(PrefUtils.getBoolean(this, "prefShowCompleteInLibrary", false));
        }
        SwitchCompat switchView2 = showCompleteSwitch;
        if (switchView2 != null) {
            switchView2.setOnCheckedChangeListener(new SettingsToggleHandler(this, 1));
        }
    }

    /**
     * With AppConfig.enableTreasureChest on, the stars row is shown and prefShowStarsAnimation
     * (default true) sets the switch. With it off, both views are hidden and no listener is
     * attached.
     */
    public final void setupStars() {
        Boolean bool = AppConfig.enableTreasureChest;
        Intrinsics.checkNotNullExpressionValue(bool, "enableTreasureChest");
        if (bool) {
            SwitchCompat view = starsSwitch;
            if (view != null) {
                view.setVisibility(0);
            }
            View view9 = starsLabel;
            if (view9 != null) {
                view9.setVisibility(0);
            }
            boolean showStars = PrefUtils.getBoolean(this, "prefShowStarsAnimation", true);
            SwitchCompat checkedSwitch = starsSwitch;
            if (checkedSwitch != null) {
                checkedSwitch.setChecked(showStars);
            }
            SwitchCompat view2 = starsSwitch;
            if (view2 != null) {
                view2.setOnCheckedChangeListener(new SettingsCheckedHandler(this, 0));
            }
        } else {
            SwitchCompat view12 = starsSwitch;
            if (view12 != null) {
                view12.setVisibility(8);
            }
            View view3 = starsLabel;
            if (view3 != null) {
                view3.setVisibility(8);
            }
        }
    }

    /**
     * prefFinishedVibration defaults to false, and SettingsToggleHandler with tag 0 handles
     * changes; tag 1 belongs to the show-complete switch.
     */
    public final void setupVibration() {
        boolean vibrate = PrefUtils.getBoolean(this, "prefFinishedVibration", false);
        SwitchCompat checkedSwitch = vibrationSwitch;
        if (checkedSwitch != null) {
            checkedSwitch.setChecked(vibrate);
        }
        SwitchCompat view = vibrationSwitch;
        if (view != null) {
            view.setOnCheckedChangeListener(new SettingsToggleHandler(this, 0));
        }
    }

    /**
     * billingViewModel must be assigned before the remove-ads block reads it, so it is created
     * right after super.onCreate.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        // The colorize layout wins when both it and the grouped flag are on; otherwise the plain
        // layout is used. Rows a layout may lack are stored in nullable fields, which are checked
        // before each use.
        setContentView(NetworkUtils.isColorizeLayout() ? R.layout.activity_settings_colorize : NetworkUtils.isGroupedLayout() ? R.layout.activity_settings_grouped : R.layout.activity_settings);
        backButton = findViewById(R.id.iv_back);
        toolbar = findViewById(R.id.toolbar);
        skinLabel = findViewById(R.id.tv_skin);
        skinThumb = findViewById(R.id.iv_skin_thumb);
        highlightAreasLabel = findViewById(R.id.tv_highlight_areas);
        highlightAreasThumb = findViewById(R.id.iv_highlight_areas_thumb);
        AppCompatTextView vibrationLabel = findViewById(R.id.tv_vibration);
        vibrationSwitch = findViewById(R.id.vibration_switch);
        autoChangeColorLabel = findViewById(R.id.tv_auto_change_color);
        autoChangeColorSwitch = findViewById(R.id.auto_change_color_switch);
        doubleHintsLabel = findViewById(R.id.tv_double_hints);
        doubleHintsSwitch = findViewById(R.id.switch_double_hints);
        starsLabel = findViewById(R.id.tv_stars);
        starsSwitch = findViewById(R.id.switch_stars);
        orientationLabel = findViewById(R.id.tv_orientation);
        widgetLabel = findViewById(R.id.tv_widget);
        widgetTips = findViewById(R.id.widget_tips);
        orientationSwitch = findViewById(R.id.switch_orientation);
        AppCompatTextView showCompleteLabel = findViewById(R.id.tv_show_complete);
        showCompleteSwitch = findViewById(R.id.switch_show_complete);
        effectLabel = findViewById(R.id.tv_effect);
        effectThumb = findViewById(R.id.tv_effect_thumb);
        removeAdsLabel = findViewById(R.id.tv_remove_ads);
        vipThumb = findViewById(R.id.iv_vip_thumb);
        removeAdsGo = findViewById(R.id.iv_remove_ads_go);
        remainCouponsLabel = findViewById(R.id.tv_remain_coupons);
        remainCouponsGo = findViewById(R.id.iv_remain_coupons_go);
        sectionDivider = findViewById(R.id.section_divider);
        AppCompatTextView musicLabel = findViewById(R.id.tv_music);
        musicSwitch = findViewById(R.id.music_switch);
        View clearCacheView = findViewById(R.id.tv_clear_cache);
        // The seven views from here on are required: a layout without one of them fails with
        // NullPointerException.
        Intrinsics.checkNotNullExpressionValue(clearCacheView, "findViewById(R.id.tv_clear_cache)");
        clearCacheLabel = (AppCompatTextView) clearCacheView;
        View rateUsView = findViewById(R.id.tv_rate_us);
        Intrinsics.checkNotNullExpressionValue(rateUsView, "findViewById(R.id.tv_rate_us)");
        rateUsLabel = (AppCompatTextView) rateUsView;
        View contactUsView = findViewById(R.id.tv_contact_us);
        Intrinsics.checkNotNullExpressionValue(contactUsView, "findViewById(R.id.tv_contact_us)");
        contactUsLabel = (AppCompatTextView) contactUsView;
        View privacyPolicyView = findViewById(R.id.tv_private_policy);
        Intrinsics.checkNotNullExpressionValue(privacyPolicyView, "findViewById(R.id.tv_private_policy)");
        privacyPolicyLabel = (AppCompatTextView) privacyPolicyView;
        View termsOfServiceView = findViewById(R.id.tv_terms_of_service);
        Intrinsics.checkNotNullExpressionValue(termsOfServiceView, "findViewById(R.id.tv_terms_of_service)");
        termsOfServiceLabel = (AppCompatTextView) termsOfServiceView;
        View logOutView = findViewById(R.id.tv_log_out);
        Intrinsics.checkNotNullExpressionValue(logOutView, "findViewById(R.id.tv_log_out)");
        logOutLabel = (AppCompatTextView) logOutView;
        View versionView = findViewById(R.id.tv_version);
        Intrinsics.checkNotNullExpressionValue(versionView, "findViewById(R.id.tv_version)");
        versionLabel = (AppCompatTextView) versionView;
        // The back button uses SettingsClickHandler with tag 0, and toolbar navigation uses
        // SettingsMenuClickHandler with tag 0.
        if (backButton != null) {
            backButton.setOnClickListener(new SettingsClickHandler(this, 0));
        }
        Toolbar toolbarView = toolbar;
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            toolbarView.setNavigationOnClickListener(new SettingsMenuClickHandler(this, 0));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.show();
            // Grouped and colorize layouts hide the action bar right after it is configured.
            if (NetworkUtils.isGroupedLayout() || NetworkUtils.isColorizeLayout()) {
                actionBar.hide();
            }
        }
        if (FeatureConfig.enableSkin) {
            View view = skinLabel;
            if (view != null) {
                view.setVisibility(0);
            }
            View skinLabelView = skinLabel;
            if (skinLabelView != null) {
                skinLabelView.setOnClickListener(new SettingsItemClickHandler(this, 2));
            }
            View skinThumbView = skinThumb;
            if (skinThumbView != null) {
                skinThumbView.setVisibility(0);
            }
            Context context = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // prefSkin values 0 and 1 pick the default and Halloween thumbnails; any other value
            // is written back as 0.
            switch (PrefsUtils.getInt(0, "prefSkin", context)) {
                case 0:
                    AppCompatImageView defaultSkinThumb = skinThumb;
                    if (defaultSkinThumb != null) {
                        defaultSkinThumb.setImageResource(R.drawable.img_settings_skin_default);
                    }
                    break;
                case 1:
                    AppCompatImageView halloweenSkinThumb = skinThumb;
                    if (halloweenSkinThumb != null) {
                        halloweenSkinThumb.setImageResource(R.drawable.img_settings_skin_halloween);
                    }
                    break;
                default:
                    PrefUtils.putInt(0, "prefSkin", context);
                    break;
            }
        }
        setupHighlightArea();
        setupVibration();
        setupAutoChangeColor();
        setupDoubleHints();
        setupStars();
        // The orientation row is hidden in every case.
        View orientationSwitch = this.orientationSwitch;
        if (orientationSwitch != null) {
            orientationSwitch.setVisibility(8);
        }
        View orienteLabels = orientationLabel;
        if (orienteLabels != null) {
            orienteLabels.setVisibility(8);
        }
        setupShowComplete();
        if (musicSwitch != null) {
            musicSwitch.setChecked(PrefUtils.getBoolean(this, "prefPlayMusic", false));
        }
        if (musicSwitch != null) {
            musicSwitch.setOnCheckedChangeListener(new SettingsSwitchHandler(this, 0));
        }
        // When the animation effect is disabled app-wide, its row is hidden and
        // setupEffectThumbnail never runs, so its analytics event is not logged.
        if (!PaintingApplication.disableAnimEffect) {
            setupEffectThumbnail();
        } else {
            View effectLabelView = effectLabel;
            if (effectLabelView != null) {
                effectLabelView.setVisibility(8);
            }
            View effectThumbView = effectThumb;
            if (effectThumbView != null) {
                effectThumbView.setVisibility(8);
            }
        }
        BillingViewModel billingViewModel = this.billingViewModel;
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }
        // Non-VIP users get a clickable remove-ads label with its arrow shown. VIP users see the
        // VIP badge with no arrow, and their label gets no click handler.
        if (!billingViewModel.isVipUser()) {
            View removeAdsLabelView = this.removeAdsLabel;
            if (removeAdsLabelView != null) {
                removeAdsLabelView.setOnClickListener(new SettingsItemClickHandler(this, 0));
            }
            View vipThumbView = vipThumb;
            if (vipThumbView != null) {
                vipThumbView.setVisibility(8);
            }
            View removeAdsGoView = this.removeAdsGo;
            if (removeAdsGoView != null) {
                removeAdsGoView.setVisibility(0);
            }
        } else {
            View vipThumbView = vipThumb;
            if (vipThumbView != null) {
                vipThumbView.setVisibility(0);
            }
            View removeAdsGo2 = removeAdsGo;
            if (removeAdsGo2 != null) {
                removeAdsGo2.setVisibility(8);
            }
        }
        // From here on, the checks only hide the remove-ads label, badge and arrow, each
        // overriding the VIP branch above. The new-event-tab block further down may show the label
        // and arrow again.
        Boolean bool4 = AppConfig.disableIAB;
        Intrinsics.checkNotNullExpressionValue(bool4, "disableIAB");
        if (bool4) {
            View removeAdsLabel2 = this.removeAdsLabel;
            if (removeAdsLabel2 != null) {
                removeAdsLabel2.setVisibility(8);
            }
            View vipBadge2 = vipThumb;
            if (vipBadge2 != null) {
                vipBadge2.setVisibility(8);
            }
            View removeAdsGo6 = removeAdsGo;
            if (removeAdsGo6 != null) {
                removeAdsGo6.setVisibility(8);
            }
        }
        // On first launch the row is hidden; otherwise the remote-config default flag decides.
        if (!PaintingApplication.firstLaunch) {
            boolean defaultEnabled = FirebaseRemoteConfigManager.Companion.getInstance(this).isDefaultEnabled();
            if (!defaultEnabled) {
                View removeAdsLabel3 = removeAdsLabel;
                if (removeAdsLabel3 != null) {
                    removeAdsLabel3.setVisibility(8);
                }
                View vipBadge3 = vipThumb;
                if (vipBadge3 != null) {
                    vipBadge3.setVisibility(8);
                }
                View removeAdsGo7 = removeAdsGo;
                if (removeAdsGo7 != null) {
                    removeAdsGo7.setVisibility(8);
                }
            }
        } else {
            View removeAdsLabel4 = removeAdsLabel;
            if (removeAdsLabel4 != null) {
                removeAdsLabel4.setVisibility(8);
            }
            View vipBadge4 = vipThumb;
            if (vipBadge4 != null) {
                vipBadge4.setVisibility(8);
            }
            View removeAdsGo8 = removeAdsGo;
            if (removeAdsGo8 != null) {
                removeAdsGo8.setVisibility(8);
            }
        }
        // Both coupon views are shown only when the coupon list is non-empty; the list is fetched
        // separately for each view.
        View remainCouponsLabelView = remainCouponsLabel;
        if (remainCouponsLabelView != null) {
            remainCouponsLabelView.setVisibility(VipCouponList.Companion.getVipCouponList().getCouponList().isEmpty() ? 8 : 0);
        }
        View remainCouponsGoView = remainCouponsGo;
        if (remainCouponsGoView != null) {
            remainCouponsGoView.setVisibility(VipCouponList.Companion.getVipCouponList().getCouponList().isEmpty() ? 8 : 0);
        }
        View remainCouponsLabel2 = remainCouponsLabel;
        if (remainCouponsLabel2 != null) {
            remainCouponsLabel2.setOnClickListener(new SettingsClickHandler(this, 1));
        }
        View clearCacheLabelView = clearCacheLabel;
        if (clearCacheLabelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvClearCache");
            throw null;
        }
        // Each handler class gets a distinct integer tag per row. SettingsActionClickHandler uses
        // 1 for clear cache, 2 for version, 0 for log out and 3 for the effect label.
        clearCacheLabelView.setOnClickListener(new SettingsActionClickHandler(this, 1));
        View rateUsLabelView = rateUsLabel;
        if (rateUsLabelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvRateUs");
            throw null;
        }
        rateUsLabelView.setOnClickListener(new SettingsEntryClickHandler(this, 1));
        View contactUsLabelView = contactUsLabel;
        if (contactUsLabelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvContactUs");
            throw null;
        }
        contactUsLabelView.setOnClickListener(new SettingsMenuClickHandler(this, 1));
        View privacyPolicyLabelView = privacyPolicyLabel;
        if (privacyPolicyLabelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPrivatePolicy");
            throw null;
        }
        privacyPolicyLabelView.setOnClickListener(new SettingsItemClickHandler(this, 1));
        View termsOfServiceLabelView = termsOfServiceLabel;
        if (termsOfServiceLabelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTermsOfService");
            throw null;
        }
        termsOfServiceLabelView.setOnClickListener(new SettingsClickHandler(this, 2));
        View versionLabelView = versionLabel;
        if (versionLabelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvVersion");
            throw null;
        }
        versionLabelView.setOnClickListener(new SettingsActionClickHandler(this, 2));
        View logOutLabelView = logOutLabel;
        if (logOutLabelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLogOut");
            throw null;
        }
        logOutLabelView.setOnClickListener(new SettingsActionClickHandler(this, 0));
        // getPackageInfo for this app's own package supplies versionName; if it throws, the catch
        // hides the version label instead.
        try {
            TextView versionLabelText = versionLabel;
            if (versionLabelText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvVersion");
                throw null;
            }
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionLabelText.setText(getString(R.string.version_n, packageInfo.versionName));
        } catch (Exception e) {
            TextView versionLabelAbsent = versionLabel;
            if (versionLabelAbsent != null) {
                versionLabelAbsent.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvVersion");
                throw null;
            }
        }
        // When the layout includes a banner, it is added as an observer of this activity's
        // lifecycle.
        BannerAdView adView1 = (BannerAdView) findViewById(R.id.ad_view);
        if (adView1 != null) {
            getLifecycle().addObserver(adView1);
        }
        View widgetLabel = this.widgetLabel;
        if (widgetLabel != null) {
            widgetLabel.setVisibility(NetworkUtils.isWidgetEnabled() ? 0 : 8);
        }
        View widgetTips = this.widgetTips;
        if (widgetTips != null) {
            // Forces creation of the SettingsViewModel; the returned value is not used.
            this.settingsViewModel.getValue();
            // Widget tips show only while widgets are enabled and prefIsOpenWidgetPage is still
            // false. onResume repeats this, so the tips disappear once that preference becomes
            // true.
            widgetTips.setVisibility(NetworkUtils.isWidgetEnabled() && !PrefUtils.getBoolean(this, "prefIsOpenWidgetPage", false) ? 0 : 8);
        }
        View widgetLabel2 = this.widgetLabel;
        if (widgetLabel2 != null) {
            widgetLabel2.setOnClickListener(new SettingsEntryClickHandler(this, 0));
        }
        Boolean bool5 = FlavorConfig.enableNewEventTab;
        Intrinsics.checkNotNullExpressionValue(bool5, "enableNewEventTab");
        if (bool5) {
            // The flag is true when the new event tab is enabled remotely and either this is the
            // first launch or the event tab is remotely visible. It can show the remove-ads label
            // and arrow again after the checks above hid them, for example with disableIAB true.
            boolean eventTabVisible = FirebaseRemoteConfigManager.Companion.getInstance(this).isNewEventTabEnabled()
                    && (PaintingApplication.firstLaunch || FirebaseRemoteConfigManager.Companion.getInstance(this).isEventTabVisible());
            View removeAdsLabel2 = this.removeAdsLabel;
            if (removeAdsLabel2 != null) {
                removeAdsLabel2.setVisibility(eventTabVisible ? 0 : 8);
            }
            View removeAdsGo5 = removeAdsGo;
            if (removeAdsGo5 != null) {
                removeAdsGo5.setVisibility(eventTabVisible ? 0 : 8);
            }
        }
        // The store event is logged only if the label is still visible after all the checks above.
        View removeAdsLabel5 = this.removeAdsLabel;
        if (removeAdsLabel5 != null && removeAdsLabel5.getVisibility() == 0) {
            Analytics.logEvent("setting_store_onCreate");
        }
        // Runs after the event-tab block, so it hides the arrow even if that block showed it.
        if ((Boolean) NetworkUtils.isRateHidden.getValue()) {
            View removeAdsGo6 = removeAdsGo;
            if (removeAdsGo6 != null) {
                removeAdsGo6.setVisibility(8);
            }
        }
        PrefUtils.registerChangeListener(this, this.preferenceListener);
        Analytics.logEvent("Settings_onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PrefUtils.unregisterChangeListener(this, this.preferenceListener);
    }

    @Override
    public final void onRequestPermissionsResult(int i, @NotNull String[] strArr, @NotNull int[] iArr) {
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        Intrinsics.checkNotNullParameter(iArr, "grantResults");
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Clears the cache only for request code 1001 when the first result is granted (0); an
        // empty result array does nothing.
        if (i == 1001 && iArr.length != 0 && iArr[0] == 0) {
            clearCache();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        View widgetTips2 = this.widgetTips;
        if (widgetTips2 != null) {
            this.settingsViewModel.getValue();
            widgetTips2.setVisibility(NetworkUtils.isWidgetEnabled() && !PrefUtils.getBoolean(this, "prefIsOpenWidgetPage", false) ? 0 : 8);
        }
        View logOutLabel2 = this.logOutLabel;
        if (logOutLabel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLogOut");
            throw null;
        }
        // Log out shows only when login is not hidden, log-in is enabled and a user is logged in;
        // it is checked on every resume.
        boolean logOutVisible = !NetworkUtils.isLoginHidden() && SaveSyncManager.isLogInEnabled() && LogInManager.isLoggedIn(this);
        logOutLabel2.setVisibility(logOutVisible ? 0 : 8);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable
        // escapes as it is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
