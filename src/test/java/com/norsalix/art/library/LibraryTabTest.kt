/*
 * Tests the library tab end to end. Each test starts a local BackendServer, boots the app with
 * startApp, builds PaintingTaskListActivity, and uses awaitUntil to wait for the asynchronous
 * loads. The tests check the grid's first server task and the click that opens the painting
 * screen, the result a finished painting returns and the state it leaves behind, the banner row
 * with its hint and check-in dialog, and the one-day gate on search. An @After method stops the
 * server after each test.
 */
package com.norsalix.art.library

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.HotWordsManager
import com.ixvonix.lib.PaintingTaskListAdapter
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.TaskListDialogFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryTabTest {
    /**
     * Port 0 lets the system pick a free port. JUnit builds a new instance for every test, so each
     * test gets its own server, which stopServer closes afterwards.
     */
    private val server = BackendServer.start(0)

    @After
    fun stopServer() = server.stop()

    private fun openLibrary(): PaintingTaskListActivity {
        startApp()
        val activity = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        // Blocks until the grid has at least one child view, so callers can read cells without
        // waiting themselves.
        awaitUntil { activity.findViewById<RecyclerView>(R.id.rv_tasks).childCount > 0 }
        return activity
    }

    private fun grid(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rv_tasks).adapter as PaintingTaskListAdapter

    @Test
    fun gridListsServerTasksAndOpensThePaintingScreen() {
        val activity = openLibrary()
        // The adapter's first task is expected to be animal_01 from the server, with its "new"
        // marker showing.
        val first = grid(activity).getTaskAt(0)!!
        assertEquals("animal_01", first.id)
        val cell = activity.findViewById<RecyclerView>(R.id.rv_tasks).getChildAt(0)
        assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.iv_new).visibility)
        cell.performClick()
        // Robolectric records the activity started by the click instead of running it. The
        // recorded intent is checked for the painting screen and the "library" source extra.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, intent.component!!.className)
        assertEquals("library", intent.getStringExtra(PaintingTaskActivity.EXTRA_FROM))
    }

    @Test
    fun finishedPaintingIsRecordedAndReturned() {
        startApp()
        val brief = PaintingTaskBrief(id = "flower_09")
        // Builds the painting screen directly from createIntent, passing the same "library" source
        // that the grid uses.
        val paint = Robolectric.buildActivity(PaintingTaskActivity::class.java,
            PaintingTaskActivity.createIntent(PaintingApplication.instance!!, brief, "library")).setup().get()
        paint.findViewById<View>(R.id.tv_done).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(paint).resultCode)
        assertEquals("flower_09", shadowOf(paint).resultIntent.getStringExtra(PaintingTaskActivity.EXTRA_TASK_ID))
        val states = listOf(PaintingTaskBrief(id = "flower_09"))
        // attachStates sets the states on the given briefs. The Done status it sets shows that the
        // done tap stored flower_09 as finished, not just returned it.
        com.ixvonix.lib.PaintingRepository.attachStates(states)
        assertEquals(ExecuteStatus.Done, states[0].executeStatus)
    }

    @Test
    fun bannersHintAndCheckInAreOnTheTab() {
        val activity = openLibrary()
        awaitUntil { activity.findViewById<LinearLayout>(R.id.ll_banners).childCount == 2 }
        // This cast depends on fragment order: the tab container must be the activity's first
        // fragment, and the list must be the container's first child.
        val list = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as PaintingTaskListFragment
        assertTrue(list.canShowHint.value!!)
        val container = activity.supportFragmentManager.fragments[0]
        activity.findViewById<View>(R.id.tv_checkin).performClick()
        // Runs the transaction queued by the check-in tap, so the dialog can be found by its
        // "task_list" tag.
        container.childFragmentManager.executePendingTransactions()
        assertTrue(container.childFragmentManager.findFragmentByTag("task_list") is TaskListDialogFragment)
    }

    @Test
    fun searchShowsOnlyAfterADayAndFetchesHotWords() {
        val activity = openLibrary()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_search).visibility)
        // Backdates the install time by 25 hours, just past one day. Only an activity built after
        // this change sees it, which is why a second activity is created.
        PaintingApplication.installTime = System.currentTimeMillis() - 25 * 3600_000L
        val later = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, later.findViewById<View>(R.id.iv_search).visibility)
        // Opening search is expected to fetch the server's hot words, exactly these three in this
        // order.
        awaitUntil { HotWordsManager.hotWords == listOf("animal", "flower", "mandala") }
    }
}
