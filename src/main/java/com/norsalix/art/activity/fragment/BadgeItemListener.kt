package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ixvonix.lib.BadgeData
import kotlinx.coroutines.launch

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
     * The download and its analytics event run in the activity's lifecycle scope, so this
     * callback returns at once.
     */
    override fun onDownloadClicked(badge: BadgeData) {
        activity.lifecycleScope.launch {
            BadgeQuestCollectedFragment.downloadBadge(activity, badge)
        }
    }
}
