package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.TaskListDialogFragment

/**
 * Taps on views inside list rows of the task list dialog; kind picks the action. Kind 13, a
 * task's operator button: a task not done today is done and its reward shown; the dialog closes
 * when the reward is claimed.
 */
class AdapterItemChildClickListener(
    private val kind: Int,
    private val adapter: TaskListAdapter,
    private val owner: TaskListDialogFragment
) : TaskListAdapter.OnItemChildClickListener {
    override fun onItemChildClick(view: View, position: Int) {
        when (kind) {
            13 -> {
                val task = adapter.data[position]
                if (task.done) return
                val viewModel = obtainViewModel(TaskViewModel::class.java, owner)
                viewModel.completeTask(task)
                TaskListDialogFragment.showRewardDialog(owner, task.hintCount, task.adCount) {
                    viewModel.onRewardClaimed()
                }
            }
        }
    }
}
