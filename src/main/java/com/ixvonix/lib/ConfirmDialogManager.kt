package com.ixvonix.lib

/** The dialogs the main screen may ask the user with; one at a time, the highest priority first. */
object ConfirmDialogManager {
    interface RequestProcessor {
        fun priority(): Int
        fun canShow(forceShow: Boolean): Boolean
        fun show()
    }

    /** Shows the first request that can show now; whether one did. */
    fun showFirst(requests: List<RequestProcessor>, forceShow: Boolean = false): Boolean {
        val next = requests.sortedByDescending { it.priority() }.firstOrNull { it.canShow(forceShow) } ?: return false
        next.show()
        return true
    }
}
