package com.ixvonix.lib

import android.content.DialogInterface
import com.norsalix.art.activity.PaintingTaskListActivity

/** When a dialog over the main screen closes, its time-in-front count goes on. */
class TaskListDismissListener(private val activity: PaintingTaskListActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = activity.startTimer()
}
