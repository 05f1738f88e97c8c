package com.ixvonix.lib

/** The daily counters and the pref each is stored under. */
object DailyPrefKeys {
    private val prefKeys = mapOf(
        "reward_ad" to "prefDailyRewardAdCount",
        "unlock_ad" to "prefDailyUnlockAdCount",
        "interstitial_ad" to "prefDailyInterstitialAdCount"
    )
    val keys get() = prefKeys.keys

    fun resolve(key: String): String? = prefKeys[key]
}
