package com.ixvonix.lib

import android.app.Activity

/**
 * The ad shown before a screen opens (an event, a picture): at most one a minute, over its own
 * [AdManager].
 */
class UnlockAdHelper {
    private val adManager = AdManagers.create()

    var isResumed: Boolean
        get() = adManager.isVisible
        set(value) {
            adManager.isVisible = value
        }

    /** Ads on, and, when [checkInterval], a minute since the last one. */
    fun canShowAd(checkInterval: Boolean) = AdSettings.adsEnabled && !AdManager.instance.adsDisabled &&
        (!checkInterval || System.currentTimeMillis() - lastShownTime >= INTERVAL_MILLIS)

    fun loadAd(activity: Activity, listener: AdManager.UnlockAdListener) = adManager.load(activity, object : AdManager.AdListener() {
        override fun onAdLoaded(ad: Any?) = listener.onAdLoaded(ad)

        override fun onAdFailedToLoad(errorMessage: String?) = listener.onAdFailed(errorMessage)
    })

    fun showAd(activity: Activity, listener: AdManager.UnlockAdListener) {
        val shown = adManager.show(activity, object : AdManager.AdListener() {
            override fun onAdShown() {
                lastShownTime = System.currentTimeMillis()
            }

            override fun onAdClosed() = listener.onAdClosed()
        })
        if (!shown) listener.onAdFailed("no ad loaded")
    }

    fun destroy() = adManager.destroy()

    companion object {
        const val INTERVAL_MILLIS = 60_000L
        var lastShownTime = 0L
    }
}
