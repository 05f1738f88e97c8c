package com.ixvonix.lib

/** Which kinds of ads the app shows. */
object AdConfig {
    val nativeAdEnabled get() = AdSettings.adsEnabled
}
