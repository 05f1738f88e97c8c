/*
 * Starts the painting screen for a picture in two ways: from an activity for a jigsaw id, or from
 * the application context for a preview.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Intent
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/** Opens a jigsaw picture, or a picture's preview, on the painting screen. */
object TaskLaunchHelper {
    @JvmStatic
    fun startJigsaw(activity: Activity, taskId: String, from: String) {
        // The brief is built from the id alone, and the given source is passed on.
        activity.startActivity(PaintingTaskActivity.createIntent(activity, PaintingTaskBrief(taskId), from))
    }

    @JvmStatic
    fun showTaskPreview(brief: PaintingTaskBrief) {
        val context = AppHolder.application
        // The application context is not an activity, and Android refuses to start an activity
        // from it without FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(PaintingTaskActivity.createIntent(context, brief, "preview").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
