package com.norsalix.art.model

import com.ixvonix.lib.ConstellationType
import com.ixvonix.lib.PrefUtils

/** How far one constellation picture is painted: [finishedCount] of [total]. */
class ConstellationTask(val id: String, val finishedCount: Int, val total: Int)

/**
 * The twelve-constellation gacha: one picture per [ConstellationType] in its order, the stars
 * held and the constellations drawn (redeemed), kept in prefs. A draw costs [GACHA_STARS] stars;
 * stars come from rewarded videos.
 */
class ConstellationInfo {
    var event = EventTasks()

    val tasks: List<PaintingTaskBrief> get() = event.resList

    private val prefs get() = PrefUtils.getPreferences()

    val stars: Int get() = prefs.getInt("prefConstellationStars", 0)

    private val redeemed: Set<String> get() = prefs.getStringSet("prefConstellationRedeemed", emptySet())!!

    fun addStars(count: Int) = prefs.edit().putInt("prefConstellationStars", stars + count).apply()

    fun hasEnoughStar(count: Int) = stars >= count

    fun isRedeemed(type: ConstellationType) = redeemed.contains(type.name)

    fun isAllRedeemed() = ConstellationType.values().all { isRedeemed(it) }

    fun redeem(type: ConstellationType) = prefs.edit().putStringSet("prefConstellationRedeemed", redeemed + type.name).apply()

    fun isInInterval() = inDateInterval(event.startDate, event.endDate)

    fun isAllFinished() = tasks.isNotEmpty() && tasks.all { it.executeStatus == ExecuteStatus.Done }

    /** The finished picture painted last, or null. */
    fun getNewestCompletedTask(): PaintingTaskBrief? =
        tasks.filter { it.executeStatus == ExecuteStatus.Done }.maxByOrNull { it.lastUpdateTime }

    /** Progress in percent: a finished picture is whole. */
    fun getTask(taskId: String): ConstellationTask {
        val brief = tasks.firstOrNull { it.id == taskId }
        return ConstellationTask(taskId, if (brief?.executeStatus == ExecuteStatus.Done) 100 else brief?.percentage ?: 0, 100)
    }

    companion object {
        const val GACHA_STARS = 400
        const val EVENT_KEY = "G23Y4ePCef"

        val constellationInfo = ConstellationInfo()
    }
}
