package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Opens a picture by id on the painting screen (the new painting page of the flavours that have one);
 * the screen does not read the caller's further tags.
 */
object PaintingLauncher {
    @JvmStatic
    fun startPainting(activity: Activity, taskId: String, from: String, themeId: String, vararg tags: String) {
        activity.startActivity(PaintingTaskActivity.createIntent(activity, PaintingTaskBrief(taskId), from, themeId))
    }
}
