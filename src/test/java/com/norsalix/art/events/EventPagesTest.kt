/*
 * Checks the Event tab's layouts, the recommend pager, the Easter and puzzle events, and the
 * library's ranking page. The new layout is switched on through a Firebase Remote Config default.
 * @After puts new_event_ui_enable and easter_event_key back, stops the backend and resets the
 * puzzle pictures. Each test reaches its screen by clicks and reads the started intent through
 * Robolectric's shadow, launching the next activity itself when the test goes further.
 */
package com.norsalix.art.events

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvonix.lib.EventDataManager
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.Resource
import com.ixvonix.lib.ResultHelper
import com.ixvonix.lib.TaskUnlockRecorder
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.activity.fragment.EasterEventFragment
import com.norsalix.art.activity.fragment.EventListFragment
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.RankingFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.EventPageData
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.norsalix.art.view.CardNavView
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The event tab's pages, lists and named events, and the library's ranking page. */
@RunWith(RobolectricTestRunner::class)
class EventPagesTest {
    private val server = BackendServer.start(0)
    /**
     * These are the puzzle event's two pictures, and marking both done is what makes the puzzle
     * unlocked.
     */
    private val puzzleTasks = listOf("puzzle_01", "puzzle_02")

    @After
    fun stop() {
        server.stop()
        // Defaults stay on the shared Remote Config instance, so both keys are restored here for
        // the next test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("new_event_ui_enable" to false, "easter_event_key" to ""))
        puzzleTasks.forEach { PaintingRepository.saveState(it, ExecuteStatus.None) }
    }

    private fun openNewEventTab(): PaintingTaskListActivity {
        // The default is set before openEventTab, so the tab it opens uses the new layout.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("new_event_ui_enable" to true))
        return openEventTab()
    }

    /** D01: the new layout's recommend container shows the first card event and opens it. */
    @Test
    fun recommendContainerOpensTheFirstCardEvent() {
        val activity = openNewEventTab()
        val recommend = activity.findViewById<View>(R.id.cl_recommend_event_first_container)
        // The first card event in the server's data is titled Spring cards.
        assertEquals("Spring cards", recommend.findViewById<TextView>(R.id.tv_title).text.toString())
        recommend.performClick()
        // Idling lets the posted click handling start the card event screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CardEventActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** D01: with the recommend pager on, each event is one page, on a second visit too, and the pages follow a refresh. */
    @Test
    fun recommendPagerShowsEachEventOnce() {
        // The switch is a shared LiveData, so the test sets it and the finally block turns it off
        // again even if an assertion fails.
        val switch = ResultHelper.recommendPagerSwitch as MutableLiveData
        switch.value = true
        try {
            val activity = openNewEventTab()
            // Leaving the tab and coming back binds the pager a second time, and that second
            // binding must not add the events again.
            activity.findViewById<View>(R.id.tv_tab_library).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<View>(R.id.tv_tab_event).performClick()
            awaitUntil { (activity.findViewById<ViewPager2>(R.id.view_recommend)?.adapter?.itemCount ?: 0) >= 6 }
            // After the count reaches 6, 25 rounds of idling with 20 ms sleeps (about half a
            // second) give any late additions time to appear before the exact count is checked.
            repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(6, activity.findViewById<ViewPager2>(R.id.view_recommend).adapter!!.itemCount)
            val pageData = EventDataManager.eventRepository.pageData
            val page = pageData.value!!.data!!
            // Posting a page without its first event must bring the pager down from 6 to 5 items
            // immediately.
            pageData.value = Resource(true, EventPageData(page.eventItemList!!.drop(1), page.onceEventItemList))
            assertEquals(5, activity.findViewById<ViewPager2>(R.id.view_recommend).adapter!!.itemCount)
        } finally {
            switch.value = false
        }
    }

    /** E21: the latest card event on top opens through the shared click handler. */
    @Test
    fun latestCardEventOpensFromTheTop() {
        val activity = openEventTab()
        activity.findViewById<View>(R.id.cl_card_event_first_container).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CardEventActivity::class.java.name, intent.component!!.className)
        // extra_id carries the event key, here card_spring.
        assertEquals("card_spring", intent.getStringExtra("extra_id"))
    }

