package com.ixvonix.lib

/** Told how a reward dialog ended: its reward taken (times two after "double rewards"), or closed without it. */
interface DialogListener {
    fun onClaim(multiplier: Int)

    fun onClose()
}
