/*
 * Tests two library-tab view helpers under Robolectric. They run against a bare FragmentActivity
 * and use hand-built data instead of a server. The first test pushes paged task lists through
 * ObserverWrapper and BannerTaskFilter into a StoreBannerView, then reads the banner's visibility
 * after each list. The second test seeds two preference values and reads the two texts that
 * HalloweenHintUpdater writes into a HalloweenBannerView.
 */
package com.norsalix.art.library

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.ixvonix.lib.LoadResult
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.BannerTaskFilter
import com.norsalix.art.activity.ObserverWrapper
import com.norsalix.art.activity.fragment.HalloweenHintUpdater
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.HalloweenBannerView
import com.norsalix.art.view.StoreBannerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Wraps a fixed list in a one-page PagedList. loadInitial returns every task at position 0,
     * with the total count set to the list size, and any later range comes back empty. Both
     * executors run inline, so the list is fully loaded before build returns.
     */
    private fun paged(tasks: List<PaintingTaskBrief>) = PagedList.Builder(object : PositionalDataSource<PaintingTaskBrief>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<PaintingTaskBrief>) = callback.onResult(tasks, 0, tasks.size)
        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<PaintingTaskBrief>) = callback.onResult(emptyList())
    }, 10).setFetchExecutor { it.run() }.setNotifyExecutor { it.run() }.build()

    @Test
    fun storeBannerShowsFromThreeFinishedPictures() {
        val banner = StoreBannerView(activity, null).apply { setTasks(null) }
        val observer = ObserverWrapper(BannerTaskFilter(banner))
        val done = PaintingTaskBrief(previewFinish = "p.png")
        // Only two of the three briefs have a finished preview, so the banner is expected to stay
        // hidden. It should turn visible once all three are finished.
        observer.onChanged(LoadResult(LoadResult.Status.SUCCESS, paged(listOf(done, done, PaintingTaskBrief()))))
        assertEquals(View.GONE, banner.visibility)
        observer.onChanged(LoadResult(LoadResult.Status.SUCCESS, paged(listOf(done, done, done))))
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun halloweenBannerCountsComeFromPrefs() {
        // The updater is expected to show the hint count 3 as the first line and the size of the
        // two-id set as the second.
        PrefUtils.getPreferences().edit().putInt("prefHalloweenCompleteHintCount", 3)
            .putStringSet("prefHalloweenCompleteIdSet", setOf("a", "b")).commit()
        val container = PaintingTaskListContainerFragment().apply { halloweenBanner = HalloweenBannerView(this@LibraryPiecesTest.activity, null) }
        HalloweenHintUpdater(activity, container).invoke(null)
        // Reads the banner's first two children in order, casting each to a TextView.
        val texts = (0..1).map { (container.halloweenBanner!!.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Halloween hints: 3", "Halloween pictures: 2"), texts)
    }
}
