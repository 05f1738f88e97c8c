// Stand-in for the SmartCross push SDK (push service, not rebuilt): it keeps its configuration.
package com.smartcross.app

import android.content.Context
import android.net.Uri

/**
 * init ignores its context; getConfigInstance returns one shared Config whose fields only hold
 * values.
 */
object SmartCross {
    private val config = Config()
    @JvmStatic
    fun init(context: Context) {
    }

    @JvmStatic
    fun getConfigInstance(): Config = config

    class Config {
        var appKey = ""
        var secret = ""
        var iconSmallRes = 0
        var buttonTextColor: Int? = null
        var iconRes = 0
        var contentIntentActivity: Class<*>? = null
        var buttonIntentActivity: Class<*>? = null
        var buttonTextTopIntent: Int? = null
        var defaultBannerResIds = IntArray(0)
        var pushDefaultTitle = ""
        var pushDefaultMessage = ""
        val fileIds: MutableList<Int> = ArrayList()
        var notificationSound: Uri? = null
        var pushKitShield = 0
        var openPush = false
        var hourLimit = 0
    }
}
