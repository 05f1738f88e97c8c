package com.ixvonix.lib

import android.content.Context

/** Makes a plain picture grid, such as the recommend list of a dialog. */
object AdapterFactory {
    @JvmStatic
    fun create(context: Context, layoutType: Int, category: String?, enableCollect: Boolean) =
        PaintingTaskListAdapter(context, enableCollect = enableCollect, widthSpan = 2, layoutType = layoutType, category = category)
}
