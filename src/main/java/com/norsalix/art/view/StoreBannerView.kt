package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver

/**
 * Banner of store tasks on a store screen; it follows the screen's lifecycle and shows only when
 * it has tasks.
 */
class StoreBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LifecycleObserver {

    fun setTasks(tasks: List<*>?) {
        visibility = if (tasks.isNullOrEmpty()) GONE else VISIBLE
    }
}
