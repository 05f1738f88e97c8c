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
 * search icon.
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

    /** The stores show plain prices: no per-week figures, no discount or free-trial variant. */
    public static boolean isWeeklyPriceVariant() {
        return false;
    }

    public static boolean isDiscountVariant() {
        return false;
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
}
