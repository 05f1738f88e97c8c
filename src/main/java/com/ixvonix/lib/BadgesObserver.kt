package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment

/** Shows the badges earned on the collected-badges screen, or its empty view when there are none. */
class BadgesObserver(private val fragment: BadgeQuestCollectedFragment) : (List<BadgeData>) -> Unit {
    override fun invoke(badges: List<BadgeData>) {
        fragment.loadingView.visibility = View.GONE
        fragment.adapter.setData(badges)
        if (badges.isEmpty()) {
            fragment.rvList.visibility = View.GONE
            fragment.noDataView.visibility = View.VISIBLE
        } else {
            fragment.showList()
        }
    }
}
