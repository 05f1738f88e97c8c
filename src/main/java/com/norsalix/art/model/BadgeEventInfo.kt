package com.norsalix.art.model

import com.google.gson.Gson
import com.ixvonix.lib.PrefUtils

/**
 * What the app keeps of a badge event: the pictures finished, whether its guide was shown, its
 * pictures, whether the badge's hint reward was taken.
 */
class BadgeEventSaveInfo(
    var finishedTaskIdSet: Set<String> = emptySet(),
    var shownGuideDialog: Boolean = false,
    var taskIdList: List<String> = emptyList(),
    var hintRewarded: Boolean = false
)

/**
 * A badge event as the server sends it (Gson): its pictures and artwork, the badge in bright
 * (earned) and gray, the poster and the hints the earned badge rewards; with what the app keeps of
 * it in prefs. The badge is earned when every picture is finished.
 */
class BadgeEventInfo(
    val id: String? = null,
    val hintReward: Int = 0,
    val badgeBg: String? = null,
    val badgeTopBg: String? = null,
    val badgeBgArea: String? = null,
    val badgeTopImgBright: String? = null,
    val badgeTopImgGray: String? = null,
    val badgeStartButton: String? = null,
    val badgeStartButtonUnable: String? = null,
    val badgeDownloadButton: String? = null,
    val badgeDownloadButtonUnable: String? = null,
    val badgeImgPoster: String? = null,
    val resList: List<PaintingTaskBrief> = emptyList()
) {
    /** Kept in prefs. */
    val badgeEventSaveInfo: BadgeEventSaveInfo
        get() = PrefUtils.getPreferences().getString(saveKey(), null)
            ?.let { Gson().fromJson(it, BadgeEventSaveInfo::class.java) } ?: BadgeEventSaveInfo()

    fun isFinishedAllTasks() = resList.isNotEmpty() && resList.all { badgeEventSaveInfo.finishedTaskIdSet.contains(it.id) }

    fun recordTaskDone(taskId: String) = save { finishedTaskIdSet = finishedTaskIdSet + taskId }

    fun recordShownGuideDialog() = save { shownGuideDialog = true }

    /** Shows the guide again (the developer screen). */
    fun resetGuideDialog() = save { shownGuideDialog = false }

    fun updateTaskIdList(ids: List<String>) = save { taskIdList = ids }

    fun recordHintRewarded() = save { hintRewarded = true }

    private fun saveKey() = "prefBadgeEventSaveInfo_$id"

    private fun save(change: BadgeEventSaveInfo.() -> Unit) {
        val info = badgeEventSaveInfo.apply(change)
        PrefUtils.getPreferences().edit().putString(saveKey(), Gson().toJson(info)).apply()
    }

    companion object {
        /** The badge events loaded so far, by id. */
        val events = HashMap<String, BadgeEventInfo>()

        fun getEvent(id: String): BadgeEventInfo? = events[id]

        /** A picture painted to the end counts for each loaded badge event that holds it. */
        @JvmStatic
        fun recordPainted(taskId: String) = events.values.filter { event -> event.resList.any { it.id == taskId } }.forEach { it.recordTaskDone(taskId) }
    }
}
