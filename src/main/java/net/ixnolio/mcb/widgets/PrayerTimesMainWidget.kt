/*
 * App widget provider whose update broadcasts, routed to onUpdate by the base class's onReceive,
 * pass each widget id separately to PrayerTimesWidgetUpdater.updateAppWidget.
 */
package net.ixnolio.mcb.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import widgets.PrayerTimesWidgetUpdater

/**
 * Implementation of App Widget functionality.
 */
class PrayerTimesMainWidget : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // An empty id array updates nothing.
        appWidgetIds.forEach { appWidgetId ->
            PrayerTimesWidgetUpdater.updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }
}
