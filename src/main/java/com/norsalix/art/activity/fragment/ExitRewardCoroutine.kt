/*
 * Suspend block that waits one second and then swaps the loading view for the "already got
 * rewards" message. It then opens a child reward dialog with the theme's reward count, disables
 * the reward button and stores a flag marking this package as rewarded.
 */
package com.norsalix.art.activity.fragment

import android.view.View
import android.widget.TextView
import com.ixvonix.lib.PreferenceHelper
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.banner.BannerInfoTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class ExitRewardCoroutine(
    private val loadingView: View?,
    private val messageView: TextView?,
    private val host: OpenGpDialogFragment,
    private val themeInfo: BannerInfoTheme,
    private val rewardButton: View,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = show()

    suspend fun show() {
        delay(1000)
        loadingView?.visibility = View.GONE
        messageView?.let {
            it.text = host.context?.getString(R.string.dialog_offline_apk_already_got_rewards)
        }
        DownloadApkRewardDialogFragment.newInstance(
            themeInfo.rewardCount,
            "Complete_progress_Notify_RewardsSent",
            host.context?.getString(R.string.exit_painting_open_gp_get_reward)
        )
            .show(host.childFragmentManager, "downloadApkRewardDialog")

        rewardButton.isEnabled = false

        // The key includes the package name, so each promoted app's reward is recorded separately.
        PreferenceHelper.putBoolean("prefDownloadSpecificApp_${themeInfo.packageName}", true)
    }

}
