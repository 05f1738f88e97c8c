package com.ixvonix.lib

import android.content.Context

/** Network settings; the app skips their set-up at start. */
object NetworkConfig {
    var context: Context? = null

    fun init(context: Context) {
        this.context = context
    }
}
