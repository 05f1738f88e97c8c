/*
 * Chooses the calendar adapter or the grid adapter by FlavorConfig.legacyDaily, loads the daily
 * tasks on the io scheduler and hands them to the adapter on the UI thread. In the legacy flavor,
 * calendarRows rebuilds the rows from the kept tasks on load and on every month toggle, using the
 * adapter's expandedMonths and dayCounts. Taps go through DiamondUnlock, which gets the opening of
 * the painting screen as its callback.
 */
package com.norsalix.art.activity

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.CrashReporter
import com.ixvonix.lib.DailyCalendarGuideDialog
import com.ixvonix.lib.DailyDetailAdapter
import com.ixvonix.lib.DailyLegacyAdapter
import com.ixvonix.lib.DiamondUnlock
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.MonthKey
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.TaskSchedulers
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.paint.by.numbers.color.`fun`.R

/**
 * The daily pictures, newest first: a grid by month, or in the legacy flavor a calendar list with
 * today's picture and a header per month that opens and closes it. A tap opens the picture (a
 * priced one by the diamond rule).
 */
class DailyActivity : BaseActivity(), PaintingTaskListAdapter.TaskActionListener {
    /**
     * Assigned in both branches of onCreate before any use; the legacy branch stores its
     * DailyLegacyAdapter here too.
     */
    lateinit var adapter: PaintingTaskListAdapter
    /**
     * A month toggle before the load ends rebuilds from this empty list and shows no rows.
     */
    private var tasks: List<PaintingTaskBrief> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily)
        val list = findViewById<RecyclerView>(R.id.rv_daily)
        if (FlavorConfig.legacyDaily) {
            adapter = DailyLegacyAdapter(this).also { legacy ->
                legacy.itemEventListener = this
                // The key is built year first, the same order monthKey uses, so toggled keys can
                // match the loaded months.
                legacy.toggleListener = DailyLegacyAdapter.MonthToggleListener { month, year, expanded ->
                    @Suppress("UNCHECKED_CAST")
                    val months = legacy.expandedMonths as MutableSet<MonthKey<String, String>>
                    if (expanded) months.add(MonthKey(year, month)) else months.remove(MonthKey(year, month))
                    legacy.updateList(calendarRows(legacy, tasks))
                }
            }
            list.layoutManager = LinearLayoutManager(this)
        } else {
            adapter = DailyDetailAdapter(this, SPAN_COUNT)
            list.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        }
        adapter.actionListener = this
        list.adapter = adapter
        // The calendar's guide shows on the first visit.
        if (!PrefUtils.getBoolean(this, "prefDailyCalendarGuideShown", false)) {
            PrefUtils.setBoolean("prefDailyCalendarGuideShown", true)
            DailyCalendarGuideDialog().show(supportFragmentManager, "daily_calendar_guide")
        }
        TaskSchedulers.io.execute {
            // First page of up to 62 tasks; a missing body or data gives an empty list.
            val tasks = try {
                RequestManager.commonApi.getTaskList(CATEGORY, 1, 62).execute().body()?.data ?: emptyList()
            } catch (e: Exception) {
                CrashReporter.report(e)
                emptyList()
            }
            PaintingRepository.attachStates(tasks)
            runOnUiThread {
                this.tasks = tasks
                val legacy = adapter as? DailyLegacyAdapter
                if (legacy != null) {
                    // On load the first task's month starts open; with no tasks every month stays
                    // closed.
                    tasks.firstOrNull()?.let { @Suppress("UNCHECKED_CAST") (legacy.expandedMonths as MutableSet<Any>).add(monthKey(it)) }
                    adapter.updateList(calendarRows(legacy, tasks))
                } else {
                    adapter.updateList(tasks)
                }
            }
        }
    }

    /**
     * Each task needs a date year and month: a null one throws here and stops the calendar build.
     */
    private fun monthKey(task: PaintingTaskBrief) = MonthKey(task.getDateYear()!!, task.getDateMonth()!!)

    /**
     * The calendar rows: today's picture, then per month a header row (task type 1000) and, while
     * the month is open, its days. Each header counts the month's finished pictures.
     */
    private fun calendarRows(legacy: DailyLegacyAdapter, tasks: List<PaintingTaskBrief>): List<PaintingTaskBrief> {
        // Example: tasks a and b of month M, then c of month N, with only M open, give rows a,
        // header M, a, b, header N; the first task shows twice when its month is open.
        val rows = ArrayList<PaintingTaskBrief>()
        tasks.firstOrNull()?.let { rows.add(it) }
        // Cleared on each rebuild so that months no longer in the list leave no count behind.
        legacy.dayCounts.clear()
        // groupBy keeps the months in the order their first task appears.
        for ((key, days) in tasks.groupBy { monthKey(it) }) {
            @Suppress("UNCHECKED_CAST")
            (legacy.dayCounts as MutableMap<Any, Int>)[key] = days.count { it.executeStatus == ExecuteStatus.Done }
            // The header carries only type 1000 and the month's first day as its date.
            rows.add(PaintingTaskBrief(taskType = 1000, date = "${key.year}-${key.month}-01"))
            if (legacy.expandedMonths.contains(key)) rows.addAll(days)
        }
        return rows
    }

    override fun onItemClick(adapterPosition: Int, task: PaintingTaskBrief) {
        val diamonds = ViewModelProvider(this, DiamondViewModelFactory(application))[DiamondViewModel::class.java]
        // The painting screen opens with daily as its from, through the lambda DiamondUnlock is
        // given.
        DiamondUnlock.open(this, diamonds, task) { startActivity(PaintingTaskActivity.createIntent(this, task, CATEGORY)) }
    }

    /**
     * The remaining listener callbacks do nothing on this screen.
     */
    override fun onHighlightChanged(highlight: Boolean, previewView: View?, itemView: View?) {}
    override fun onHideCollectToast() {}
    override fun onReplaceCanceled(offsetX: Float, offsetY: Float) {}
    override fun onCollectItem(collectPoint: IntArray, task: PaintingTaskBrief, adapterPosition: Int, fromCollectItem: Boolean, icon: Bitmap, shouldScaleFromBottom: Boolean) {}
    override fun onExploreMoreClick() {}
    override fun onReplaceCollected(task: PaintingTaskBrief, collected: Boolean) {}
    override fun onTaskValidate(currentOffset: Point, task: PaintingTaskBrief) {}
    override fun onHalloweenUnlockClick() {}
    override fun onReplaceFinished() {}
    override fun onCollect(task: PaintingTaskBrief) {}
    override fun onCollectToastShown() {}
    override fun onItemLongClick(adapterPosition: Int, task: PaintingTaskBrief) {}

    companion object {
        const val CATEGORY = "daily"
        /**
         * Used for both the grid adapter and its layout manager, which must agree.
         */
        const val SPAN_COUNT = 3
    }
}
