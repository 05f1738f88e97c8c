package com.norsalix.art.library

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.ixvonix.lib.BadgeQuestLoader
import com.ixvonix.lib.BadgeQuestViewHolder
import com.ixvonix.lib.LoadResult
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.QuestInfo
import com.norsalix.art.activity.BannerTaskFilter
import com.norsalix.art.activity.ObserverWrapper
import com.norsalix.art.activity.fragment.ActivityFragmentSupplier
import com.norsalix.art.activity.fragment.FragmentViewModelStoreProducer
import com.norsalix.art.activity.fragment.HalloweenHintUpdater
import com.norsalix.art.activity.fragment.HintFragmentSupplier
import com.norsalix.art.activity.fragment.HintViewModelStoreProducer
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.SearchFragmentSupplier
import com.norsalix.art.activity.fragment.SearchViewModelStoreProducer
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.HalloweenBannerView
import com.norsalix.art.view.StoreBannerView
import com.paint.by.numbers.color.`fun`.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun paged(tasks: List<PaintingTaskBrief>) = PagedList.Builder(object : PositionalDataSource<PaintingTaskBrief>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<PaintingTaskBrief>) = callback.onResult(tasks, 0, tasks.size)
        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<PaintingTaskBrief>) = callback.onResult(emptyList())
    }, 10).setFetchExecutor { it.run() }.setNotifyExecutor { it.run() }.build()

    @Test
    fun storeBannerShowsFromThreeFinishedPictures() {
        val banner = StoreBannerView(activity, null).apply { setTasks(null) }
        val observer = ObserverWrapper(BannerTaskFilter(banner))
        val done = PaintingTaskBrief(previewFinish = "p.png")
        observer.onChanged(LoadResult(LoadResult.Status.SUCCESS, paged(listOf(done, done, PaintingTaskBrief()))))
        assertEquals(View.GONE, banner.visibility)
        observer.onChanged(LoadResult(LoadResult.Status.SUCCESS, paged(listOf(done, done, done))))
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun viewModelStoresComeFromTheSuppliedFragment() {
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        assertSame(fragment, ActivityFragmentSupplier(fragment).invoke())
        assertSame(fragment.viewModelStore, FragmentViewModelStoreProducer(ActivityFragmentSupplier(fragment)).invoke())
        assertSame(fragment.viewModelStore, HintViewModelStoreProducer(HintFragmentSupplier(fragment)).invoke())
        assertSame(fragment.viewModelStore, SearchViewModelStoreProducer(SearchFragmentSupplier(fragment)).invoke())
    }

    @Test
    fun halloweenBannerCountsComeFromPrefs() {
        PrefUtils.getPreferences().edit().putInt("prefHalloweenCompleteHintCount", 3)
            .putStringSet("prefHalloweenCompleteIdSet", setOf("a", "b")).commit()
        val container = PaintingTaskListContainerFragment().apply { halloweenBanner = HalloweenBannerView(this@LibraryPiecesTest.activity, null) }
        HalloweenHintUpdater(activity, container).invoke(null)
        val texts = (0..1).map { (container.halloweenBanner!!.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Halloween hints: 3", "Halloween pictures: 2"), texts)
    }

    @Test
    fun badgeQuestRowShowsTheStoredState() {
        PrefUtils.getPreferences().edit().putString("prefQuestCollected_q1", "t1,t2").commit()
        val holder = BadgeQuestViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_badge_quest_item, null))
        CoroutineScope(Dispatchers.IO).launch { BadgeQuestLoader(QuestInfo("q1", null), PaintingTaskBrief(id = "t2"), holder).setBadge() }
        awaitUntil { holder.stateText.text == "Collected" }
        assertEquals(View.VISIBLE, holder.checkView.visibility)
    }
}
