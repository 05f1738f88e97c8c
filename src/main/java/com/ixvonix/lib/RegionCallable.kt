package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.util.concurrent.Callable

/** Reads the region country list from remote config "region_countries" (comma-separated). */
class RegionCallable : Callable<Set<String>> {
    override fun call(): Set<String> {
        val value = FirebaseRemoteConfigManager.getInstance(AppHolder.application).getString("region_countries", "")
        return if (value.isBlank()) RegionConfig.countries else value.split(',').map { it.trim().uppercase() }.toSet()
    }
}
