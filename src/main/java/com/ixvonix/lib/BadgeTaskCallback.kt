package com.ixvonix.lib

import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.database.entity.UnlockTaskInfo

/** Keeps the unlocked pictures on the badge event screen. */
class BadgeTaskCallback(private val activity: BadgeEventActivity) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(tasks: Any?) {
        activity.unlockTasks = tasks as? List<UnlockTaskInfo> ?: emptyList()
    }
}
