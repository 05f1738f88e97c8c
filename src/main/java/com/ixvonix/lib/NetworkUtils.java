package com.ixvonix.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
}
