package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixvonix.lib.ConstellationType
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The picture tile of one constellation (its ordinal is the view's tag): the constellation's
 * picture, locked until the constellation is drawn, with how far it is painted.
 */
class ConstellationsTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EventTaskView(context, attrs) {
    private val type get() = ConstellationType.values()[tag.toString().toInt()]

    override var taskBrief: PaintingTaskBrief?
        get() = ConstellationInfo.constellationInfo.tasks.getOrNull(type.ordinal)
        set(value) {}

    /** Shows the picture, its lock and its progress (0 to 1). */
    fun updateProgress(progress: Float) {
        showTask(taskBrief)
        setLock(!ConstellationInfo.constellationInfo.isRedeemed(type))
        progressView.visibility = View.VISIBLE
        progressView.progress = (progress * progressView.max).toInt()
    }
}
