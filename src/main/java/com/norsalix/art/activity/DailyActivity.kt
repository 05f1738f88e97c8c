package com.norsalix.art.activity

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.CrashReporter
import com.ixvonix.lib.DailyDetailAdapter
import com.ixvonix.lib.DailyLegacyAdapter
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.TaskSchedulers
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.paint.by.numbers.color.`fun`.R

/**
 * The daily pictures, newest first: a grid by month, or in the legacy flavor a calendar list with
 * a header per month. A tap opens the picture.
 */
class DailyActivity : BaseActivity(), PaintingTaskListAdapter.TaskActionListener {
    lateinit var adapter: PaintingTaskListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily)
        val list = findViewById<RecyclerView>(R.id.rv_daily)
        if (FlavorConfig.legacyDaily) {
            adapter = DailyLegacyAdapter(this).also { it.itemEventListener = this }
            list.layoutManager = LinearLayoutManager(this)
        } else {
            adapter = DailyDetailAdapter(this, SPAN_COUNT)
            list.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        }
        adapter.actionListener = this
        list.adapter = adapter
        TaskSchedulers.io.execute {
            val tasks = try {
                RequestManager.commonApi.getTaskList(CATEGORY, 1, 62).execute().body()?.data ?: emptyList()
            } catch (e: Exception) {
                CrashReporter.report(e)
                emptyList()
            }
            PaintingRepository.attachStates(tasks)
            runOnUiThread { adapter.updateList(tasks) }
        }
    }

    override fun onItemClick(adapterPosition: Int, task: PaintingTaskBrief) {
        startActivity(PaintingTaskActivity.createIntent(this, task, CATEGORY))
    }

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
        const val SPAN_COUNT = 3
    }
}
