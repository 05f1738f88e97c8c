/*
 * Passes through TaskUnlockRecorder's shared LiveData of unlocked tasks, with no state of its own.
 */
package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.database.entity.UnlockTaskInfo

/** The pictures the user has unlocked. */
class UnlockTaskViewModel : ViewModel() {
    /**
     * Both getters return the same LiveData.
     */
    fun loadTasks(): LiveData<List<UnlockTaskInfo>> = TaskUnlockRecorder.tasks

    fun getUnlockTasks(): LiveData<List<UnlockTaskInfo>> = TaskUnlockRecorder.tasks
}
