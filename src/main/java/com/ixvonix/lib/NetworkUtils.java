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
