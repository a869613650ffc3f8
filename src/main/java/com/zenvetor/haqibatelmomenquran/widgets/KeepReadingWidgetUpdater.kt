/*
 * Rebuilds one keep-reading home-screen widget from the surah and ayah numbers saved in shared
 * preferences. updateWidget wires the next, previous and reset buttons to broadcasts handled by
 * QuranKeepReadingWidget, and asks QuranApi for the saved verse, whose callback fills in the verse
 * text, the info line and the tap target. Both paths write into the same RemoteViews, and each
 * pushes it to the widget with updateAppWidget.
 */
package com.zenvetor.haqibatelmomenquran.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.zenvetor.haqibatelmomenquran.common.QuranApi
import net.ixnolio.mcb.R
import app.resources2.StringIds
import app.resources2.ViewIds
import java.util.Locale

internal object KeepReadingWidgetUpdater {

    /**
     * Every action goes back to QuranKeepReadingWidget as a broadcast; the shared request code 0
     * still gives distinct pending intents because intents that differ in action are not treated
     * as equal.
     */
    private fun createActionPendingIntent(context: Context, str: String?): PendingIntent {
        val intent = Intent(context, QuranKeepReadingWidget::class.java)
        intent.action = str
        return PendingIntent.getBroadcast(context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 201326592 else 134217728)
    }

    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val remoteViews = RemoteViews(context.packageName, R.layout.quran_keep_reading_widget)
        val preferences = context.getSharedPreferences("PRIVATE_Preferences", Context.MODE_PRIVATE)
        // The defaults of surah 2 and ayah 1 match the values the widget writes on reset and when
        // the last widget is removed.
        val surahNumber = preferences.getInt("keep_reading_widget_surah_num", 2)
        val ayahNumber = preferences.getInt("keep_reading_widget_ayah_num", 1)

        // The callback pushes its own update so the text and tap target reach the widget whenever
        // the lookup answers; on null it returns and the widget keeps only the button wiring.
        QuranApi.getVerseBySurahAyahId(context, ayahNumber, surahNumber) { ayahWithSurah ->
            if (ayahWithSurah == null) return@getVerseBySurahAyahId
            val intent  = QuranApi.intentForVerse(context, ayahWithSurah)
            remoteViews.setOnClickPendingIntent(
                android.R.id.background,
                PendingIntent.getActivity(context, 0, intent,  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 201326592 else 134217728)
            )
            val ayah = ayahWithSurah.ayah
            // The first ayah of a surah is shown with the basmallah line unless it already carries it
            val ayahText = if (ayah.isSpecialSurah || ayah.index != 1) {
                ayah.text
            } else {
                context.getString(StringIds.quran_basmallah)+ "\n"+ayah.text
            }
            remoteViews.setTextViewText(ViewIds.ayah_text, ayahText)
            val locale = Locale.getDefault()
            val juzPlaceholder = context.resources.getString(StringIds.quran_juz_info_placeholder)
            // The info line is the juz placeholder filled with the surah's localized name and the
            // ayah index.
            remoteViews.setTextViewText(
                ViewIds.ayah_info,
                String.format(
                    locale,
                    juzPlaceholder,
                    ayahWithSurah.surah.localizedName,
                    ayah.index
                )
            )
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }

        // The buttons are wired outside the callback, so they are set even when no verse is found.
        remoteViews.setOnClickPendingIntent(
            ViewIds.widget_next_ayah,
            createActionPendingIntent(context, "net.ixnolio.next.ayah")
        )
        remoteViews.setOnClickPendingIntent(
            ViewIds.widget_prev_ayah,
            createActionPendingIntent(context, "net.ixnolio.prev.ayah")
        )
        remoteViews.setOnClickPendingIntent(
            ViewIds.reset_widget,
            createActionPendingIntent(context, "net.ixnolio.khatma.reset")
        )
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)

    }
}
