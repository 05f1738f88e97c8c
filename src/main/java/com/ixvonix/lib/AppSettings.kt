package com.ixvonix.lib

import android.content.Context

/** Settings the app reads at run time. */
class AppSettings(context: Context) {
    companion object {
        /** Whether the user holds a subscription, as billing last reported it. */
        @JvmField
        var isVip = false

        /** Whether the pictures whose unlock ad was watched are remembered in every case. */
        @JvmField
        var trackEnterAd = false
    }
}
