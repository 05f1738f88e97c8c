package com.ixvonix.lib

/** Which kinds of ads the app shows; handed to the views that show an ad. */
object AdConfig {
    val nativeAdEnabled get() = AdSettings.adsEnabled

    /** Full-screen and rewarded ads. */
    val isAdEnabled get() = AdSettings.adsEnabled
}
