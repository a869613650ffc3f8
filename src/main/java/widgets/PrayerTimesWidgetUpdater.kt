/*
 * Rebuilds one prayer times widget instance from scratch and pushes it to AppWidgetManager. The
 * title joins the day name with the saved city. The six cells take their prayer, view and label
 * from rows, and the whole widget opens PrayerTimes when tapped.
 */
package widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager
import com.zenvetor.hqcore.location.UserLocation
import net.ixnolio.mcb.PrayerTimes
import net.ixnolio.mcb.R

/**
 * Fills one instance of the prayer times home screen widget (PrayerTimesMainWidget) with today's
 * times of the saved location; a tap opens the prayer times screen.
 */
object PrayerTimesWidgetUpdater {

    /**
     * Each Triple links a prayer to its widget TextView and its label string, in the order the
     * cells are filled.
     */
    private val rows = listOf(
        Triple(PrayerName.Fajir, R.id.prayer_widget_fajir, R.string.pray_time_fajir),
        Triple(PrayerName.Sunrise, R.id.prayer_widget_sunrise, R.string.pray_time_sunrise),
        Triple(PrayerName.Doher, R.id.prayer_widget_doher, R.string.pray_time_doher),
        Triple(PrayerName.Aser, R.id.prayer_widget_aser, R.string.pray_time_aser),
        Triple(PrayerName.Maghrib, R.id.prayer_widget_maghrib, R.string.pray_time_maghrib),
        Triple(PrayerName.Isha, R.id.prayer_widget_isha, R.string.pray_time_isha)
    )

    @JvmStatic
    fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.prayer_times_main_widget_layout)
        val manager = PrayerTimesManager(context)

        val city = UserLocation.loadSaved().city
        // With no saved city, the title is only the day name; otherwise it reads the day name, a
        // dash, then the city.
        views.setTextViewText(R.id.prayer_widget_title,
            if (city.isNullOrEmpty()) manager.getDayName() else "${manager.getDayName()} - $city")

        for ((prayer, viewId, labelRes) in rows) {
            // A prayer without a computed time shows --:-- instead of a formatted time.
            val time = if (manager.getPrayerTime(prayer) != null) manager.formatPrayerTime(prayer) else "--:--"
            views.setTextViewText(viewId, "${context.getString(labelRes)}\n$time")
        }

        val intent = Intent(context, PrayerTimes::class.java)
        // Using the widget id as the request code gives each instance its own PendingIntent;
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        views.setOnClickPendingIntent(R.id.prayer_widget_root,
            PendingIntent.getActivity(context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
