package com.ixvonix.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device, read through the application context, and the build-flavour
 * switches of this app: this flavour sells no separate ad removal on the premium screen, has no
 * Halloween price or bundle store, no daily-price layout, no task-list prefetch and no type 5
 * banners.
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

    /** Whether the first launch goes without network requests; this flavour makes them. */
    public static boolean isRequestRestricted() {
        return false;
    }

    /** This flavour shows no type 5 banners. */
    public static boolean shouldHideTypeFiveBanners() {
        return true;
    }
}
