package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.model.CardEventInfo

/**
 * Developer rows: 0 reward props (10 hints), 1 the loaded card events' guide again, 4 ad id toasts on
 * or off (from the next start), 5 online push, 6 push style 4, 7 an ad ticket, 9 the password (it
 * opens the tools when right). 2 (puzzle event done), 3 (badge-event share again) and 8 (an Easter
 * egg) have nothing in the app to act on.
 */
class DeveloperClickListener(private val activity: DeveloperActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> DeveloperTools.grantHints(activity, 10)
            1 -> CardEventInfo.events.values.forEach { it.resetGuideDialog() }
            4 -> {
                DeveloperActivity.adIdDebugEnabled = !DeveloperActivity.adIdDebugEnabled
                // The ad ids show from the next start, which reads "prefShowAdId".
                PrefUtils.putBoolean(activity, "prefShowAdId", DeveloperActivity.adIdDebugEnabled)
                DeveloperTools.toast(activity, "ad id toasts ${DeveloperActivity.adIdDebugEnabled}")
            }
            5 -> DeveloperActivity.pushTestMessage(0)
            6 -> DeveloperActivity.pushTestMessage(4)
            7 -> DeveloperTools.addToPref(activity, "prefAdTicketCount", 1)
            9 -> if (activity.etPassword.text.toString() == PASSWORD) {
                activity.clPassword.visibility = View.GONE
            } else {
                DeveloperTools.toast(activity, "wrong password")
            }
        }
    }

    companion object {
        const val PASSWORD = "norsalix"
    }
}
