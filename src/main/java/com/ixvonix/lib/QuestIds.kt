package com.ixvonix.lib

/** Ids of the quests the app runs. */
object QuestIds {
    const val badgeQuestId = "mIOQ04h3na"
}
