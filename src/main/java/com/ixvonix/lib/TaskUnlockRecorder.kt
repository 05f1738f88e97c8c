package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.PaintingTaskBrief


/**
 * The pictures the user has unlocked (by a rewarded ad), kept in prefs; and the pictures the user
 * reaches (to open or to unlock), recorded in the app's list of pictures.
 */
object TaskUnlockRecorder {
    @JvmStatic
    fun markTask(repository: PaintingRepository, taskId: String) = repository.attachStates(listOf(PaintingTaskBrief(taskId)))

    val tasks = MutableLiveData<List<UnlockTaskInfo>>(ids().map { UnlockTaskInfo(it) })

    private fun ids() = PrefUtils.getPreferences().getStringSet("prefUnlockedTaskIds", emptySet())!!

    /** Whether the picture has been unlocked. */
    @JvmStatic
    fun isUnlocked(taskId: String) = taskId in ids()

    /** Reads the unlocked pictures again from prefs, as a download leaves them (on the main thread). */
    @JvmStatic
    fun reload() {
        tasks.value = ids().map { UnlockTaskInfo(it) }
    }

    @JvmStatic
    fun recordUnlock(taskId: String) {
        val ids = ids() + taskId
        PrefUtils.getPreferences().edit().putStringSet("prefUnlockedTaskIds", ids).apply()
        tasks.postValue(ids.map { UnlockTaskInfo(it) })
    }
}
