package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.CheckInRewardDialog
import com.norsalix.art.activity.fragment.TaskListDialogFragment
import com.norsalix.art.model.SignStatusEnum

/**
 * Item taps of the task list dialog's lists; kind picks the action. Kind 22, a check-in day: the
 * day open today is signed in and its reward shown (a day of one hint in the check-in reward
 * dialog); the dialog closes when the reward is claimed.
 */
class AdapterItemClickListener(
    private val kind: Int,
    private val adapter: SignListAdapter,
    private val owner: TaskListDialogFragment
) : SignListAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        when (kind) {
            22 -> {
                val info = adapter.data[position]
                if (info.status != SignStatusEnum.SIGN_STATUS_ENABLED.value) return
                val viewModel = obtainViewModel(TaskViewModel::class.java, owner)
                viewModel.sign(info)
                if (info.hintCount == 1 && info.adCount == 0) {
                    // A day of one hint has the check-in reward dialog (type 3), where an ad doubles it.
                    CheckInRewardDialog.Factory.newInstance(3, null).apply {
                        listener = object : CheckInRewardDialog.Listener {
                            override fun onClaimResult(result: Boolean) {
                                if (result) RewardViewModel(owner.requireActivity().application).grant(info.hintCount)
                            }

                            override fun onDismissed() = viewModel.onRewardClaimed()
                        }
                    }.show(owner.childFragmentManager, "rewardDialog")
                    return
                }
                TaskListDialogFragment.showRewardDialog(owner, info.hintCount, info.adCount) {
                    viewModel.onRewardClaimed()
                }
            }
        }
    }
}
