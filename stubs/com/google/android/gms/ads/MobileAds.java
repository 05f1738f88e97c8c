// Stand-in for Google Mobile Ads' MobileAds (ad SDK, not rebuilt): the ad inspector opens and closes
// at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public interface OnAdInspectorClosedListener {
        void onAdInspectorClosed(Object error);
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed(null);
    }
}
