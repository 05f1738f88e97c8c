package com.norsalix.art.widget

import com.ixvonix.lib.PrefUtils

/** Keeps the last widget that opened the app and when. */
class WidgetStateRepository {
    fun updateState(info: WidgetDataInfo) {
        if (info.widgetId == 0) {
            return
        }
        PrefUtils.getPreferences().edit().putInt("prefLastWidgetId", info.widgetId)
            .putLong("prefLastWidgetOpenTime", System.currentTimeMillis()).apply()
    }
}
