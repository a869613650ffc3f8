/*
 * Sends named analytics events for Quran reader actions through the shared
 * Analytics.logAnalyticsEvent helper. Each function is a stateless companion call that builds a
 * Bundle of parameters and passes it on with the context. Every function except
 * logReaderPreferences adds the device language from QuranUtils.getDeviceLanguage.
 * logReaderPreferences instead sends the ReaderSettings singleton's own bundle, so it reports
 * whatever that instance holds at call time.
 */
package com.zenvetor.haqibatelmomenquran.common

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.zenvetor.haqibatelmomenquran.audio.Reciter
import com.zenvetor.haqibatelmomenquran.ui.sheets.VerseAction
import com.zenvetor.hqcore.common.Analytics
import com.zenvetor.haqibatelmomenquran.data.models.DisplayMode
import quran.model.Ayah

/**
 * Has no instance state; callers use the companion functions directly.
 */
class QuranAnalytics {

    companion object{
        /**
         * surahIndex and index are nullable, and the !! throws a NullPointerException before any
         * event is sent if either is missing.
         */
        fun logTrackPlay(context: Context, track: Ayah) {
            Analytics.logAnalyticsEvent(
                context, "quran_audio_track_play", Bundle().apply {
                    putInt("surah_index", track.surahIndex!!)
                    putInt("ayah_index", track.index!!)
                    putString("language", QuranUtils.getDeviceLanguage())
                }
            )
        }

        /**
         * Logs the enum constant's name, so renaming a VerseAction constant changes the value that
         * is recorded.
         */
        fun logAyahOptionSelected(context: Context, action: VerseAction) {
            Analytics.logAnalyticsEvent(
                context, "quran_ayah_options_menu_item_selected", Bundle().apply {
                    putString("ayah_action", action.name)
                    putString("language", QuranUtils.getDeviceLanguage())
                }
            )
        }

        fun logPlayerAction(context: Context, action: String) {
            Analytics.logAnalyticsEvent(
                context, "quran_player_action", Bundle().apply {
                    putString("player_action", action)
                    putString("language", QuranUtils.getDeviceLanguage())
                }
            )
        }

        /**
         * Both values are logged exactly as given, with no range or content check on page or
         * playWhat.
         */
        fun logStartPlayer(context: Context, playWhat: String, page: Int) {
            Analytics.logAnalyticsEvent(
                context, "quran_start_player", Bundle().apply {
                    putInt("page_number", page)
                    putString("quran_reader_type", playWhat)
                    putString("language", QuranUtils.getDeviceLanguage())
                }
            )
        }

        fun logContentsSelection(context: Context, type: String) {
            Analytics.logAnalyticsEvent(
                context, "quran_contents_selection_type", Bundle().apply {
                    putString("quran_selection_type", type)
                    putString("language", QuranUtils.getDeviceLanguage())
                }
            )
        }

        /**
         * Logs reciter.handler under reciter_name. logReciterSelection uses the same key under a
         * different event name, so only the event name tells download and selection apart.
         */
        fun logReciterDownload(context: Context, reciter: Reciter) {
            Analytics.logAnalyticsEvent(
                context, "quran_download_reciter", Bundle().apply {
                    putString("reciter_name", reciter.handler)
                    putString("language", QuranUtils.getDeviceLanguage())
                }
            )
        }

        /**
         * Carries nothing but the language, so the event name is the only thing that marks it.
         */
        fun logScriptsDownload(context: Context) {
            Analytics.logAnalyticsEvent(
                context, "quran_download_scripts", Bundle().apply {
                    putString("language", QuranUtils.getDeviceLanguage())
                }
            )
        }

        fun logReciterExtract(context: Context) {
            Analytics.logAnalyticsEvent(
                context, "quran_extract_reciter", Bundle().apply {
                    putString("language", QuranUtils.getDeviceLanguage())
                }
            )
        }

        /**
         * Both arguments collapse to two labels. Any mode other than DisplayMode.TEXT is logged as
         * image. Any orientation other than portrait is logged as landscape, so
         * ORIENTATION_UNDEFINED (0) also becomes landscape.
         */
        fun logPageView(context: Context, pageNumber: Int, readingMode: DisplayMode, orientation: Int) {
            Analytics.logAnalyticsEvent(
                context, "quran_page_view", Bundle().apply {
                    putInt("page_number", pageNumber)
                    putString("reading_mode", if (readingMode == DisplayMode.TEXT) "text" else "image")
                    putString("orientation", if (orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape")
                    putString("language", QuranUtils.getDeviceLanguage())
                }
            )
        }

        /**
         * The bundle from toBundle has no language key. If no ReaderSettings exists yet,
         * getInstance creates one, so calling this before settings are loaded logs the defaults
         * (font size 26, UTHMANIC, no translation, no spelling).
         */
        fun logReaderPreferences(context: Context) {
            Analytics.logAnalyticsEvent(
                context, "quran_reader_preferences", ReaderSettings.getInstance().toBundle()
            )
        }

        fun logReciterSelection(context: Context, reciter: Reciter) {
            Analytics.logAnalyticsEvent(
                context, "quran_reciter_selection", Bundle().apply {
                    putString("reciter_name", reciter.handler)
                    putString("language", QuranUtils.getDeviceLanguage())
                }
            )
        }

        /**
         * Records only that results were shown, with no query text or result count.
         */
        fun logSearchResults(context: Context) {
            Analytics.logAnalyticsEvent(
                context, "quran_search_results", Bundle().apply {
                    putString("language", QuranUtils.getDeviceLanguage())
                }
            )
        }
    }
}
