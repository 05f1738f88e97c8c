package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A list of pictures that scrolls along by itself once started. */
class AutoScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    companion object {
        /** Moves the list two pixels every frame for as long as it is on screen. */
        fun startAutoScroll(rv: AutoScrollRecyclerView) {
            rv.post(object : Runnable {
                override fun run() {
                    rv.scrollBy(2, 0)
                    if (rv.isAttachedToWindow) rv.postDelayed(this, 16L)
                }
            })
        }
    }
}
