package com.ixvonix.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Network state of the device, read through the application context, and the build-flavour
 * switches of this app: this flavour sells no separate ad removal on the premium screen, has no
 * Halloween price or bundle store, no daily-price layout, no task-list prefetch and no type 5
 * banners, and is none of the other flavours (lite, jigsaw, compact, puzzle, ...): it has the plain
 * search icon. The isVariant checks name the other brands of the app (their support addresses and
 * feedback reasons); this flavour is none of them.
 */
public final class NetworkUtils {

    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        Context context = ContextHolder.contextRef == null ? null : ContextHolder.contextRef.get();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the device has a connection now. */
    public static boolean isOnline() {
        return isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifi() {
        return activeType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("deprecation")
    public static boolean isCellular() {
        return activeType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** A metered connection, on which ads of type 1 are not loaded. */
    public static boolean isConnectionLimited() {
        Context context = ContextHolder.contextRef == null ? null : ContextHolder.contextRef.get();
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && manager.isActiveNetworkMetered();
    }

    @SuppressWarnings("deprecation")
    private static int activeType() {
        Context context = ContextHolder.contextRef == null ? null : ContextHolder.contextRef.get();
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /** A subscribed (VIP) user. */
    public static boolean isPremium() {
        return AppSettings.isVip;
    }

    /** This flavour shows the daily guide in full, without the highlight over the daily tab. */
    public static boolean isHighlightGuideEnabled() {
        return false;
    }

    public static boolean isDailyGuideSimplified() {
        return false;
    }

    public static boolean isRemoveAdsStore() {
        return false;
    }

    public static boolean isRemoveAdsDiscountStore() {
        return false;
    }

    public static boolean isHalloweenPriceStore() {
        return false;
    }

    public static boolean isHalloweenBundleStore() {
        return false;
    }

    public static boolean isTaskListPrefetchEnabled() {
        return false;
    }

    public static boolean isDailyPriceLayout() {
        return false;
    }

    public static boolean isLiteFlavor() {
        return false;
    }

    public static boolean isJigsawFlavor() {
        return false;
    }

    public static boolean isJigsawProgressFlavor() {
        return false;
    }

    /** My Works: tab typefaces follow the selection; the top view stays expanded. */
    public static final Lazy<Boolean> tabTextStyleEnabled = LazyUtils.lazy(() -> Boolean.TRUE);
    public static final Lazy<Boolean> topViewCollapsed = LazyUtils.lazy(() -> Boolean.FALSE);

    public static boolean isMediumFontFlavor() {
        return false;
    }

    public static boolean isRobotoFontFlavor() {
        return false;
    }

    public static boolean usePagerHeightThreshold() {
        return false;
    }

    public static boolean hasWidgetPage() {
        return false;
    }

    public static boolean isTopViewHidden() {
        return false;
    }

    public static boolean isSyncInfoHidden() {
        return false;
    }

    public static boolean isExtraTabsHidden() {
        return false;
    }

    public static boolean isCompactFlavor() {
        return false;
    }

    public static boolean isTagMarginFlavor() {
        return false;
    }

    public static boolean isWideTagFlavor() {
        return false;
    }

    public static boolean isKidsFlavor() {
        return false;
    }

    public static boolean isMiniFlavor() {
        return false;
    }

    public static boolean isPuzzleFlavor() {
        return false;
    }

    public static boolean isArtFlavor() {
        return false;
    }

    public static boolean isColorFlavor() {
        return false;
    }

    public static boolean isPixelFlavor() {
        return false;
    }

    public static boolean isVipFlavor() {
        return false;
    }

    public static boolean isMandalaFlavor() {
        return false;
    }

    public static boolean isAnimeFlavor() {
        return false;
    }

    public static boolean isGlowFlavor() {
        return false;
    }

    public static boolean useDefaultSearchIcon() {
        return false;
    }

    public static boolean hasSearchBar() {
        return false;
    }

    /** Whether the painting hint stays off; only debug builds skip it. */
    public static boolean shouldSkipHint() {
        return false;
    }

    /** Whether the first launch goes without network requests; this flavour makes them. */
    public static boolean isRequestRestricted() {
        return false;
    }

    /** This flavour shows no type 5 banners. */
    public static boolean shouldHideTypeFiveBanners() {
        return true;
    }

    /** The settings screen in the colorize layout; this flavour uses the plain one. */
    public static boolean isColorizeLayout() {
        return false;
    }

    /** The settings screen in the grouped layout; this flavour uses the plain one. */
    public static boolean isGroupedLayout() {
        return false;
    }

    /** Painting states kept per picture id, read from the state store as a whole. */
    public static boolean isLegacyMode() {
        return true;
    }

    /** This flavour has the home-screen widget. */
    public static boolean isWidgetEnabled() {
        return true;
    }

    /** The widget page keeps the layout's back icon. */
    public static boolean useCustomWidgetIcon() {
        return false;
    }

    /** This flavour shows the log-in (cloud save) rows. */
    public static boolean isLoginHidden() {
        return false;
    }

    /** Whether the rate and store arrows are hidden; this flavour shows them. */
    public static final Lazy<Boolean> isRateHidden = LazyKt.lazy(() -> Boolean.FALSE);

    public static boolean isVariant1() {
        return false;
    }

    public static boolean isVariant2() {
        return false;
    }

    public static boolean isVariant3() {
        return false;
    }

    public static boolean isVariant4() {
        return false;
    }

    public static boolean isVariant5() {
        return false;
    }

    public static boolean isVariant6() {
        return false;
    }

    public static boolean isVariant7() {
        return false;
    }

    public static boolean isVariant8() {
        return false;
    }

    public static boolean isVariant9() {
        return false;
    }

    public static boolean isVariant10() {
        return false;
    }

    public static boolean isVariant11() {
        return false;
    }

    public static boolean isVariant12() {
        return false;
    }

    public static boolean isVariant13() {
        return false;
    }

    public static boolean isVariant14() {
        return false;
    }

    public static boolean isVariant15() {
        return false;
    }

    public static boolean isVariant16() {
        return false;
    }

    public static boolean isVariant17() {
        return false;
    }

    public static boolean isVariant18() {
        return false;
    }

    public static boolean isVariant19() {
        return false;
    }

    public static boolean isVariant20() {
        return false;
    }

    public static boolean isVariant21() {
        return false;
    }

    public static boolean isVariant22() {
        return false;
    }

    public static boolean isVariant23() {
        return false;
    }

    public static boolean isVariant24() {
        return false;
    }

    public static boolean isVariant25() {
        return false;
    }

    public static boolean isVariant26() {
        return false;
    }

    public static boolean isVariant27() {
        return false;
    }

    public static boolean isVariant28() {
        return false;
    }

    public static boolean isVariant29() {
        return false;
    }

    public static boolean isVariant30() {
        return false;
    }

    public static boolean isVariant31() {
        return false;
    }

    /** Which store the store button opens: the flavour's switches in FlavorConfig. */
    public static boolean isEventPropsStoreEnabled() {
        return FlavorConfig.eventPropsStore;
    }

    public static boolean isNewStoreEnabled() {
        return FlavorConfig.newStore;
    }

    public static boolean isChristmasPromotionStoreEnabled() {
        return FlavorConfig.christmasStore;
    }

    /** The stores show plain prices: no per-week figures, no free-trial variant; the discount variant is the flavour's switch. */
    public static boolean isWeeklyPriceVariant() {
        return false;
    }

    public static boolean isDiscountVariant() {
        return FlavorConfig.discountStore;
    }

    public static boolean isFreeTrialVariant() {
        return false;
    }
    /** This flavour is light: none of the dark flavours. */
    public static boolean isNightFlavor() {
        return false;
    }

    public static boolean isGalaxyFlavor() {
        return false;
    }

    public static boolean isNeonFlavor() {
        return false;
    }

    public static boolean isMidnightFlavor() {
        return false;
    }

    public static boolean isSpaceFlavor() {
        return false;
    }

    public static boolean isOceanFlavor() {
        return false;
    }

    public static boolean isNoirFlavor() {
        return false;
    }

    public static boolean isShadowFlavor() {
        return false;
    }

    public static boolean isEclipseFlavor() {
        return false;
    }

    public static boolean isOnyxFlavor() {
        return false;
    }

    public static boolean isCosmicFlavor() {
        return false;
    }

    public static boolean isStarryFlavor() {
        return false;
    }

    public static boolean isAuroraFlavor() {
        return false;
    }

    public static boolean isLunarFlavor() {
        return false;
    }

    public static boolean isVelvetFlavor() {
        return false;
    }

    public static boolean isObsidianFlavor() {
        return false;
    }

    public static boolean isDuskFlavor() {
        return false;
    }

    public static boolean isCarbonFlavor() {
        return false;
    }

    public static boolean isInkFlavor() {
        return false;
    }

    /** Pictures open on the painting screen, without a preview first or the new painting page. */
    public static boolean isTaskPreviewEnabled() {
        return false;
    }

    public static boolean isNewPaintingPageEnabled() {
        return false;
    }

    /**
     * The watch-ad dialog of this flavour: no top tips, no ad-ticket title, no unlock store (so no
     * remove-ads card), no focus navigation; it names what was unlocked, and its countdown leaves
     * no space once done.
     */
    public static boolean hasTopTips() {
        return false;
    }

    public static boolean isAdTicketTitleEnabled() {
        return false;
    }

    public static boolean isUnlockStoreEnabled() {
        return false;
    }

    public static boolean isRemoveAdHidden() {
        return false;
    }

    public static boolean isFocusNavigationEnabled() {
        return false;
    }

    public static boolean isUnlockMessageEnabled() {
        return true;
    }

    public static final Lazy<Boolean> keepCountdownSpace = LazyKt.lazy(() -> false);
    /** Whether the device is online. */
    public static boolean isAvailable() {
        return isConnected();
    }

    /** This flavour sells card-event coupons and the discounted unlock. */
    public static boolean isCouponEnabled() {
        return true;
    }

    /** This flavour opens event pictures itself rather than sending them to another app. */
    public static boolean shouldRedirect() {
        return false;
    }

    /** This flavour is none of the variant builds (alpha to iota). */
    public static boolean isVariantAlpha() {
        return false;
    }

    public static boolean isVariantBeta() {
        return false;
    }

    public static boolean isVariantGamma() {
        return false;
    }

    public static boolean isVariantDelta() {
        return false;
    }

    public static boolean isVariantEpsilon() {
        return false;
    }

    public static boolean isVariantZeta() {
        return false;
    }

    public static boolean isVariantEta() {
        return false;
    }

    public static boolean isVariantTheta() {
        return false;
    }

    public static boolean isVariantIota() {
        return false;
    }
}
