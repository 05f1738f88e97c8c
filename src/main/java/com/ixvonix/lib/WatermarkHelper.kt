package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.paint.by.numbers.color.`fun`.R

/** Stamps the app's name in the bottom corner of a saved picture; style 1 is dark text, others light. */
object WatermarkHelper {
    fun addWatermark(context: Context, bitmap: Bitmap, style: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = if (style == 1) Color.DKGRAY else Color.WHITE
            textSize = bitmap.width / 20f
            textAlign = Paint.Align.RIGHT
        }
        Canvas(bitmap).drawText(context.getString(R.string.app_name), bitmap.width * 0.97f, bitmap.height * 0.97f, paint)
    }
}
