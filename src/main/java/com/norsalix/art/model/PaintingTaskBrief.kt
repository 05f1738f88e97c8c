package com.norsalix.art.model

import com.norsalix.art.PaintingApplication
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A picture as the lists show it, as the server sends it (Gson) plus the painting state the app
 * keeps. Every field has a default.
 */
data class PaintingTaskBrief @JvmOverloads constructor(
    val id: String = "",
    val taskType: Int = 0,
    val preview: String? = null,
    val previewFinish: String? = null,
    val gifPreview: String? = null,
    val videoPreview: String? = null,
    val isBlind: Boolean = false,
    val block: Int = 0,
    val isEnable: Boolean = true,
    val transferImg: String? = null,
    val transferUrl: String? = null,
    val isNew: Boolean = false,
    val music: String? = null,
    var executeStatus: ExecuteStatus = ExecuteStatus.None,
    val isWallPaper: Boolean = false,
    val jigsawPiecesResId: Int = 0,
    val jigsawIsRotate: Boolean = false,
    var percentage: Int = 0,
    val dailyTag: Int = 0,
    val subScript: Int = 0,
    var isCollect: Int = 0,
    val diamondPrice: Int = 0,
    val showVideoLabel: Boolean = false,
    val badgeUrl: String? = null,
    var lastUpdateTime: Long = 0L,
    val isUgc: Boolean = false,
    /** The day the picture is listed for, "yyyy-MM-dd". */
    val date: String? = null,
    /** The quest the picture belongs to, if any. */
    val questId: String? = null,
    /** A rare picture: the lucky flop shows it with the rare tag. */
    val isRare: Boolean = false
) : Serializable {
    /** Turned face up in the lucky-flop grid; local state, not part of the picture's identity. */
    var flipped: Boolean = false

    /** The coloured picture when asked for and present, else the line art ("" for none); small asks for a thumbnail. */
    fun getPreview(finished: Boolean, small: Boolean): String {
        val url = (if (finished) previewFinish else null) ?: preview ?: return ""
        return if (small) "$url?size=small" else url
    }

    /** Whether the picture belongs to the named quest, such as "Halloween". */
    fun isCertainTask(questName: String) = questId != null && PaintingApplication.quests.any { it.first == questName && it.second == questId }

    fun hasVideoPreview() = videoPreview != null

    /** An animated picture: it has a GIF preview. */
    fun isAnimTask() = gifPreview != null

    /** A jigsaw: it is cut into pieces. */
    fun isJigsaw() = jigsawPiecesResId != 0

    fun isSame(other: PaintingTaskBrief) = id == other.id

    /** The user has started painting it. */
    fun isOpened() = executeStatus != ExecuteStatus.None

    fun beforeOrToday() = date != null && date <= SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    fun getDateYear() = date?.split("-")?.getOrNull(0)

    fun getDateMonth() = date?.split("-")?.getOrNull(1)

    fun getDateDay() = date?.split("-")?.getOrNull(2)
}
