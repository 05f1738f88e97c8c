package com.ixvonix.lib

/** The app's ad manager: whether ads may load and show. */
class AdManager private constructor() {
    var adsDisabled = false
        private set

    fun onAdsDisabled() {
        adsDisabled = true
    }

    /** Told when a full-screen ad is shown and when it closes. */
    interface ShowListener {
        fun onAdShown()
        fun onAdClosed()
    }

    companion object {
        @JvmStatic
        val instance = AdManager()
    }
}
