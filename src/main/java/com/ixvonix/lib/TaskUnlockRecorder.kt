package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.entity.UnlockTaskInfo

/** The pictures the user has unlocked (by a rewarded ad), kept in prefs. */
object TaskUnlockRecorder {
    val tasks = MutableLiveData<List<UnlockTaskInfo>>(ids().map { UnlockTaskInfo(it) })

    private fun ids() = PrefUtils.getPreferences().getStringSet("prefUnlockedTaskIds", emptySet())!!

    @JvmStatic
    fun recordUnlock(taskId: String) {
        val ids = ids() + taskId
        PrefUtils.getPreferences().edit().putStringSet("prefUnlockedTaskIds", ids).apply()
        tasks.postValue(ids.map { UnlockTaskInfo(it) })
    }
}
