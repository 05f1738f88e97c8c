package com.ixvonix.lib

import com.norsalix.art.request.RequestManager

/** Which server the app talks to: production, or a local or test one. */
object ServerEnvironment {
    fun isProduction(): Boolean = !RequestManager.serverUrl.contains("127.0.0.1")
}
