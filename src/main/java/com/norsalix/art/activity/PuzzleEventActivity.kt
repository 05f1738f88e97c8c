/*
 * Shows one puzzle event's pictures as rows and announces the unlock once. The event id comes from
 * the intent built by createIntent. A view model keyed by that id supplies the task list, and each
 * emission rebuilds every row. A per-event boolean pref records that the unlock dialog has been
 * shown.
 */
package com.norsalix.art.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.EventTaskViewModel
import com.ixvonix.lib.EventTaskViewModelFactory
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.fragment.PuzzleUnlockDialog
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.view.EventTaskView
import com.paint.by.numbers.color.`fun`.R

/**
 * A puzzle event: its name and its pictures; a tap on one opens it for painting. Once every picture
 * is finished it tells that the puzzle has unlocked.
 */
class PuzzleEventActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an id there is nothing to load, so the screen closes before any layout is set.
        val id = intent.getStringExtra("extra_id")
        if (id == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_puzzle_event)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("extra_name")
        findViewById<android.view.View>(R.id.iv_close).setOnClickListener { finish() }
        val tasks = findViewById<LinearLayout>(R.id.ll_tasks)
        // Each emission first clears the container and then adds one row per task, so a status
        // change redraws the whole list rather than stacking rows.
        ViewModelProvider(this, EventTaskViewModelFactory(application, id))[EventTaskViewModel::class.java].getData().observe(this) { list ->
            tasks.removeAllViews()
            for (task in list) {
                // Rows fill the width, and their height comes from the event_task_height
                // dimension.
                tasks.addView(EventTaskView(this).apply {
                    taskBrief = task
                    setOnClickListener { startActivity(PaintingTaskActivity.createIntent(this@PuzzleEventActivity, task, "puzzle_event")) }
                }, ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.event_task_height))
            }
            // With every picture finished the puzzle has unlocked: told once.
            if (list.isNotEmpty() && list.all { it.executeStatus == ExecuteStatus.Done } && !PrefUtils.getBoolean(this, "prefPuzzleUnlocked_$id", false)) {
                PrefUtils.putBoolean(this, "prefPuzzleUnlocked_$id", true)
                PuzzleUnlockDialog().apply { arguments = bundleOf("id" to id) }.show(supportFragmentManager, "puzzle_unlock")
            }
        }
    }

    /**
     * Builds the intent that onCreate reads: "extra_id" and "extra_name" come from the event.
     */
    class PuzzleEventIntentBuilder {
        companion object {
            @JvmStatic
            fun createIntent(context: FragmentActivity, event: EventItem, from: String): Intent =
                Intent(context, PuzzleEventActivity::class.java)
                    .putExtra("extra_id", event.id)
                    .putExtra("extra_name", event.name)
                    .putExtra("extra_from", from)
        }
    }
}
