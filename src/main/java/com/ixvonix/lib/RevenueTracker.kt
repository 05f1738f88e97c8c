/*
 * paidEventListener hands each paid event's revenue to trackRevenue, which adds it to the running
 * sum kept in prefs. The first time that sum reaches REPORT_THRESHOLD, it sets a done flag and
 * then logs the total once.
 */
package com.ixvonix.lib

import android.os.Bundle
import com.norsalix.art.PaintingApplication

/**
 * Adds up ad revenue in prefs and reports, once, when the total first reaches the threshold.
 */
object RevenueTracker {
    const val REPORT_THRESHOLD = 0.1f

    fun interface PaidEventListener {
        fun onPaidEvent(revenue: Float)
    }

    val paidEventListener = PaidEventListener { trackRevenue(it) }

    fun trackRevenue(revenue: Float) {
        val prefs = PrefUtils.getPreferences()
        val total = prefs.getFloat("prefAccumulateRevenue", 0f) + revenue
        prefs.edit().putFloat("prefAccumulateRevenue", total).apply()
        // For example, a stored 0.07 plus a 0.04 event gives 0.11, which passes 0.1, so the event
        // carries value 0.11.
        if (total >= REPORT_THRESHOLD && !prefs.getBoolean("prefReportedAccumulateMaxRevenue", false)) {
            prefs.edit().putBoolean("prefReportedAccumulateMaxRevenue", true).apply()
            PaintingApplication.instance?.analytics?.logEvent("Ad_Revenue_Accumulate", Bundle().apply { putFloat("value", total) })
        }
    }
}
