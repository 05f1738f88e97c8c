package com.ixvonix.lib

/**
 * The user's progress in each quest, kept in prefs as comma-joined picture ids: those whose badge
 * is collected and those painted but not yet collected.
 */
object QuestRepository {
    class QuestStatus(val collectedTaskIds: String, val unfinishedTaskIds: String)

    /** Null when the quest has no stored progress. */
    fun findQuest(questId: String): QuestStatus? {
        val prefs = PrefUtils.getPreferences()
        val collected = prefs.getString("prefQuestCollected_$questId", null)
        val unfinished = prefs.getString("prefQuestUnfinished_$questId", null)
        if (collected == null && unfinished == null) {
            return null
        }
        return QuestStatus(collected ?: "", unfinished ?: "")
    }
}
