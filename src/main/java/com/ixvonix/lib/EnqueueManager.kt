package com.ixvonix.lib

/**
 * The download queue; TAG names its log lines.
 */
object EnqueueManager {
    const val TAG = "EnqueueManager"
}
