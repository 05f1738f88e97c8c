package com.ixvonix.lib

import android.content.Context

/** A task grid whose long press can be switched off. */
open class ToggleableTaskAdapter(context: Context, widthSpan: Int) : PaintingTaskListAdapter(context, widthSpan = widthSpan) {
    var longPressEnabled = true
}
