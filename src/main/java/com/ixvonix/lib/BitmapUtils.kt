/*
 * Makes a grey copy of a bitmap by drawing it onto a new bitmap of the same size through a colour
 * filter with zero saturation.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

/** Bitmap edits. */
object BitmapUtils {
    /** A grey copy, for badges not yet open. */
    fun process(source: Bitmap): Bitmap {
        // The copy is always ARGB_8888, whatever config the source has, and the source itself is
        // left unchanged.
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
        Canvas(result).drawBitmap(source, 0f, 0f, paint)
        return result
    }
}
