package com.norsalix.art.ad

/** The ad units the app uses and the config loaded for each at start. */
object AdConfigCache {
    val adUnitIds = listOf(AppOpenManager.AD_UNIT_ID, "reward_unlock", "interstitial_finish")
    val configs = HashMap<String, Config>()

    data class Config(val adUnitId: String, val enabled: Boolean, val intervalSeconds: Long)
}
