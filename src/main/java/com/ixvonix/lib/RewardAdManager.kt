package com.ixvonix.lib

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The reward manager: one rewarded ad per placement ("unlock", "continue"), loaded ahead by
 * [preload] and shown on the last screen that loaded one, to the listener set for the placement.
 */
object RewardAdManager {
    private val ads = HashMap<String, AdManager>()
    private val listeners = HashMap<String, AdManager.AdListener>()
    private var host: WeakReference<Activity>? = null

    @JvmStatic
    fun isAdReady(placement: String) = ads[placement]?.isLoaded() == true

    @JvmStatic
    fun setAdListener(listener: AdManager.AdListener, placement: String) {
        listeners[placement] = listener
    }

    /** Loads the placement's ad unless one is loaded already. */
    @JvmStatic
    fun preload(activity: Activity, placement: String) {
        host = WeakReference(activity)
        val ad = ads.getOrPut(placement) { AdManager() }
        if (ad.isLoaded()) {
            return
        }
        ad.load(activity, object : AdManager.AdListener() {
            override fun onAdLoaded(ad: Any?) {
                listeners[placement]?.onAdLoaded(ad)
            }

            override fun onAdFailedToLoad(errorMessage: String?) {
                listeners[placement]?.onAdFailedToLoad(errorMessage)
            }
        })
    }

    /** Shows the placement's ad to the listener; with [preloadNext] the next one loads after it. */
    fun showAd(listener: AdManager.AdListener, placement: String, preloadNext: Boolean): Boolean {
        listeners[placement] = listener
        val shown = show(placement)
        val activity = host?.get()
        if (shown && preloadNext && activity != null) {
            preload(activity, placement)
        }
        return shown
    }

    /** Shows the placement's loaded ad; false when none is loaded. */
    @JvmStatic
    fun show(placement: String): Boolean {
        val activity = host?.get() ?: return false
        return ads[placement]?.show(activity, listeners[placement]) == true
    }
}
