package com.ixvonix.lib

import android.content.res.Resources

/** The screen's density, and dp converted to pixels at it. */
object DensityUtils {
    @JvmStatic
    fun getDensity() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Float) = dp * getDensity()
}
