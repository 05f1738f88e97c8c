package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.ad.AdConfigCache
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Reads one ad unit's config from remote config key "ad_config_<unit>": "off" disables the unit, a
 * number sets its minimum interval in seconds. A unit with no entry has no config.
 */
object AdConfigLoader {
    fun load(context: Context, adUnitId: String): AdConfigCache.Config? {
        val value = FirebaseRemoteConfigManager.getInstance(context).getString("ad_config_$adUnitId", "")
        if (value.isBlank()) {
            return null
        }
        return AdConfigCache.Config(adUnitId, value != "off", value.toLongOrNull() ?: 0L)
    }
}
