package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.BadgeData
import kotlinx.coroutines.runBlocking

class BadgeItemListener(
    private val activity: FragmentActivity,
    private val fragment: BadgeQuestCollectedFragment
) : BadgeAdapter.Listener {

    override fun onItemClick(badge: BadgeData) {
        BadgeDetailDialog.create(badge, false)
            .apply { listener = BadgeCollectedListener(fragment) }
            .show(activity.supportFragmentManager, "badge_quest_detail")
    }

    /**
     * runBlocking holds this callback until the download and its analytics event have both
     * finished.
     */
    override fun onDownloadClicked(badge: BadgeData) {
        runBlocking {
            BadgeQuestCollectedFragment.downloadBadge(activity, badge)
        }
    }
}
