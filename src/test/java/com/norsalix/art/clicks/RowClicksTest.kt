package com.norsalix.art.clicks

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.KeywordAdapter
import com.ixvonix.lib.NewsDiffCallbacks
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.TaskGridAdapter
import com.norsalix.art.activity.CheckinEventHelper
import com.norsalix.art.model.Module
import com.norsalix.art.model.NewsInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ModuleListView
import com.norsalix.art.view.TaskListView
import com.paint.by.numbers.color.`fun`.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The row kinds of the shared click handler: each row hands what it shows to its listener. */
@RunWith(RobolectricTestRunner::class)
class RowClicksTest {
    private val context = RuntimeEnvironment.getApplication()
    private val task = PaintingTaskBrief(id = "task_1")
    private val clicked = ArrayList<Any?>()

    /** E30, E31: large and small grid rows and list rows hand their picture over. */
    @Test
    fun pictureRowsHandTheirPictureOver() {
        TaskGridAdapter.LargeTaskViewHolder(View(context)) { clicked.add(it) }.apply { bind(task) }.itemView.performClick()
        TaskGridAdapter.SmallTaskViewHolder(View(context)) { clicked.add(it) }.apply { bind(task) }.itemView.performClick()
        TaskListView.TaskViewHolder(View(context)) { clicked.add(it) }.apply { bind(task) }.itemView.performClick()
        assertEquals(listOf(task, task, task), clicked)
    }

    /** E32, E33: a keyword chip hands its keyword over; a module row its module, only with a listener. */
    @Test
    fun keywordAndModuleRows() {
        KeywordAdapter.KeywordViewHolder(TextView(context)) { clicked.add(it) }.apply { bind("cat") }.itemView.performClick()
        val module = Module("animals", "Animals")
        val row = ModuleListView.ModuleViewHolder(TextView(context))
        row.apply { bind(module, null) }.itemView.performClick()
        row.apply { bind(module) { clicked.add(it) } }.itemView.performClick()
        assertEquals(listOf("cat", module), clicked)
    }

    /** E34: a news post tells the listener, the placeholder post does not. */
    @Test
    fun newsPostClick() {
        val news = NewsDiffCallbacks { clicked.add("post") }
        val post = View(context)
        news.bind(post, NewsInfo("invalid_id"))
        post.performClick()
        news.bind(post, NewsInfo("post_1"))
        post.performClick()
        assertEquals(listOf("post"), clicked)
    }

    /** E35: cancelling a cross-promotion row stores its id, then tells the grid's listener. */
    @Test
    fun transferCancelIsStored() {
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaintingTaskListAdapter.TaskActionListener::class.java)) { _, method, _ ->
            clicked.add(method.name); null
        } as PaintingTaskListAdapter.TaskActionListener
        val view = LayoutInflater.from(context).inflate(R.layout.layout_category_list_transfer_item, null)
        ClickHandler("app_1", PaintingTaskListAdapter.TransferViewHolder(context, view, listener)).onClick(view)
        assertEquals(setOf("app_1"), PrefUtils.getStringSet(context, "prefTransferCancelList"))
        assertEquals(listOf("onTransferCancel"), clicked)
    }

    /** E16: a tap on the check-in row reads the stored days again and marks today. */
    @Test
    fun checkinRowReloadsDays() {
        val row = View(context)
        val helper = CheckinEventHelper(row)
        val (year, month, day) = CheckinEventHelper.dateTriple
        PrefUtils.putStringSet(context, "prefCheckinEventDays", setOf("$year-$month-$day"))
        row.performClick()
        assertEquals(setOf("$year-$month-$day"), helper.checkedDays)
        assertTrue(row.isSelected)
    }
}
