package com.ixvonix.lib

import android.view.View

/** A task row that sets its own click handling. */
class SelfClickViewHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?) :
    PaintingTaskListAdapter.PaintingTaskViewHolder(itemView, listener, 0)
