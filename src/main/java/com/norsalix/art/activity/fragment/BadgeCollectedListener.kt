package com.norsalix.art.activity.fragment

/** "Explore more" on a badge of the collected-badges screen goes on as that screen's own button does. */
class BadgeCollectedListener(private val fragment: BadgeQuestCollectedFragment) : BadgeDetailDialog.Listener {
    override fun onExploreMore() {
        fragment.listener?.onCollected()
    }
}
