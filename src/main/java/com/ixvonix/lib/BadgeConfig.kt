package com.ixvonix.lib

/** Whether badge quests run. */
object BadgeConfig {
    fun isEnabled() = FeatureConfig.enableBadgeQuest
}
