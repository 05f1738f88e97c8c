package com.norsalix.art.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote switches, read from Firebase Remote Config over the defaults set here.
 */
class FirebaseRemoteConfigManager private constructor() {
    private val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setDefaultsAsync(mapOf("enable_halloween_store" to true, "enable_new_event_tab" to false))
    }

    fun isHalloweenStoreEnabled(): Boolean = remoteConfig.getBoolean("enable_halloween_store")

    fun isNewEventTabEnabled(): Boolean = remoteConfig.getBoolean("enable_new_event_tab")

    companion object {
        private var instance: FirebaseRemoteConfigManager? = null

        fun getInstance(context: Context): FirebaseRemoteConfigManager =
            instance ?: FirebaseRemoteConfigManager().also { instance = it }
    }
}
