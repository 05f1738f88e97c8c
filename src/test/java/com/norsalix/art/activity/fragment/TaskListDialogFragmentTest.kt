/*
 * Shows TaskListDialogFragment in a bare FragmentActivity with preset sign-in preferences and
 * checks its seven-day sign list, remind-me switch, task rows and reward dialogs. open writes the
 * signed day count, a last sign date of 20000101 and remind-me on. It then shows the sheet and
 * idles the main looper, so the views and lists are built before any check. Which reward dialog
 * appears depends on which of the hint and ad ticket counts are positive.
 */
package com.norsalix.art.activity.fragment

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.SignListAdapter
import com.paint.by.numbers.color.`fun`.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TaskListDialogFragmentTest {
    private fun open(signed: Int): TaskListDialogFragment {
        // The last sign date lies long in the past. With signed set to 2, the test expects days 1
        // and 2 to report status 2, day 3 status 1 and the rest 0.
        PrefUtils.getPreferences().edit().putInt("prefSignedCount", signed).putInt("prefLastSignDate", 20000101)
            .putBoolean("prefTaskRemindMeOn", true).commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // show only commits a fragment transaction. Idling the looper executes it, so requireView
        // works right away.
        return TaskListDialogFragment().also {
            it.show(activity.supportFragmentManager, "task")
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** D26: the days of "checkin_reward" with their statuses from the sign record; the remind-me switch from its pref. */
    @Test
    fun listsSignDaysAndRemindMe() {
        val view = open(2).requireView()
        val days = (view.requireViewById<RecyclerView>(R.id.rv_sign_list).adapter as SignListAdapter).data
        assertEquals(listOf(2, 2, 1, 0, 0, 0, 0), days.map { it.status })
        // The test expects this per-day hint pattern to come from the checkin_reward config.
        assertEquals(listOf(1, 0, 2, 0, 3, 0, 5), days.map { it.hintCount })
        assertTrue(view.requireViewById<SwitchCompat>(R.id.switch_remind_me).isChecked)
    }

    /** D26: the sheet shown again after its screen is recreated lists its days again. */
    @Test
    fun sheetListsItsDaysAfterRecreation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        TaskListDialogFragment().show(controller.get().supportFragmentManager, "task")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity, so the sheet is looked up again by its tag.
        // The restored instance must build its 7 days again.
        val sheet = controller.recreate().get().supportFragmentManager.findFragmentByTag("task") as TaskListDialogFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, (sheet.requireView().requireViewById<RecyclerView>(R.id.rv_sign_list).adapter as SignListAdapter).data.size)
    }

    /** D26: at the start window the sheet's fixed part keeps within its 404 dp, so a task row shows whole. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun taskRowShowsWhole() {
        // A remote default with one task gives exactly one row. It is reset in finally, so later
        // tests see no task.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("task_list_config" to """{"tasks":[{"taskId":1,"title":"Paint one","hintCount":1}]}"""))
        try {
            val rows = open(0).requireView().requireViewById<RecyclerView>(R.id.rv_task_list)
            assertEquals(1, rows.childCount)
            // A bottom edge within the list's height means the row is not cut off at the 360x640
            // dp window.
            assertTrue(rows.getChildAt(0).bottom <= rows.height)
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("task_list_config" to ""))
        }
    }

    /** D27: tapping the open seventh day shows hints and ad tickets together; claiming rewards and closes the sheet. */
    @Test
    fun signingTheSeventhDayShowsBothRewards() {
        // With six days signed, the seventh day is the open one, at adapter position 6.
        val dialog = open(6)
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.rv_sign_list)
        list.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reward = dialog.childFragmentManager.findFragmentByTag("rewardDialog") as HintAndAdRewardDialogFragment
        assertEquals("+5 hints", reward.requireView().requireViewById<TextView>(R.id.tv_hint_count).text)
        reward.requireView().requireViewById<TextView>(R.id.tv_claim).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Claiming raises the stored hint count from 0 to 5, records the seventh sign and
        // dismisses the sheet.
        assertEquals(5, PrefUtils.getPreferences().getInt("prefRewardHintCount", 0))
        assertEquals(7, PrefUtils.getPreferences().getInt("prefSignedCount", 0))
        assertTrue(!dialog.isAdded)
    }

    /** D27: one positive count shows the single reward dialog. */
    @Test
    fun oneCountShowsSingleReward() {
        val dialog = open(0)
        // The call passes 0 hints and 2 ad tickets. Only one count is positive, so the single
        // reward dialog is used.
        TaskListDialogFragment.showRewardDialog(dialog, 0, 2) {}
        shadowOf(Looper.getMainLooper()).idle()
        val reward = dialog.childFragmentManager.findFragmentByTag("rewardDialog") as SingleRewardDialogFragment
        assertEquals("+2 ad tickets", reward.requireView().requireViewById<TextView>(R.id.tv_reward_count).text)
    }

    /** F28: the bound close image dismisses the sheet. */
    @Test
    fun closeImageDismisses() {
        val dialog = open(0)
        // The close image is bound to dismissal, so after the looper runs the sheet is no longer
        // added.
        dialog.requireView().requireViewById<android.view.View>(R.id.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isAdded)
    }
}
