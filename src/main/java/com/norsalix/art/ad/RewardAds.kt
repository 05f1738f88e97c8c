package com.norsalix.art.ad

import android.app.Activity
import com.ixvonix.lib.AdLocation
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.RewardAdManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The rewarded ads of picture unlocks. A placement goes through the reward manager
 * ([RewardAdManager]) unless remote config "reward_manager_<placement>" is off; then it is loaded
 * and shown here (the AdMob path), one ad at a time, for the given ad locations.
 */
object RewardAds {
    private val ad = AdManager()

    @JvmStatic
    fun useRewardManager(placement: String) = FirebaseRemoteConfigManager.getDefault().getBoolean("reward_manager_$placement", true)

    @JvmStatic
    fun isRewardedAdLoaded(activity: Activity, locations: List<AdLocation>) = ad.isLoaded()

    @JvmStatic
    fun loadRewardedAd(activity: Activity, placement: String, locations: List<AdLocation>) {
        if (!ad.isLoaded()) {
            ad.load(activity, null)
        }
    }

    @JvmStatic
    fun showRewardedAd(activity: Activity, placement: String, locations: List<AdLocation>, listener: AdManager.AdListener) {
        ad.show(activity, listener)
    }

    /** The ad unit remote config names for the key; the key itself by default. */
    @JvmStatic
    fun getAdUnitId(key: String) = FirebaseRemoteConfigManager.getDefault().getString(key, key)
}
