package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleObserver
import com.bumptech.glide.Glide
import com.ixvonix.lib.DensityUtils
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Banner of store tasks on a store screen; it follows the screen's lifecycle and shows only when
 * it has tasks: their finished previews in a row.
 */
class StoreBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), LifecycleObserver {

    fun setTasks(tasks: List<*>?) {
        visibility = if (tasks.isNullOrEmpty()) GONE else VISIBLE
        removeAllViews()
        val size = DensityUtils.dpToPx(48f).toInt()
        for (task in tasks.orEmpty().filterIsInstance<PaintingTaskBrief>()) {
            addView(ImageView(context).apply {
                layoutParams = LayoutParams(size, size)
                contentDescription = task.id
                Glide.with(this).load(task.getPreview(true, true)).into(this)
            })
        }
    }
}
