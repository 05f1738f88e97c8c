package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.view.BadgeEventTaskView

/** A tap on a task tile of the badge event screen (kind 6) opens the tile's picture. */
class TaskClickListener(private val activity: BadgeEventActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 6) (view as? BadgeEventTaskView)?.task?.let { activity.openTask(it) }
    }
}
