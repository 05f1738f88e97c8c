/*
 * Inflates one tile layout and keeps the lock and highlight state only in view visibility, which
 * isLocked and isHighlighted read back. Assigning taskBrief calls showTask. Subclasses can
 * override taskBrief, call showTask themselves and drive the progress bar.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.ixvonix.lib.CommonUtils
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.color.`fun`.R

/**
 * A picture tile of an event screen: the picture (coloured once finished), a lock over it while it
 * is locked, a frame while highlighted, a tick once finished.
 */
open class EventTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    protected val previewView: ImageView
    private val lockView: View
    private val highlightView: View
    private val doneView: View
    protected val progressView: ProgressBar

    init {
        inflate(context, R.layout.view_event_task, this)
        previewView = findViewById(R.id.iv_task_preview)
        lockView = findViewById(R.id.iv_task_lock)
        highlightView = findViewById(R.id.v_task_highlight)
        doneView = findViewById(R.id.iv_task_done)
        progressView = findViewById(R.id.pb_task_progress)
    }

    /**
     * Every assignment redraws the tile. Null hides the tick but leaves the last loaded image in
     * place.
     */
    open var taskBrief: PaintingTaskBrief? = null
        set(value) {
            field = value
            showTask(value)
        }

    /**
     * Reads the lock's visibility rather than a stored flag, so it always matches the last setLock
     * call.
     */
    val isLocked get() = lockView.visibility == View.VISIBLE

    val isHighlighted get() = highlightView.visibility == View.VISIBLE

    fun setLock(locked: Boolean) {
        lockView.visibility = if (locked) View.VISIBLE else View.GONE
    }

    fun setHighlight(highlighted: Boolean) {
        highlightView.visibility = if (highlighted) View.VISIBLE else View.GONE
    }

    protected fun showTask(task: PaintingTaskBrief?) {
        // A null task, or any status other than Done, counts as not finished.
        val done = task?.executeStatus == ExecuteStatus.Done
        doneView.visibility = if (done) View.VISIBLE else View.GONE
        if (task != null && CommonUtils.isValidContext(context)) {
            // The done flag also picks the coloured preview: a Done picture loads getPreview(true,
            // true).
            Glide.with(this).load(task.getPreview(done, true)).into(previewView)
        }
    }
}
