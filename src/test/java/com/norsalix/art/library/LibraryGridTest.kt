package com.norsalix.art.library

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.DailyActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.PurchaseDialog
import com.norsalix.art.activity.fragment.TaskDetailDialog
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.norsalix.art.tasklist.LibraryTaskData
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The library tab's grids as a person uses them, from the main screen. */
@RunWith(RobolectricTestRunner::class)
class LibraryGridTest {
    private val server = BackendServer.start(0)
    private lateinit var main: PaintingTaskListActivity

    @After
    fun stop() = server.stop()

    /** The main screen with the library page of [category] on show, once its pictures are there. */
    private fun page(category: String): PaintingTaskListFragment {
        if (!::main.isInitialized) {
            startApp()
            main = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        }
        val container = main.supportFragmentManager.fragments[0] as PaintingTaskListContainerFragment
        container.setCurrentPage(PaintingTaskListContainerFragment.CATEGORIES.indexOf(category), false)
        container.childFragmentManager.executePendingTransactions()
        val page = container.childFragmentManager.fragments.filterIsInstance<PaintingTaskListFragment>()
            .first { it.requireArguments().getString(PaintingTaskListFragment.ARG_CATEGORY) == category }
        awaitUntil { (page.recyclerView?.childCount ?: 0) > 0 }
        return page
    }

    private val PaintingTaskListFragment.grid get() = recyclerView!!.adapter as PaintingTaskListAdapter

