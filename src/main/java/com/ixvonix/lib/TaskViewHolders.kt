/*
 * Four subclasses of the painting-list holder that add no members. They pass the item view and the
 * nullable listener through unchanged and fix only the third argument: 1 for the two large classes
 * and 0 for the others.
 */
package com.ixvonix.lib

import android.view.View

/** Task rows that set their own click handling, and wallpaper rows (shown centre-cropped). */
object TaskViewHolders {
    class SelfClickHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?) :
        PaintingTaskListAdapter.PaintingTaskViewHolder(itemView, listener, 0)

    class SelfClickLargeHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?) :
        PaintingTaskListAdapter.PaintingTaskViewHolder(itemView, listener, 1)

    /**
     * This is built exactly like SelfClickHolder, so the two are told apart only by their type.
     */
    class WallpaperHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?) :
        PaintingTaskListAdapter.PaintingTaskViewHolder(itemView, listener, 0)

    class WallpaperLargeHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?) :
        PaintingTaskListAdapter.PaintingTaskViewHolder(itemView, listener, 1)
}
