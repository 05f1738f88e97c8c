package com.norsalix.art.model

import com.ixvonix.lib.PrefUtils

/**
 * The princess event: its pictures, the pictures unlocked and the hearts held, kept in prefs.
 * A draw costs [DRAW_HEARTS] hearts; hearts come from rewarded videos.
 */
class PrincessEventInfo {
    /** The event's pictures, as last loaded. */
    var tasks: List<PaintingTaskBrief> = emptyList()

    private val prefs get() = PrefUtils.getPreferences()

    val unlockedTaskIdList: List<String>
        get() = prefs.getStringSet("prefPrincessUnlockedTaskIds", emptySet())!!.toList()

    val heartCount: Int
        get() = prefs.getInt("prefPrincessHeartCount", 0)

    fun isAllUnlocked() = tasks.isNotEmpty() && tasks.all { unlockedTaskIdList.contains(it.id) }

    fun addHearts(count: Int) = prefs.edit().putInt("prefPrincessHeartCount", heartCount + count).apply()

    fun unlock(taskId: String) =
        prefs.edit().putStringSet("prefPrincessUnlockedTaskIds", (unlockedTaskIdList + taskId).toSet()).apply()

    fun unlockAll() = prefs.edit().putStringSet("prefPrincessUnlockedTaskIds", (unlockedTaskIdList + tasks.map { it.id }).toSet()).apply()

    companion object {
        const val DRAW_HEARTS = 300
        const val PURCHASE_SKU = "1.99_unlock_princess_event_pics"
        const val EVENT_KEY = "5iKwYwQcOQ"

        val princessEventInfo = PrincessEventInfo()
    }
}
