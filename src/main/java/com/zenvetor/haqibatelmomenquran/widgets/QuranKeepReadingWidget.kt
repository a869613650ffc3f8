/*
 * App widget provider that keeps a reading position, a surah and an ayah number in shared
 * preferences, and steps through it on button broadcasts. onReceive handles the reset, next and
 * previous actions by rewriting the two stored numbers and then calling updateAll, which reruns
 * onUpdate for every instance so KeepReadingWidgetUpdater redraws each from the new position.
 * Moves across a surah boundary first ask QuranApi for the neighbouring surah, then save and
 * redraw inside that callback.
 */
package com.zenvetor.haqibatelmomenquran.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.zenvetor.haqibatelmomenquran.common.QuranApi

class QuranKeepReadingWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            KeepReadingWidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Removing the last widget resets the position to surah 2, ayah 1, so a newly added widget
     * starts there.
     */
    override fun onDisabled(context: Context) {
        val preferences = context.getSharedPreferences("PRIVATE_Preferences", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt("keep_reading_widget_ayah_num", 1)
        editor.putInt("keep_reading_widget_surah_num", 2)
        editor.apply()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base call dispatches the standard widget broadcasts such as update and disabled; it
        // ignores the custom actions, which are handled below.
        super.onReceive(context, intent)

        val preferences = context.getSharedPreferences("PRIVATE_Preferences", Context.MODE_PRIVATE)
        val surahNumber = preferences.getInt("keep_reading_widget_surah_num", 2)
        val ayahNumber = preferences.getInt("keep_reading_widget_ayah_num", 1)

        if (intent == null) {
            return
        }

        if ("net.ixnolio.khatma.reset" == intent.action) {
            val editor = preferences.edit()
            editor.putInt("keep_reading_widget_ayah_num", 1)
            editor.putInt("keep_reading_widget_surah_num", 2)
            // commit writes before returning, unlike the apply used in onDisabled.
            editor.commit()
            updateAll(context)
            return
        }

        // A stored ayah of 0, which the previous action can produce, is looked up as ayah 1.
        val startAyahNum = if (ayahNumber == 0) 1 else ayahNumber
        QuranApi.getVerseBySurahAyahId(context, startAyahNum, surahNumber) { ayahWithSurah ->
            if (ayahWithSurah == null) {
                return@getVerseBySurahAyahId
            }
            if (ACTION_NEXT_AYAH == intent.action) {
                // At or past the surah's last ayah the position moves to ayah 1 of the next surah;
                // with 7 ayahs, ayah 7 goes to the next surah's ayah 1, while ayah 6 just becomes
                // 7.
                val ayahsNum = ayahWithSurah.surah.totalAyahs!!
                if (ayahsNum <= preferences.getInt("keep_reading_widget_ayah_num", 1)) {
                    val surah = preferences.getInt("keep_reading_widget_surah_num", 2)
                    QuranApi.getNextSurahById(context, surah) { nextSurah ->

                        val editor = preferences.edit()
                        editor.putInt("keep_reading_widget_ayah_num", 1)
                        editor.putInt("keep_reading_widget_surah_num", nextSurah!!.id)
                        editor.commit()

                        updateAll(context)
                    }
                    return@getVerseBySurahAyahId
                }
                val editor = preferences.edit()
                editor.putInt("keep_reading_widget_ayah_num", preferences.getInt("keep_reading_widget_ayah_num", 1) + 1)
                editor.commit()
                updateAll(context)
                return@getVerseBySurahAyahId
            }

            if (ACTION_PREV_AYAH != intent.action) {
                return@getVerseBySurahAyahId
            }
            // Previous steps the ayah down by one, so ayah 1 becomes 0; only a press at 0 or below
            // moves to the previous surah.
            if (preferences.getInt("keep_reading_widget_ayah_num", 1) <= 0) {
                val surah = preferences.getInt("keep_reading_widget_surah_num", 2)
                // Surah 2 is the stop: going back from it leaves the position unchanged at 0.
                if (surah == 2) {
                    return@getVerseBySurahAyahId
                }
                QuranApi.getPrevSurahById(context, surah) { prevSurah ->
                    val editor = preferences.edit()
                    // The previous surah's total ayah count becomes the ayah number, which places
                    // the reader on its last ayah.
                    editor.putInt("keep_reading_widget_ayah_num", prevSurah!!.totalAyahs!!)
                    editor.putInt("keep_reading_widget_surah_num", prevSurah.id)
                    editor.commit()
                    updateAll(context)
                }
                return@getVerseBySurahAyahId
            }
            val editor = preferences.edit()
            editor.putInt("keep_reading_widget_ayah_num", preferences.getInt("keep_reading_widget_ayah_num", 1) - 1)
            editor.commit()
            updateAll(context)
            return@getVerseBySurahAyahId
        }
    }

    /**
     * Collects the ids of every placed instance of this provider and redraws them all through
     * onUpdate.
     */
    fun updateAll(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context.packageName, QuranKeepReadingWidget::class.java.name)
        )
        onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        private const val ACTION_NEXT_AYAH = "net.ixnolio.next.ayah"
        private const val ACTION_PREV_AYAH = "net.ixnolio.prev.ayah"
    }

}
