package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** Reads ad locations from a remote config key: names separated by commas. */
object AdLocationParser {
    @JvmStatic
    fun parse(key: String): List<AdLocation> =
        FirebaseRemoteConfigManager.getDefault().getString(key, "").split(",").map { it.trim() }.filter { it.isNotEmpty() }.map { AdLocation(it) }
}
