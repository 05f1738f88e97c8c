package com.norsalix.art.library

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.tasklist.LibraryTaskData
import com.paint.by.numbers.color.`fun`.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The grid's rows, bound as the RecyclerView binds them. */
@RunWith(RobolectricTestRunner::class)
class AdapterRowsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val parent = RecyclerView(activity).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity) }
    private val calls = ArrayList<String>()
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaintingTaskListAdapter.TaskActionListener::class.java)) { _, m, _ ->
        calls += m.name
        null
    } as PaintingTaskListAdapter.TaskActionListener

    private fun row(adapter: PaintingTaskListAdapter, position: Int): RecyclerView.ViewHolder {
        adapter.actionListener = listener
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    private fun up(view: View) = view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))

    @Test
    fun taskRowShowsItsStateAndCollects() {
        val adapter = PaintingTaskListAdapter(activity, widthSpan = 1, enableLongPress = false)
        PrefUtils.getPreferences().edit().putStringSet("prefHiddenTaskIds", setOf("hidden")).commit()
        adapter.updateList(listOf(PaintingTaskBrief(id = "a", diamondPrice = 10, subScript = 2), PaintingTaskBrief(id = "hidden"),
            PaintingTaskBrief(id = "b", executeStatus = ExecuteStatus.Done)))
        assertEquals(2, adapter.itemCount)
        val first = row(adapter, 0).itemView
        assertEquals("10", first.findViewById<TextView>(R.id.tv_diamond_count).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.iv_tag).visibility)
        up(first.findViewById(R.id.iv_collect))
        assertEquals(listOf("onCollect"), calls)
        val done = row(adapter, 1).itemView
        assertEquals(View.VISIBLE, done.findViewById<View>(R.id.iv_done_label).visibility)
        assertEquals(View.GONE, done.findViewById<View>(R.id.cl_diamond_container).visibility)
    }

    @Test
    fun headerFooterAdTransferAndBonusRows() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("gift_url" to "https://example.com/gift"))
        val adapter = PaintingTaskListAdapter(activity, widthSpan = 1, showGiftHeader = true, showFooter = true)
        adapter.updateList(listOf(PaintingTaskBrief(id = "g"), PaintingTaskBrief(id = "ad", taskType = 3),
            PaintingTaskBrief(id = "app", taskType = 5, transferUrl = "market://app"), PaintingTaskBrief(id = "last")))
        row(adapter, 0).itemView.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity.application).nextStartedActivity.action)
        val ad = row(adapter, 1).itemView.findViewById<com.norsalix.art.ad.NativeBannerView>(R.id.ad)
        assertEquals("Sponsored", (ad.adContainer!!.getChildAt(0) as TextView).text)
        val transfer = row(adapter, 2).itemView
        transfer.performClick()
        row(adapter, 3).itemView.findViewById<View>(R.id.tv_text).performClick()
        assertEquals(listOf("onItemClick", "onExploreMoreClick"), calls)
        val collect = PaintingTaskListAdapter(activity, widthSpan = 1, category = LibraryTaskData.collectListTag)
        collect.updateList(listOf(PaintingTaskBrief(id = "c")))
        assertEquals(29, collect.getItemViewType(0))
    }

    @Test
    fun halloweenRowShowsItsPrice() {
        val adapter = PaintingTaskListAdapter(activity, widthSpan = 1).apply { halloweenPrice = "$2.99" }
        adapter.actionListener = listener
        val holder = adapter.onCreateViewHolder(parent, 11)
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        assertEquals("$2.99", holder.itemView.findViewById<TextView>(R.id.tv_unlock_halloween_price).text)
        assertTrue(calls.contains("onHalloweenUnlockClick"))
    }
}
