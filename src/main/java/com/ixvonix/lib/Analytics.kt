package com.ixvonix.lib

import android.os.Bundle
import com.norsalix.art.PaintingApplication

/** The app's event log: each event goes to analytics and to the event reporter. */
object Analytics {
    @JvmStatic
    fun logEvent(params: Bundle?, name: String) {
        PaintingApplication.instance?.analytics?.logEvent(name, params)
        EventReporter.log(name, params)
    }

    @JvmStatic
    fun logEvent(name: String) = logEvent(null, name)

    @JvmStatic
    fun logSimpleEvent(name: String) = logEvent(null, name)

    /** A library picture was shown in a list. */
    @JvmStatic
    fun logTaskShow(taskId: String) = logEvent(Bundle().apply { putString("id", taskId) }, "Task_Show")

    /** A picture tapped in a list. */
    @JvmStatic
    fun logImageClick(taskId: String) = logEvent(Bundle().apply { putString("cardName", taskId) }, "Image_Click")

    /** A rewarded ad shown for the source. */
    @JvmStatic
    fun logRewardShow(source: String) = logEvent(Bundle().apply { putString("from", source) }, "RewardVideo_show")

    /** How a rewarded ad ended: "success" or "fail". */
    @JvmStatic
    fun logRewardResult(result: String) = logEvent(Bundle().apply { putString("result", result) }, "RewardVideo_result")


    /** An event with its parameters, as [logEvent]. */
    @JvmStatic
    fun track(params: Bundle?, name: String) = logEvent(params, name)

    /** A full-screen ad loaded for the placement. */
    @JvmStatic
    fun logAdLoaded(placement: String) = logEvent(Bundle().apply { putString("placement", placement) }, "Ad_Loaded")

    /** The log itself, as Java callers name it; the receiver form below takes it first. */
    @JvmField
    val Companion = this

    /** The same log, called with the log itself first. */
    @JvmStatic
    fun logSimpleEvent(log: Analytics, name: String) = logEvent(null, name)

    /** An event with its parameters, as Java callers name it. */
    @JvmStatic
    fun logEventWithParams(params: Bundle?, name: String) = logEvent(params, name)

    /** An event without parameters, called with the log itself first, as Java callers write it. */
    @JvmStatic
    fun logEvent(log: Analytics, name: String) = logEvent(null, name)

    @JvmField
    val Tracker = this

    /** The log itself, as the shared click handler names it. */
    @JvmField
    val instance = this

    /** An event without parameters, called with the log itself first. */
    @JvmStatic
    fun logEventDefault(log: Analytics, name: String) = logEvent(null, name)

    @JvmField
    val tracker = this

    /** The log as the reward screens name it: a tracker with static calls. */
    @JvmField
    val defaultTracker = AnalyticsTracker

    object AnalyticsTracker {
        @JvmStatic
        fun logEvent(params: Bundle?, name: String) = Analytics.logEvent(params, name)

        @JvmStatic
        fun logEventWithTracker(tracker: AnalyticsTracker?, name: String) = Analytics.logEvent(null, name)

        @JvmStatic
        fun logEvent(tracker: Analytics, name: String) = Analytics.logEvent(null, name)

        @JvmStatic
        fun logBundleEvent(params: Bundle?, name: String) = Analytics.logEvent(params, name)
    }
}
