/*
 * Shows two counts as text lines stacked top to bottom, each formatted from a string resource; the
 * setters can be called in any order and again later.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.paint.by.numbers.color.`fun`.R

/** The Halloween banner of the library: the hints won and the Halloween pictures finished. */
class HalloweenBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Added first, so the hint count sits above the pictures count.
     */
    private val hintCount = TextView(context).also { addView(it) }
    private val picsCount = TextView(context).also { addView(it) }

    init {
        orientation = VERTICAL
    }

    fun setHintCount(count: Int) {
        hintCount.text = context.getString(R.string.halloween_hint_count, count)
    }

    fun setPicsCount(count: Int) {
        picsCount.text = context.getString(R.string.halloween_pics_count, count)
    }
}
