/*
 * Builds the grid adapter with a span width of 1 and passes the theme id as its category;
 * collecting is on only when enableCollect is true.
 */
package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/** Makes the picture grid of a theme screen. */
object TaskAdapterFactory {
    @JvmStatic
    fun create(context: Context, layoutType: Int, themeId: String?, owner: LifecycleOwner, enableCollect: Boolean) =
        PaintingTaskListAdapter(context, enableCollect = enableCollect, widthSpan = 1, layoutType = layoutType, owner = owner, category = themeId)
}
