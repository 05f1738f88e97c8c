package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity

/**
 * One rewarded-ad placement of a screen, over the app's [AdManager]: it loads an ad, shows it and
 * tells an [AdLoader.Listener] how it went. [isActive] is set while the screen is in front.
 */
class RewardedAdHelper(val placement: String) {
    @JvmField
    var isActive = false

    private val manager = AdManager()

    /** Whether ads may be shown here; [inFront] also asks that the screen be in front. */
    fun isAvailable(inFront: Boolean) = AdSettings.adsEnabled && !AdManager.instance.adsDisabled && (!inFront || isActive)

    fun load(activity: FragmentActivity, listener: AdLoader.Listener) {
        manager.load(activity, object : AdManager.AdListener() {
            override fun onAdLoaded(ad: Any?) = listener.onLoaded(ad)
            override fun onAdFailedToLoad(errorMessage: String?) = listener.onLoadFailed(errorMessage)
        })
    }

    fun show(activity: FragmentActivity, listener: AdLoader.Listener) {
        Analytics.logRewardShow(placement)
        val shown = manager.show(activity, object : AdManager.AdListener() {
            override fun onRewarded(amount: Int, unit: String?) = listener.onRewarded()
        })
        if (!shown) listener.onShowFailed(0, "no ad loaded")
    }

    fun release() = manager.destroy()
}
