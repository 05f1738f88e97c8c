package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

/** Records a picture the user reaches (to open or to unlock) in the app's list of pictures. */
object TaskUnlockRecorder {
    @JvmStatic
    fun markTask(repository: PaintingRepository, taskId: String) = repository.attachStates(listOf(PaintingTaskBrief(taskId)))
}
