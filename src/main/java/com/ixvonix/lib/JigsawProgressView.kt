package com.ixvonix.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A label that fills from the bottom with the painting progress, 0 to 100; the wave shift animates the fill's edge. */
class JigsawProgressView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var progress = 0
        private set
    var waveShiftRatio = 0f
        set(value) {
            field = value
            invalidate()
        }
    private val paint = Paint().apply { color = 0x8833AA55.toInt() }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = height * (100 - progress) / 100f
        canvas.drawRect(0f, top - waveShiftRatio * 2, width.toFloat(), height.toFloat(), paint)
    }
}
