package com.ixvonix.lib

import android.view.View

/** A task row that never shows the done label. */
class NoDoneLabelViewHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?) :
    PaintingTaskListAdapter.PaintingTaskViewHolder(itemView, listener, 0)
