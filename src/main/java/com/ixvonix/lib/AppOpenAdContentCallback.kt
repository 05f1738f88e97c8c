package com.ixvonix.lib

import com.google.android.gms.ads.FullScreenContentCallback
import com.norsalix.art.ad.AppOpenManager

/**
 * Tracks one shown app-open ad: while it shows the manager is busy; once closed the ad is used
 * up and the next one is fetched.
 */
class AppOpenAdContentCallback(
    private val manager: AppOpenManager,
    private val adId: String,
    private val listener: AdManager.ShowListener?
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        manager.isShowingAd = true
        listener?.onAdShown()
    }

    override fun onAdDismissedFullScreenContent() {
        manager.isShowingAd = false
        manager.appOpenAdMap.remove(adId)
        listener?.onAdClosed()
        manager.fetchAd(null, adId)
    }
}
