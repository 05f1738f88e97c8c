/*
 * Opens the check-in reward dialog two ways, through the library's check-in sheet and straight
 * from its factory, and checks what each of its buttons pays out or reports. signFirstDay taps the
 * check-in button, finds the sheet in the library fragment's child manager, taps its first day and
 * returns the sheet together with the reward dialog nested in the sheet's own child manager. idle
 * drains the main looper after every tap so that posted transactions and dismissals finish before
 * any check.
 */
package com.norsalix.art.dispatch

import android.graphics.LinearGradient
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.CheckInRewardDialog
import com.norsalix.art.activity.fragment.TaskListDialogFragment
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** C25, C26, F17: the check-in reward dialog, from the library's check-in sheet. */
@RunWith(RobolectricTestRunner::class)
class CheckInRewardTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the stored hint count, taking 0 when the key was never written.
     */
    private fun hints() = PrefUtils.getPreferences().getInt("prefRewardHintCount", 0)

    private fun main() = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()

    /** The library's check-in sheet, its first day (one hint) tapped: the sheet and the reward dialog. */
    private fun signFirstDay(): Pair<TaskListDialogFragment, CheckInRewardDialog> {
        startApp()
        val main = main()
        main.findViewById<View>(R.id.tv_checkin).performClick(); idle()
        // The sheet is not in the activity's manager but in the child manager of the fragment
        // shown in fl_library.
        val sheet = main.supportFragmentManager.findFragmentById(R.id.fl_library)!!.childFragmentManager.findFragmentByTag("task_list") as TaskListDialogFragment
        // findViewHolderForAdapterPosition returns null for a row not laid out, so !! fails at
        // once if the list is empty.
        sheet.requireView().requireViewById<RecyclerView>(R.id.rv_sign_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        return sheet to sheet.childFragmentManager.findFragmentByTag("rewardDialog") as CheckInRewardDialog
    }

    @Test
    fun oneHintDayOffersDoubleRewardAndTitleGetsItsGradient() {
        val (sheet, dialog) = signFirstDay()
        val view = dialog.requireView()
        assertEquals("1 hint", view.findViewById<TextView>(R.id.tv_subtitle).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cl_double_reward).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_claim).visibility)
        assertTrue(dialog.tvTitle.paint.shader is LinearGradient)
        // The double reward button is the only claim shown for this day; with one hint doubled the
        // stored count must reach 2, and the sheet must be gone.
        view.findViewById<View>(R.id.cl_double_reward).performClick(); idle()
        assertEquals(2, hints())
        assertFalse(sheet.isAdded)
    }

    @Test
    fun claimColorItAndUnderlinedClaimReportTheirResults() {
        startApp()
        val main = main()
        val results = mutableListOf<Any>()
        // Pairs of dialog type and the button tapped for that type: 0 with claim, 4 with color it,
        // 3 with the underlined claim.
        for ((type, button) in listOf(0 to R.id.tv_claim, 4 to R.id.tv_color_it, 3 to R.id.tv_claim_underline)) {
            val dialog = CheckInRewardDialog.Factory.newInstance(type, null).apply {
                listener = object : CheckInRewardDialog.Listener {
                    override fun onClaimResult(result: Boolean) { results += result }
                    override fun onDismissed() { results += "dismissed" }
                }
            }
            dialog.show(main.supportFragmentManager, "check_in"); idle()
            // The dialog cannot be cancelled, so the tapped button is what closes it.
            assertFalse(dialog.isCancelable)
            dialog.requireView().findViewById<View>(button).performClick(); idle()
            assertFalse(dialog.isAdded)
        }
        // Each run reports its claim result and then its dismissal: types 0 and 4 report true,
        // type 3 reports false.
        assertEquals(listOf(true, "dismissed", true, "dismissed", false, "dismissed"), results)
    }
}
