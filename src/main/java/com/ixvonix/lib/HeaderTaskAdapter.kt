package com.ixvonix.lib

import android.content.Context

/** A task grid whose first row may be a header across the full width. */
open class HeaderTaskAdapter(context: Context, widthSpan: Int, val hasFullWidthHeader: Boolean) :
    PaintingTaskListAdapter(context, widthSpan = widthSpan)
