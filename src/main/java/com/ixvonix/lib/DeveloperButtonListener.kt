package com.ixvonix.lib

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.FirebaseVerificationActivity
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.worker.LocalPushWorker

/**
 * Developer rows: 0 event props, 1 unlock the puzzle event of the typed key, 2 the loaded badge
 * events' guide again, 3 paintings finish by themselves, 4 the remote config screen, 5 daily guide
 * again, 6 a local push now, 7 copy the device id, 8 the hint reward-loading dialog. 9 (the
 * Christmas 2024 discount) has nothing in the app to act on.
 */
class DeveloperButtonListener(private val activity: DeveloperActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> DeveloperTools.addToPref(activity, BillingHelper.PROPS_COUNT_KEY, 10)
            1 -> PrefUtils.putBoolean(activity, "prefPuzzleUnlocked_${activity.etPuzzleEventKey.text}", true)
            2 -> BadgeEventInfo.events.values.forEach { it.resetGuideDialog() }
            3 -> DeveloperActivity.fastFinishEnabled = true
            4 -> activity.startActivity(Intent(activity, FirebaseVerificationActivity::class.java))
            5 -> DeveloperTools.resetGuide(activity, "prefAlreadyShowDailyGuide")
            6 -> LocalPushWorker.scheduleOnce(activity, 0)
            7 -> (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("device id", SaveSyncManager.getDeviceId(activity)))
            8 -> RewardLoadingDialog.newInstance("get_hint_when_painting").show(activity.supportFragmentManager, "reward_loading_hint")
        }
    }
}
