package com.norsalix.art.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.SplashActivity
import com.paint.by.numbers.color.`fun`.R

/**
 * The home-screen widget that AddWidgetActivity explains. Adding it first makes the page's ad and
 * hint rewards available; a tap opens the app with the widget's id ("widget_id").
 */
class PaintingWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val prefs = PrefUtils.getPreferences()
        // Claimed rewards are kept as false, so adding the widget again gives them no second time.
        if (!prefs.contains("prefAddWidgetAdReward")) {
            prefs.edit().putBoolean("prefAddWidgetAdReward", true).putBoolean("prefAddWidgetHintReward", true).apply()
        }
        for (id in appWidgetIds) {
            val open = Intent(context, SplashActivity::class.java).putExtra("widget_id", id)
            val views = RemoteViews(context.packageName, R.layout.widget_painting)
            views.setOnClickPendingIntent(R.id.tv_widget, PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            appWidgetManager.updateAppWidget(id, views)
        }
    }
}
