package com.norsalix.art.view

import android.content.Context
import android.view.View

/** The view a picture is painted in. */
class PaintingTaskView(context: Context) : View(context) {
    companion object {
        @JvmStatic
        fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels
    }
}
