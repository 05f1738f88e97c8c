/*
 * Mutable switches held once per process. The @JvmField ones are plain static fields for Java
 * callers; the others are reached through getters and setters.
 */
package com.ixvonix.lib

/** Feature switches of this build. */
object FeatureConfig {
    var enableBadgeQuest = true
    @JvmField
    var enableSkin = false
    @JvmField
    var doubleHints = false
    var showAdIdToast = false
    var ad_enable = true
    @JvmField
    var paintAnimEffect = true
    var vibrateDefaultValue = true
    var enableEvent = true
    var enableNewsModule = false
    var enableDaily = true
    var showRecommendListInFinishActivity = true
    var enableModule = true
    var enableCollect = true
    var showVideoAdLabel = true
}
