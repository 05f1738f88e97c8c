package com.ixvonix.lib

/** Where this app shows rewarded ads. */
object AdFlags {
    /** A picture of an event that is not yet unlocked opens after a rewarded ad. */
    const val ENABLE_PIECE_AD = true
}
