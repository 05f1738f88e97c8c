package com.ixvonix.lib

/** The unlock-ad helpers of the app's screens. */
object UnlockAdHelpers {
    /** The event tab's. */
    val eventHelper = UnlockAdHelper()
}