    private fun PaintingTaskListFragment.cell(position: Int): View {
        awaitUntil { recyclerView!!.findViewHolderForAdapterPosition(position) != null }
        return recyclerView!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun <T> shown(activity: FragmentActivity, tag: String): T {
        activity.supportFragmentManager.executePendingTransactions()
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentByTag(tag) as T
    }

    private fun up(view: View) = view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))

    /** E01: scrolled to its end, the list of all pictures holds each once. */
    @Test
    fun allPicturesOnce() {
        val all = page(LibraryTaskData.ALL)
        all.recyclerView!!.scrollToEnd()
        val ids = (0 until all.grid.itemCount).map { all.grid.getTaskAt(it)!!.id }
        assertTrue(ids.size > PaintingTaskListFragment.PAGE_SIZE)
        assertEquals(ids.distinct(), ids)
    }

    /** A priced picture asks for the store with too few diamonds, else spends them once confirmed and opens. */
    @Test
    fun pricedPictureSpendsDiamonds() {
        val bonus = page(LibraryTaskData.BONUS)
        val diamonds = ViewModelProvider(bonus.viewModelStore, DiamondViewModelFactory(main.application))[DiamondViewModel::class.java]
        diamonds.diamondCount.value = 0
        bonus.cell(2).performClick()
        assertEquals("Not enough diamonds", ShadowToast.getTextOfLatestToast())
        assertTrue(shown<Any>(main, "promotion_store_dialog") is PurchaseDialog)
        assertNull(shadowOf(main).nextStartedActivity)
        diamonds.diamondCount.value = 25
        bonus.cell(2).performClick()
        shown<DiamondConfirmDialog>(main, "diamond_confirm").requireView().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(5, PrefUtils.getPreferences().getInt("prefDiamondCount", 0))
        assertTrue(PrefUtils.getPreferences().getStringSet("prefUnlockTaskIdSet", null)!!.contains("bonus_02"))
        assertEquals(PaintingTaskActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** The search results and the daily pictures keep the diamond rule too; C02, D33: their screens keep the diamond count in their own stores. */
    @Test
    fun searchAndDailyKeepTheDiamondRule() {
        page(LibraryTaskData.ALL)
        PaintingApplication.installTime = System.currentTimeMillis() - 25 * 3600_000L
        main = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_search).performClick()
        val search = shown<TaskDetailDialog>(main, TaskDetailDialog.TAG)
        ViewModelProvider(search.viewModelStore, DiamondViewModelFactory(main.application))[DiamondViewModel::class.java].diamondCount.value = 0
        search.search("bonus")
        val results = search.requireView().findViewById<RecyclerView>(R.id.rv_results)
        awaitUntil { results.childCount == 3 }
        results.getChildAt(2).performClick()
        assertTrue(shown<Any>(main, "promotion_store_dialog") is PurchaseDialog)
        assertTrue(search.viewModelStore.keys().any { it.endsWith("DiamondViewModel") })
        main.findViewById<View>(R.id.tv_daily).performClick()
        val daily = Robolectric.buildActivity(DailyActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = daily.findViewById<RecyclerView>(R.id.rv_daily)
        awaitUntil { list.childCount > 3 }
        val position = (0 until list.adapter!!.itemCount).first { daily.adapter.getTaskAt(it)?.id == "daily_03" }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertEquals("Not enough diamonds", ShadowToast.getTextOfLatestToast())
        assertTrue(shown<Any>(daily, "promotion_store_dialog") is PurchaseDialog)
        assertNull(shadowOf(daily).nextStartedActivity)
    }

    /** E07: a cross-promotion row opens its app's page. */
    @Test
    fun crossPromotionRowOpensItsApp() {
        val all = page(LibraryTaskData.ALL)
        assertEquals(17, all.grid.getItemViewType(2))
        all.cell(2).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", intent.dataString)
    }

    /** E02: the collect icon on a library picture collects it; it shows collected when the list reloads after a painting. */
    @Test
    fun collectIconCollects() {
        val all = page(LibraryTaskData.ALL)
        val icon = all.cell(0).findViewById<View>(R.id.iv_collect)
        assertEquals(View.VISIBLE, icon.visibility)
        up(icon)
        awaitUntil { PrefUtils.getPreferences().getStringSet("prefCollectedTaskIds", emptySet())!!.contains("animal_01") }
        val shown = all.grid.getTaskAt(0)
        all.onActivityResult(PaintingTaskListFragment.REQUEST_PAINT, Activity.RESULT_OK, null)
        awaitUntil { all.grid.getTaskAt(0).let { it != null && it !== shown } }
        assertEquals(1, all.grid.getTaskAt(0)!!.isCollect)
    }

    /** E03: while a gift is set, the list of all pictures starts with the gift row, which opens it. */
    @Test
    fun giftRowOpensTheGift() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("gift_url" to "https://example.com/gift"))
        try {
            val all = page(LibraryTaskData.ALL)
            assertEquals(1, all.grid.getItemViewType(0))
            all.cell(0).performClick()
            assertEquals("https://example.com/gift", shadowOf(main).nextStartedActivity.dataString)
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("gift_url" to ""))
        }
    }

    /** E04: a category list ends with the explore-more row, which leads to all pictures. */
    @Test
    fun exploreMoreLeadsToAllPictures() {
        val animals = page("animal")
        animals.recyclerView!!.scrollToEnd()
        val last = animals.grid.itemCount - 1
        assertEquals(4, animals.grid.getItemViewType(last))
        animals.cell(last).findViewById<View>(R.id.tv_text).performClick()
        assertEquals(0, (animals.parentFragment as PaintingTaskListContainerFragment).pager.currentItem)
    }

    /** E08: the bonus list is the collect list: the bonus banner heads it and its pictures carry the bonus tag. */
    @Test
    fun bonusListHasItsBanner() {
        val bonus = page(LibraryTaskData.BONUS)
        // the banner row stands before the pictures come
        awaitUntil { bonus.grid.getTaskAt(1) != null }
        assertEquals(29, bonus.grid.getItemViewType(0))
        assertEquals("bonus_01", bonus.grid.getTaskAt(1)!!.id)
        assertEquals(View.VISIBLE, bonus.cell(1).findViewById<View>(R.id.iv_new).visibility)
    }

    /** E12: a picture of the badge quest shows how it stands in the quest: begun and not painted to the end, unfinished. */
    @Test
    fun badgeQuestPictureShowsItsState() {
        val all = page(LibraryTaskData.ALL)
        all.cell(3).performClick()
        val paint = Robolectric.buildActivity(PaintingTaskActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        try {
            paint.findViewById<View>(R.id.iv_picture).performClick()
            all.onActivityResult(PaintingTaskListFragment.REQUEST_PAINT, Activity.RESULT_OK, null)
            awaitUntil { all.cell(3).findViewById<TextView>(R.id.tv_quest_state).text == "Unfinished" }
            assertEquals(View.VISIBLE, all.cell(3).findViewById<View>(R.id.iv_quest_check).visibility)
        } finally {
            PaintingRepository.saveState("animal_03", ExecuteStatus.None)
        }
    }

    /** A37: the premium screen's store banner shows the previews of the finished library pictures, once three have loaded. */
    @Test
    fun storeBannerShowsLibraryPictures() {
        page(LibraryTaskData.ALL)
        main.findViewById<View>(R.id.iv_store).performClick()
        val premium = Robolectric.buildActivity(HalloweenPromotionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val banner = premium.storeBannerView!!
        awaitUntil { banner.visibility == View.VISIBLE && (banner.getChildAt(0) as? ImageView)?.drawable != null }
        assertTrue(banner.childCount >= 3)
    }
}

/** Scrolls the list to its end until no more pages come. */
fun RecyclerView.scrollToEnd() {
    var rows = -1
    while (rows != adapter!!.itemCount) {
        rows = adapter!!.itemCount
        scrollToPosition(rows - 1)
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
