/*
 * An immutable holder that pairs a loaded AppOpenAd with a loadTime value; both are set only in
 * the constructor.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.jetbrains.annotations.NotNull;

public final class CachedAppOpenAd {
    @NotNull
    public final AppOpenAd appOpenAd;
    public final long loadTime;

    public CachedAppOpenAd(@NotNull AppOpenAd appOpenAd, long loadTime) {
        this.appOpenAd = appOpenAd;
        this.loadTime = loadTime;
    }
}
