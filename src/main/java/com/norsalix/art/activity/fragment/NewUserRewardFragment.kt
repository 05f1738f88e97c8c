/*
 * Shows a full-screen reward dialog for new users that cannot be cancelled. When its view is
 * created, it logs an analytics event and starts a RewardViewModel scoped to this dialog. Its only
 * exits are the main button and the close icon, and both dismiss it.
 */
package com.norsalix.art.activity.fragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.RewardViewModel
import com.ixvonix.lib.RewardViewModelFactory
import com.ixvonix.lib.setOnSafeClickListener
import com.paint.by.numbers.color.`fun`.R

class NewUserRewardFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches therefore do nothing, which leaves the two click
        // handlers below as the only way to close it.
        isCancelable = false
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
        setupDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_new_user_first_painting_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent("TaskFinishedActivity_Reward_onCreate")

        val viewModelFactory = RewardViewModelFactory(view.context.applicationContext as Application)
        // ViewModelProvider keys the model to this fragment, so a recreated view gets the same
        // RewardViewModel instance.
        val rewardVM = ViewModelProvider(this, viewModelFactory)[RewardViewModel::class.java]
        rewardVM.start(1)
        // The lookup is nullable, so a layout without this view simply gets no handler instead of
        // crashing.
        view.findViewById<View?>(R.id.tv_button)?.apply {
            setOnSafeClickListener {
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<View?>(R.id.iv_close)?.apply {
            setOnSafeClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
}
