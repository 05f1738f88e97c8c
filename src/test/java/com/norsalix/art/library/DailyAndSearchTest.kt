/*
 * Checks the daily grid adapter, the legacy daily calendar's month header and the search dialog
 * against a local backend server. FlavorConfig.legacyDaily is process-wide, so the legacy test
 * sets it before the activity is built and stop clears it.
 */
package com.norsalix.art.library

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.DailyDetailAdapter
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.DailyActivity
import com.norsalix.art.activity.fragment.TaskDetailDialog
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailyAndSearchTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        server.stop()
        FlavorConfig.legacyDaily = false
    }

    @Test
    fun dailyGridPadsTheLastRowOfAMonth() {
        val today = LocalDate.now()
        val adapter = DailyDetailAdapter(startApp(), 3)
        // The dates are built from today, so the list spans this month's first day, the previous
        // month's last day and a day 40 days ahead.
        val days = listOf(today, today.withDayOfMonth(1), today.withDayOfMonth(1).minusDays(1), today.plusDays(40))
        adapter.updateList(days.map { PaintingTaskBrief(id = it.toString(), date = it.toString()) })
        // Four briefs become five items, so the adapter adds one item; positions 0, 2 and 4 are
        // then checked for their view types.
        assertEquals(5, adapter.itemCount)
        assertEquals(1, adapter.getItemViewType(0))
        assertEquals(0, adapter.getItemViewType(2))
        assertEquals(2, adapter.getItemViewType(4))
    }

    @Test
    fun legacyCalendarHeaderCountsAndToggles() {
        FlavorConfig.legacyDaily = true
        startApp()
        val daily = Robolectric.buildActivity(DailyActivity::class.java).setup().get()
        val list = daily.findViewById<RecyclerView>(R.id.rv_daily)
        // Child 1 is read as the header, so the wait needs at least three children.
        awaitUntil { list.childCount > 2 }
        val header = list.getChildAt(1)
        // monthValue runs from 1 to 12, so subtracting one indexes the string array.
        val month = daily.resources.getStringArray(R.array.month)[LocalDate.now().monthValue - 1]
        assertEquals(month, header.findViewById<TextView>(R.id.tv_month).text)
        // The count shows the month's length after a slash, such as "/30" in a 30-day month, and
        // no picture is done yet.
        assertEquals("/" + LocalDate.now().lengthOfMonth(), header.findViewById<TextView>(R.id.tv_day_count).text)
        assertEquals("0", header.findViewById<TextView>(R.id.tv_progress_done).text)
        val rows = list.adapter!!.itemCount
        header.performClick()
        // Tapping the header shrinks the list.
        assertTrue(list.adapter!!.itemCount < rows)
    }

    @Test
    fun searchFindsCollectsAndClosesTheKeyboard() {
        startApp()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = TaskDetailDialog()
        dialog.show(activity.supportFragmentManager, TaskDetailDialog.TAG)
        activity.supportFragmentManager.executePendingTransactions()
        val field = dialog.searchField!!
        field.requestFocus()
        // A touch down far outside the field, at (5000, 5000) on the dialog's root view, must
        // clear the field's focus.
        dialog.requireView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5000f, 5000f, 0))
        assertFalse(field.hasFocus())
        dialog.search("mandala")
        val results = dialog.requireView().findViewById<RecyclerView>(R.id.rv_results)
        awaitUntil { results.childCount > 0 }
        val collect = results.getChildAt(0).findViewById<View>(R.id.iv_collect)
        collect.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
        // Results come from the server asynchronously, and the collected set is checked for any id
        // that starts with the query.
        awaitUntil { PrefUtils.getPreferences().getStringSet("prefCollectedTaskIds", emptySet())!!.any { it.startsWith("mandala") } }
    }
}