    /** E20: the Easter event's "GO" opens the main screen's library on the list its key names. */
    @Test
    fun easterGoOpensTheMainScreen() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("easter_event_key" to "flower"))
        val activity = openEventTab()
        val row = activity.findViewById<RecyclerView>(R.id.rv_theme_event_list)
        // Scrolling makes position 2 bound, so its view holder can be found and clicked.
        row.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        row.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the Easter dialog's root view acts as GO, which starts the main screen.
        activity.eventDialog<EasterEventFragment>("easter_event").requireView().performClick()
        val main = Robolectric.buildActivity(PaintingTaskListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val library = main.supportFragmentManager.findFragmentById(R.id.fl_library) as PaintingTaskListContainerFragment
        // The library pager must sit on the index of flower in CATEGORIES, the key set at the top
        // of this test.
        assertEquals(PaintingTaskListContainerFragment.CATEGORIES.indexOf("flower"), library.pager.currentItem)
    }

    /** The puzzle event, from the list that the new layout's "more" opens. */
    private fun openPuzzleFromTheList(): Intent {
        val activity = openNewEventTab()
        activity.findViewById<View>(R.id.tv_puzzle_more).performClick()
        (activity.eventDialog<EventListFragment>("event_list").requireView() as ViewGroup).getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    /** E28: "more" lists the other events; a tap opens one. */
    @Test
    fun moreListsTheOtherEvents() {
        val intent = openPuzzleFromTheList()
        assertEquals(PuzzleEventActivity::class.java.name, intent.component!!.className)
        assertEquals("puzzle_sea", intent.getStringExtra("extra_id"))
    }

    /** E26: a puzzle whose pictures are all finished tells once that it has unlocked. */
    @Test
    fun finishedPuzzleTellsOnceThatItHasUnlocked() {
        puzzleTasks.forEach { PaintingRepository.saveState(it, ExecuteStatus.Done) }
        val intent = openPuzzleFromTheList()
        // launch is given a check that the puzzle_unlock dialog has its view.
        val puzzle = launch<PuzzleEventActivity>(intent) { it.supportFragmentManager.findFragmentByTag("puzzle_unlock")?.view != null }
        puzzle.supportFragmentManager.findFragmentByTag("puzzle_unlock")!!.requireView().performClick()
        awaitUntil { puzzle.supportFragmentManager.findFragmentByTag("puzzle_unlock") == null }
        // Reopened with the same intent, the notice must not return. Waiting for two task rows
        // ensures the screen has loaded before that absence is checked.
        val again = launch<PuzzleEventActivity>(intent) { it.findViewById<ViewGroup>(R.id.ll_tasks).childCount == 2 }
        assertNull(again.supportFragmentManager.findFragmentByTag("puzzle_unlock"))
    }

    /** D16: the card bar's ranking page opens a locked picture after the rewarded ad, which unlocks it. */
    @Test
    fun rankingPageUnlocksALockedPictureThroughTheAd() {
        startApp()
        val activity = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        val bar = activity.findViewById<CardNavView>(R.id.card_nav)
        // The card bar fills asynchronously, and its fifth entry, index 4, opens the ranking page.
        awaitUntil { bar.childCount == 5 }
        bar.getChildAt(4).performClick()
        val container = activity.supportFragmentManager.fragments[0] as PaintingTaskListContainerFragment
        // The ranking fragment sits among the library container's child fragments and is looked up
        // again on each call, since it may not exist yet.
        val ranking = { container.childFragmentManager.fragments.filterIsInstance<RankingFragment>().firstOrNull() }
        awaitUntil { (ranking()?.recyclerView?.childCount ?: 0) > 0 }
        ranking()!!.recyclerView!!.getChildAt(0).performClick()
        val painting = shadowOf(activity).nextStartedActivity
        assertEquals("ranking_01", (painting.getSerializableExtra(PaintingTaskActivity.EXTRA_TASK) as PaintingTaskBrief).id)
        // The unlock through the ad is recorded after the painting starts, so the test waits for
        // ranking_01 in the recorder's task list.
        awaitUntil { TaskUnlockRecorder.tasks.value!!.any { it.taskId == "ranking_01" } }
    }
}
