package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.AddWidgetActivity
import com.norsalix.art.activity.fragment.WidgetRewardDialogFragment
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The add-widget page's hint reward: while the hint view is selected it offers the hints of the
 * first remote widget reward; claiming them uses the reward up ("prefAddWidgetHintReward" false).
 */
class HintClickHandler(private val activity: AddWidgetActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.hintView?.isSelected == true) {
            val amount = (FirebaseRemoteConfigManager.getInstance().getWidgetRewardConfig().first as Number).toInt()
            WidgetRewardDialogFragment.newInstance("hint", amount) { count, _ ->
                ViewModelProvider(activity, RewardViewModelFactory(activity.application)).get(RewardViewModel::class.java).grant(count)
                PrefUtils.putBoolean(activity, "prefAddWidgetHintReward", false)
                activity.getViewModel().hintRewardAvailable?.value = false
            }.show(activity.supportFragmentManager, "widget_hint_reward")
        }
        Analytics.logEvent(Bundle().apply { putString("Button", "hint") }, "AddWidget_Reward_onClick")
    }
}
