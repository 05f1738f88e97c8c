package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norsalix.art.model.PaintingTaskBrief

/** A cross-promotion row of a picture list (task type 5 or 6): a tap opens its app's page, not a picture. */
object AppRow {
    /** Opens the row's app when [task] is an app row; false for a picture. */
    @JvmStatic
    fun open(context: Context, task: PaintingTaskBrief): Boolean {
        if (task.taskType != 5 && task.taskType != 6) return false
        task.transferUrl?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        return true
    }
}
