package com.ixvonix.lib

import android.os.Bundle
import com.norsalix.art.PaintingApplication

/** The app's event log: each event goes to analytics and to the event reporter. */
object Analytics {
    @JvmStatic
    fun logEvent(params: Bundle?, name: String) {
        PaintingApplication.instance?.analytics?.logEvent(name, params)
        EventReporter.log(name, params)
    }

    @JvmStatic
    fun logEvent(name: String) = logEvent(null, name)

    @JvmStatic
    fun logSimpleEvent(name: String) = logEvent(null, name)

    /** A library picture was shown in a list. */
    @JvmStatic
    fun logTaskShow(taskId: String) = logEvent(Bundle().apply { putString("id", taskId) }, "Task_Show")
}
