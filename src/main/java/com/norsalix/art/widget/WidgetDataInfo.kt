package com.norsalix.art.widget

import android.content.Intent

/** Which home-screen widget opened the app, read from the launch intent. */
data class WidgetDataInfo(val widgetId: Int) {
    companion object {
        fun from(intent: Intent) = WidgetDataInfo(intent.getIntExtra("widget_id", 0))
    }
}
