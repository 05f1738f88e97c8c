// Stand-in for Google Mobile Ads (ad service, not rebuilt): a native ad loads at once, with a
// plain headline.
package com.google.android.gms.ads.nativead;

import android.content.Context;

public final class NativeAd {
    private boolean destroyed;

    public static void load(Context context, String adUnitId, OnNativeAdLoadedListener listener) {
        listener.onNativeAdLoaded(new NativeAd());
    }

    public String getHeadline() {
        return destroyed ? null : "Sponsored";
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
