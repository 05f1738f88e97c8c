/*
 * Robolectric tests that walk the reward paths and small screens by clicking views, then check
 * what each path leaves behind: preferences, logged events, started intents and attached dialogs.
 * A test seeds preferences through startApp or remote-config defaults, builds a screen, clicks,
 * and follows each launch by building the started activity from the intent the last screen
 * recorded. Loads are waited for with awaitUntil, and work posted to the main looper is run with
 * idle or idleFor. Event reporting and the theme-reward flag are process-wide and put back after
 * each test; the two tests that finish library pictures reset animal_01 themselves.
 */
package com.norsalix.art.rewards

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.EventEntry
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.CheckinEventHelper
import com.norsalix.art.activity.DailyActivity
import com.norsalix.art.activity.EventReportActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.ThemeRewardActivity
import com.norsalix.art.activity.fragment.DailyPageFragment
import com.norsalix.art.activity.fragment.PaintSettingsDialog
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.fragment.TaskDetailDialog
import com.norsalix.art.activity.fragment.TaskListDialogFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.discover.openDiscover
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.norsalix.art.theme.cell
import com.norsalix.art.theme.openSpring
import com.norsalix.art.theme.shown
import com.norsalix.art.view.PaintingListAdapter
import com.paint.by.numbers.color.`fun`.R
import com.paintColor.calendarview.weiget.CalendarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** Rewards given, states kept and the small screens, each reached from the main screen. */
@RunWith(RobolectricTestRunner::class)
class RewardPathsTest {
    private val server = BackendServer.start(0)

