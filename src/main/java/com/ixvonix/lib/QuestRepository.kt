package com.ixvonix.lib

import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ExecuteStatus

/**
 * The user's progress in each quest, from what the user did to its pictures, as comma-joined
 * picture ids: those collected and those begun but not painted to the end.
 */
object QuestRepository {
    class QuestStatus(val collectedTaskIds: String, val unfinishedTaskIds: String)

    /** Null when the app runs no quest of this id. */
    fun findQuest(questId: String): QuestStatus? {
        if (PaintingApplication.quests.none { it.second == questId }) {
            return null
        }
        val collected = PrefUtils.getPreferences().getStringSet("prefCollectedTaskIds", emptySet())!!
        val unfinished = PaintingRepository.getStatesByStatus(ExecuteStatus.Processing).map { it.id }
        return QuestStatus(collected.joinToString(","), unfinished.joinToString(","))
    }
}
