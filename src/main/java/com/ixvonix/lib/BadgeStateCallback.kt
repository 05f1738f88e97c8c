package com.ixvonix.lib

import com.norsalix.art.activity.BadgeEventActivity

/** A change of the premium state updates the badge event screen's buttons. */
class BadgeStateCallback(private val activity: BadgeEventActivity) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) = activity.refreshButtons()
}