    /**
     * Puts back what tests change beyond their own objects: events() turns reporting on and
     * themeRewardsAreGiven turns the theme reward on through remote-config defaults. Both would
     * otherwise stay set for the tests that run after it in the same process.
     */
    @After
    fun stop() {
        server.stop()
        EventReporter.reportToServer = false
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("theme_reward_enable" to false))
    }

    /**
     * Runs the tasks queued on the main looper, so work a click posts, such as showing a dialog
     * fragment, has happened before the next assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun prefs() = PrefUtils.getPreferences()

    private fun main() = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()

    /**
     * Turns reporting on and returns the list the event entries hold. Callers take it before the
     * click under test and read it after, so the asserts rely on new events being added to this
     * same list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun events(): MutableList<EventEntry> {
        EventReporter.reportToServer = true
        return EventReportActivity.entries.value as MutableList<EventEntry>
    }

    /**
     * Builds and resumes the activity that from last launched, using its recorded intent.
     * nextStartedActivity takes that intent off the queue, so a second call on the same source
     * sees the launch after it.
     */
    private inline fun <reified T : android.app.Activity> next(from: android.app.Activity) =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get()

    /** The first picture of the library opened on the painting screen. */
    private fun paintFirst(main: PaintingTaskListActivity): PaintingTaskActivity {
        val grid = main.findViewById<RecyclerView>(R.id.rv_tasks)
        // The grid fills from a load that ends later. Row 0 is the first picture, and its click
        // launches the painting screen that next builds.
        awaitUntil { grid.childCount > 0 }
        grid.getChildAt(0).performClick()
        return next(main)
    }

    /** F14: the watch-ad dialog's close button logs the cancel. */
    @Test
    fun cancelIsLogged() {
        val theme = openSpring()
        theme.taskList.cell(0).performClick()
        // Tapping the theme's first cell must show the watch-ad dialog under this tag.
        val dialog = theme.shown<RewardLoadingDialog>("watch_ad_to_unlock")
        // Reporting goes on only once the dialog is open, so the close click's event is the one
        // looked for.
        val events = events()
        dialog.requireView().findViewById<View>(R.id.iv_close).performClick()
        assertTrue(events.any { it.name == "RewardVideo_Window_onClick" && it.detail == "btn=cancel" })
        // The dismiss is a fragment transaction, and running it now is what lets isAdded turn
        // false.
        theme.supportFragmentManager.executePendingTransactions()
        assertFalse(dialog.isAdded)
    }

    /** B21, F22: the theme's rewards are given once, and its pictures load in a row. */
    @Test
    fun themeRewardsAreGiven() {
        // Set before the theme opens, since the screen reads the flag when it starts. The @After
        // method sets it back to false.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("theme_reward_enable" to true))
        val theme = openSpring()
        // The reward screen is launched only after some work ends, so the test waits for the
        // launch before building it.
        awaitUntil { shadowOf(theme).peekNextStartedActivity() != null }
        val reward = next<ThemeRewardActivity>(theme)
        // The theme id in this set marks the reward as given. Once it appears, the counts from a
        // clean start are checked: 2 hints and 1 ad ticket.
        awaitUntil { "spring" in PrefUtils.getStringSet("prefThemeRewardIdSet") }
        assertEquals(2, prefs().getInt("prefRewardHintCount", 0))
        assertEquals(1, prefs().getInt("prefAdTicketCount", 0))
        val row = reward.findViewById<RecyclerView>(R.id.rv_pictures)
        awaitUntil { row.childCount > 0 }
        // Seven pictures are in the row, and the Glide target tag on the first child shows its
        // image went through Glide.
        assertEquals(7, row.adapter!!.itemCount)
        assertNotNull(row.getChildAt(0).getTag(R.id.glide_custom_view_target_tag))
    }

    /** A picture finished again earns nothing, nor a lucky draw; E30: the recommend list opens the next picture. */
    @Test
    fun finishingAgainGivesNoRewardAndTheRecommendListOpensAPicture() {
        // With the recommend list on, finishing a picture opens the recommend-list finished
        // screen, which next expects.
        startApp { putBoolean("prefShowRecommendList", true) }
        val main = main()
        // Paints and finishes the first library picture twice and keeps only the second finished
        // screen. The first finish earns 1 hint and the second none, so the count stays 1 and the
        // lucky draw stays hidden.
        val finished = (1..2).map {
            val paint = paintFirst(main)
            paint.findViewById<View>(R.id.tv_done).performClick()
            next<TaskFinishedWithRecommendListActivity>(paint)
        }.last()
        assertEquals(1, prefs().getInt("prefRewardHintCount", 0))
        assertEquals(View.GONE, finished.findViewById<View>(R.id.tv_lucky_draw).visibility)
        val list = finished.findViewById<RecyclerView>(R.id.rv_recommend)
        awaitUntil { list.childCount > 0 }
        // The first row is laid out taller than the rest. Its height is kept to compare with row
        // 1.
        val large = list.getChildAt(0).height
        list.scrollToPosition(1)
        // The scroll is laid out on a later pass, so the holder for position 1 is waited for
        // rather than read at once.
        awaitUntil { list.findViewHolderForAdapterPosition(1) != null }
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(large > second.height)
        second.performClick()
        assertEquals("animal_02", (shadowOf(finished).nextStartedActivity.getSerializableExtra(PaintingTaskActivity.EXTRA_TASK) as PaintingTaskBrief).id)
        // the database outlives a test
        PaintingRepository.saveState("animal_01", ExecuteStatus.None)
    }

    /** The recommend list's rows open as the library's: an app row its app, a priced picture by the diamond rule. */
    @Test
    fun recommendRowsOpenAsTheLibrarys() {
        startApp { putBoolean("prefShowRecommendList", true) }
        val paint = paintFirst(main())
        paint.findViewById<View>(R.id.tv_done).performClick()
        val finished = next<TaskFinishedWithRecommendListActivity>(paint)
        val list = finished.findViewById<RecyclerView>(R.id.rv_recommend)
        // Takes the diamond model from the same store and factory the finished screen uses, so the
        // count of 0 set here is what the priced row's click sees.
        ViewModelProvider(finished, DiamondViewModelFactory(finished.application))[DiamondViewModel::class.java].diamondCount.value = 0
        for (position in listOf(2, 16)) { // app_other, bonus_01
            list.scrollToPosition(position)
            awaitUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        // The app row's click started a view intent for the app's store page. nextStartedActivity
        // takes it off the queue, so the null that follows shows the priced row started nothing
        // and only showed the toast.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", shadowOf(finished).nextStartedActivity.dataString)
        assertNull(shadowOf(finished).nextStartedActivity)
        assertEquals("Not enough diamonds", ShadowToast.getTextOfLatestToast())
        PaintingRepository.saveState("animal_01", ExecuteStatus.None)
    }

    /** F21: a finished picture found by the detail lookup is Done, and opening it keeps it Done. */
    @Test
    fun finishedStateIsKeptThroughTheLookup() {
        val (activity, fragment) = openDiscover(null, "exhibition_01")
        fragment.binding.rvExhibition.getChildAt(0).performClick()
        // The exhibition row's click shows the detail lookup as a child dialog, whose view is made
        // later.
        awaitUntil { fragment.childFragmentManager.findFragmentByTag("task_detail_dialog")?.view != null }
        val results = fragment.childFragmentManager.findFragmentByTag("task_detail_dialog")!!.requireView().findViewById<RecyclerView>(R.id.rv_results)
        awaitUntil { results.childCount > 0 }
        // The lookup's first result already carries Done before the picture is opened.
        assertEquals(ExecuteStatus.Done, (results.adapter as PaintingListAdapter).items[0].executeStatus)
        // Earlier launches from the discover screen are cleared, so next builds the one the result
        // click starts.
        shadowOf(activity).clearNextStartedActivities()
        results.getChildAt(0).performClick()
        val paint = next<PaintingTaskActivity>(activity)
        paint.findViewById<View>(R.id.iv_picture).performClick()
        // getTaskState gives an Int, so the enum is compared by ordinal. Tapping the picture must
        // leave it Done.
        assertEquals(ExecuteStatus.Done.ordinal, paint.getTaskState("exhibition_01"))
    }

    /** The check-in sheet's event row, with [before] other days of this month already checked in. */
    private fun checkIn(before: Int): Pair<PaintingTaskListActivity, TaskListDialogFragment> {
        val (year, month, day) = CheckinEventHelper.dateTriple
        // Seeds before check-in days from 1 to 28, skipping today. For example, before 6 on the
        // 3rd gives days 1, 2, 4, 5, 6 and 7, so today's check-in becomes the 7th. Keys use the
        // same year-month-day form that is checked after the click.
        startApp { putStringSet("prefCheckinEventDays", (1..28).filter { it != day }.take(before).map { "$year-$month-$it" }.toSet()) }
        val main = main()
        // The check-in button shows the task-list sheet among the library container's child
        // fragments, and idle lets the show run.
        main.findViewById<View>(R.id.tv_checkin).performClick(); idle()
        val container = main.supportFragmentManager.findFragmentById(R.id.fl_library)!!
        val sheet = container.childFragmentManager.findFragmentByTag("task_list") as TaskListDialogFragment
        val row = sheet.requireView().findViewById<TextView>(R.id.tv_checkin_event)
        assertEquals("Check-in event: $before days this month. Tap to check in.", row.text.toString())
        // The click checks today in, adds its key to the set and opens the reward dialog for the
        // new total, before + 1.
        row.performClick()
        assertTrue(row.isSelected)
        assertTrue("$year-$month-$day" in PrefUtils.getStringSet("prefCheckinEventDays"))
        awaitUntil { sheet.childFragmentManager.findFragmentByTag("checkin_event_reward")?.view != null }
        return main to sheet
    }

    /**
     * The view of the check-in reward dialog. It throws once the dialog is gone.
     */
    private fun TaskListDialogFragment.reward() = childFragmentManager.findFragmentByTag("checkin_event_reward")!!.requireView()

    /** E16, C25, C26: the 7th day of the month gives its 5 hints. */
    @Test
    fun seventhCheckInDayGivesFiveHints() {
        // Six earlier days plus today make 7.
        val (_, sheet) = checkIn(6)
        assertEquals("7 days checked in: 5 hints", sheet.reward().findViewById<TextView>(R.id.tv_subtitle).text.toString())
        // Claiming adds the 5 hints to a zero count and removes the dialog.
        sheet.reward().findViewById<View>(R.id.tv_claim).performClick(); idle()
        assertEquals(5, prefs().getInt("prefRewardHintCount", 0))
        assertNull(sheet.childFragmentManager.findFragmentByTag("checkin_event_reward"))
    }

    /** C25, C26: the 10th day gives a bonus picture and 3 hints; colour it opens the picture. */
    @Test
    fun tenthCheckInDayGivesAPictureToColour() {
        // Nine earlier days plus today make 10.
        val (main, sheet) = checkIn(9)
        assertEquals("1 picture and 3 hints", sheet.reward().findViewById<TextView>(R.id.tv_subtitle).text.toString())
        // Colour it grants the 3 hints, unlocks a bonus picture and launches the painting screen
        // on it from the main screen.
        sheet.reward().findViewById<View>(R.id.tv_color_it).performClick(); idle()
        assertEquals(3, prefs().getInt("prefRewardHintCount", 0))
        val picture = shadowOf(main).nextStartedActivity.getSerializableExtra(PaintingTaskActivity.EXTRA_TASK) as PaintingTaskBrief
        assertTrue(picture.id.startsWith("bonus_") && picture.id in PrefUtils.getStringSet("prefUnlockedTaskIds"))
    }

    /** E18, D30, C03, E31: the daily screen's calendar guide, and a bonus picture opened after the ad wait. */
    @Test
    fun dailyScreenGuideAndBonusPicture() {
        startApp()
        val main = main()
        main.findViewById<View>(R.id.tv_daily).performClick()
        val daily = next<DailyActivity>(main)
        // Runs the pending transaction that adds the calendar guide, so the guide can be found by
        // its tag.
        daily.supportFragmentManager.executePendingTransactions()
        val guide = daily.supportFragmentManager.findFragmentByTag("daily_calendar_guide")!!.requireView() as ViewGroup
        guide.getChildAt(1).performClick()
        // Calendar.MONTH counts from 0, so the expected page is 0 in January and 1 in any other
        // month.
        assertEquals(minOf(1, Calendar.getInstance().get(Calendar.MONTH)), (guide.getChildAt(0) as CalendarView).currentItem)
        assertTrue(PrefUtils.getBoolean("prefDailyCalendarGuideShown", false))
        val page = daily.supportFragmentManager.findFragmentById(R.id.fl_daily_page) as DailyPageFragment
        val row = page.requireView() as RecyclerView
        awaitUntil { row.childCount > 0 }
        // Tapping the first daily row shows the reward_loading dialog before the picture opens.
        row.getChildAt(0).performClick(); idle()
        assertNotNull(page.childFragmentManager.findFragmentByTag("reward_loading"))
        // Advances the paused clock 5 seconds, past the ad wait, after which bonus_01 is launched
        // and the dialog removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("bonus_01", (shadowOf(daily).nextStartedActivity.getSerializableExtra(PaintingTaskActivity.EXTRA_TASK) as PaintingTaskBrief).id)
        assertNull(page.childFragmentManager.findFragmentByTag("reward_loading"))
    }

    /** E27: the painting screen's settings turn the animation effect off. */
    @Test
    fun paintSettingsTurnTheEffectOff() {
        startApp()
        val paint = paintFirst(main())
        paint.findViewById<View>(R.id.tv_settings).performClick()
        paint.supportFragmentManager.executePendingTransactions()
        val settings = paint.supportFragmentManager.findFragmentByTag("paint_settings") as PaintSettingsDialog
        (settings.requireView() as ViewGroup).getChildAt(1).performClick()
        // Child 1 of the settings root switches the thumbnail effect off. The default of true
        // makes false a real write, and the dialog records that something changed.
        assertFalse(PrefUtils.getBoolean("prefAnimEffectThumbnail", true))
        assertTrue(settings.settingsChanged)
    }

    /** E32, E33: a hot word searches for itself; a theme of the search page opens its theme. */
    @Test
    fun searchHotWordsAndThemes() {
        startApp()
        // Install time is put 25 hours back (25 × 3,600,000 ms = 90,000,000 ms) before the main
        // screen is built.
        PaintingApplication.installTime = System.currentTimeMillis() - 25 * 3600_000L
        val main = main()
        // The three hot words load later and must be in before search opens.
        awaitUntil { com.ixvonix.lib.HotWordsManager.hotWords.size == 3 }
        main.findViewById<View>(R.id.iv_search).performClick()
        main.supportFragmentManager.executePendingTransactions()
        val search = (main.supportFragmentManager.findFragmentByTag(TaskDetailDialog.TAG) as TaskDetailDialog).requireView()
        val words = search.findViewById<RecyclerView>(R.id.rv_hot_words)
        awaitUntil { words.childCount == 3 }
        // Word 1 is flower. Its click fills the search field and runs the search, and the result
        // and theme rows load after that.
        words.getChildAt(1).performClick()
        assertEquals("flower", search.findViewById<TextView>(R.id.et_search).text.toString())
        awaitUntil { search.findViewById<RecyclerView>(R.id.rv_results).childCount > 0 }
        val themes = search.findViewById<RecyclerView>(R.id.rv_modules)
        awaitUntil { themes.childCount == 1 }
        assertEquals("Spring pictures", (themes.getChildAt(0) as TextView).text.toString())
        themes.getChildAt(0).performClick()
        assertEquals("spring", shadowOf(main).nextStartedActivity.getStringExtra("extra_theme_id"))
    }

    /** E34: a theme banner is a news post: a tap is logged with its key and opens the theme. */
    @Test
    fun themeBannerIsANewsPost() {
        startApp()
        val main = main()
        val banners = main.findViewById<LinearLayout>(R.id.ll_banners)
        // Banners are bound after loading, and a click listener on the first one marks it ready.
        awaitUntil { banners.getChildAt(0)?.hasOnClickListeners() == true }
        val events = events()
        banners.getChildAt(0).performClick()
        assertEquals(ThemeDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Exactly one post-click event is logged, with the banner's post key.
        assertEquals(listOf("PostKey=banner_spring"), events.filter { it.name == "Newspage_post_onClick" }.map { it.detail })
    }

    /** E35: cancelling the mandala list's app row stores it and hides it. */
    @Test
    fun appRowCancelHidesIt() {
        startApp()
        val main = main()
        val container = main.supportFragmentManager.findFragmentById(R.id.fl_library) as PaintingTaskListContainerFragment
        // Moving the pager creates its page fragments. The mandala page is then found by its
        // category argument, not by index.
        container.pager.currentItem = 3
        idle()
        val mandala = container.childFragmentManager.fragments.filterIsInstance<PaintingTaskListFragment>()
            .first { it.arguments?.getString(PaintingTaskListFragment.ARG_CATEGORY) == "mandala" }
        val grid = mandala.recyclerView!!
        // Waits for the app row transfer_other to appear among the adapter's items, then takes its
        // position.
        awaitUntil { (0 until mandala.adapter.itemCount).any { mandala.adapter.getTaskAt(it)?.id == "transfer_other" } }
        val position = (0 until mandala.adapter.itemCount).first { mandala.adapter.getTaskAt(it)?.id == "transfer_other" }
        grid.scrollToPosition(position)
        awaitUntil { grid.findViewHolderForAdapterPosition(position) != null }
        // Its cancel button stores the id in the cancel list, and the row then hides.
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_cancel).performClick()
        assertEquals(setOf("transfer_other"), PrefUtils.getStringSet("prefTransferCancelList"))
        awaitUntil { grid.findViewHolderForAdapterPosition(position)?.itemView?.visibility == View.GONE }
    }
}
