// Stand-in for the SmartCross push SDK's message manager (push service, not rebuilt): it keeps the
// last action and message handed to it and shows nothing.
package com.smartcross.app.pushmsg

import android.os.Bundle

object PushMsgManager {
    var lastAction: String? = null
    var lastBundle: Bundle? = null

    @JvmStatic
    fun onAction(action: String, bundle: Bundle) {
        lastAction = action
        lastBundle = bundle
    }
}
