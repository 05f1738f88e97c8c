package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * The app's ad manager: whether ads may load and show ([instance]); and, one per screen
 * ([AdManagers.create]) or placement, a rewarded ad that it loads and shows, telling an
 * [AdListener] how it goes.
 */
class AdManager internal constructor() {
    var adsDisabled = false
        private set

    /** Whether the screen that owns this manager is in front. */
    @JvmField
    var isVisible = false

    private var ad: RewardedAd? = null
    private var listener: AdListener? = null
    private var showOn: Activity? = null

    fun onAdsDisabled() {
        adsDisabled = true
    }

    fun isLoaded() = ad != null

    /** Loads a rewarded ad, or tells the listener it failed while ads are off. */
    fun load(context: Context, listener: AdListener?) {
        this.listener = listener
        if (!AdSettings.adsEnabled || instance.adsDisabled) {
            showOn = null
            listener?.onAdFailedToLoad("ads disabled")
            return
        }
        RewardedAd.load(context, AD_UNIT_ID) { loaded ->
            ad = loaded
            this.listener?.onAdLoaded(loaded)
            showOn?.let {
                showOn = null
                show(it)
            }
        }
    }

    /** Loads an ad and shows it on the activity as soon as it is loaded. */
    fun request(activity: Activity, listener: AdListener) {
        showOn = activity
        load(activity, listener)
    }

    /** Shows the loaded ad to the listener, if one is loaded. */
    fun show(activity: Activity, listener: AdListener? = this.listener): Boolean {
        val shown = ad ?: return false
        ad = null
        shown.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                listener?.onAdShown()
            }

            override fun onAdDismissedFullScreenContent() {
                listener?.onAdClosed()
            }
        })
        shown.show(activity) { amount, type -> listener?.onRewarded(amount, type) }
        return true
    }

    fun destroy() {
        ad = null
        listener = null
        showOn = null
    }

    /** Told when a full-screen ad is shown and when it closes. */
    interface ShowListener {
        fun onAdShown()
        fun onAdClosed()
    }

    /** Told how a rewarded ad loads and shows. */
    abstract class AdListener {
        open fun onAdLoaded(ad: Any?) {}
        open fun onAdFailedToLoad(errorMessage: String?) {}
        open fun onAdShown() {}
        open fun onRewarded(amount: Int, unit: String?) {}
        open fun onAdClosed() {}
    }

    /** Native ads loaded ahead of the screens that show them, by ad unit. */
    object Holder {
        val nativeAds = HashMap<String, NativeAd>()

        /** Loads the unit's native ad unless one is kept, or [reload] asks for a fresh one. */
        fun loadNativeAd(activity: Activity, adUnitId: String, reload: Boolean) {
            if (nativeAds.containsKey(adUnitId) && !reload) {
                return
            }
            NativeAd.load(activity, adUnitId) { nativeAds[adUnitId] = it }
        }
    }

    /** Told how an unlock ad loads and shows. */
    abstract class UnlockAdListener {
        open fun onAdLoaded(ad: Any?) {}
        open fun onAdFailed(errorMsg: String?) {}
        open fun onAdClosed() {}
    }

    companion object {
        const val AD_UNIT_ID = "rewarded"

        @JvmStatic
        val instance = AdManager()
    }
}
