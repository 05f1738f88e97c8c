package com.ixvonix.lib

/** Switches that differ between the app's flavors; this is the default flavor. */
object FlavorConfig {
    var remoteConfigFlavor = true

    /** This flavor has the Halloween premium store and the classic event tab. */
    @JvmField
    var halloweenStore = true

    @JvmField
    var enableNewEventTab = false

    /** The store the store button opens outside events: the hints store, the Christmas store, else the premium screen. */
    @JvmField
    var newStore = false

    @JvmField
    var christmasStore = false

    /** The Christmas store's discount variant, with its picture strip. */
    @JvmField
    var discountStore = false

    /** During an event, the props store. */
    @JvmField
    var eventPropsStore = false

    /** The daily pictures as the legacy calendar list rather than the monthly grid. */
    @JvmField
    var legacyDaily = false
    val transparentPushButton = lazy { false }

    fun shouldPreloadPreferences() = true

    fun isRemoteConfigFlavor() = remoteConfigFlavor

    fun resetAllGuidesOnInstall() = true

    fun resetPaintGuideOnInstall() = false

    fun isPushSoundEnabled() = false

    fun isCustomPushSoundVariant() = false
}
