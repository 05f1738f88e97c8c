package com.ixvonix.lib

import com.norsalix.art.worker.LocalPushWorker

/** Schedules the local notification some hours from now. */
object LocalNotifier {
    fun schedule(hours: Int) {
        LocalPushWorker.scheduleOnce(AppHolder.application, hours.toLong())
    }
}
