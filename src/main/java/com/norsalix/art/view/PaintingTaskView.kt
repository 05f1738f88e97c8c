package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The view a picture is painted in: a square as wide as the screen. */
class PaintingTaskView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = getScreenWidth(context)
        setMeasuredDimension(size, size)
    }

    companion object {
        @JvmStatic
        fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels
    }
}
