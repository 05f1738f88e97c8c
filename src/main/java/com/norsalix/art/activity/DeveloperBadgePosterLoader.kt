package com.norsalix.art.activity

import com.ixvonix.lib.ValueHolder
import com.norsalix.art.model.BadgeEventInfo

class DevelopBadgePosterLoader(private val activity: DeveloperActivity, private val badgeInfo: ValueHolder<BadgeEventInfo>) {

    // Opens the badge event screen with the poster of the currently held badge, if any
    suspend fun load() {
        // A null held value passes a null poster to start.
        BadgeEventActivity.start(activity, badgeInfo.value?.badgeImgPoster)
    }
}
