package com.ixvonix.lib

/** Ad switches read when ads are loaded and shown. */
object AdSettings {
    var showAdId = false
    var adsEnabled = true
    var paidEventListener: RevenueTracker.PaidEventListener? = null
}
