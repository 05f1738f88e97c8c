package com.ixvonix.lib

import android.content.res.Resources

/** Converts dp to pixels at the screen's density. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float) = dp * Resources.getSystem().displayMetrics.density
}
