package com.ixvonix.lib

import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics: logs named events to Firebase Analytics. */
object Analytics {
    @JvmStatic
    fun logEvent(name: String) = FirebaseAnalytics.getInstance(AppHolder.application).logEvent(name, null)
}
