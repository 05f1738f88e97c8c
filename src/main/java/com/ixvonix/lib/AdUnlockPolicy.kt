package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Whether unlocking a picture at an ad placement ("ad_special_card", "ad_unlock_inter",
 * "ad_unlock_anim") asks for a rewarded ad, and the count of ads watched at each placement
 * (pref "prefAdWatchedCount_<placement>").
 */
object AdUnlockPolicy {
    /**
     * An ad is needed while ads are on and not removed; with [checkConfig] a placement that remote
     * config switches "off" needs none.
     */
    @JvmStatic
    fun needsAd(context: Context, placement: String, checkConfig: Boolean): Boolean {
        if (!AdSettings.adsEnabled || AdManager.instance.adsDisabled) {
            return false
        }
        return !checkConfig || FirebaseRemoteConfigManager.getInstance(context).getString(placement, "on") != "off"
    }

    @JvmStatic
    fun onAdWatched(placement: String) {
        val key = "prefAdWatchedCount_$placement"
        val prefs = PrefsUtils.getPrefs()
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
    }
}
