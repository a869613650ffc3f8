/*
 * Declares the DataStore keys and defaults for the Quran reader on top of CoreDataStore and
 * exposes any one of them as a Flow. Each DataStoreItem pairs a typed preferences key with the
 * value to use when nothing is stored. getFlow maps every snapshot from getDataFlow to that item's
 * value, falling back to its default.
 */
package com.zenvetor.haqibatelmomenquran.common

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvetor.hqcore.common.CoreDataStore
import com.zenvetor.hqcore.common.DataStoreItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class QuranPreferences(context: Context): CoreDataStore(context) {

    /** Follows one stored value: emits it now and again on every change. */
    fun <T> getFlow(item: DataStoreItem<T>): Flow<T> =
        getDataFlow().map { it[item.key] ?: item.defaultValue }

    companion object{
        /**
         * The key name strings are what DataStore persists, so renaming one makes previously saved
         * values unreachable and the default applies again.
         */
        val translation = DataStoreItem<Boolean>(
            booleanPreferencesKey("quran_translation"),
            false
        )

        val spelling = DataStoreItem<Boolean>(
            booleanPreferencesKey("quran_spelling"),
            false
        )

        /**
         * Holds a QuranFontType ordinal. ReaderSettings falls back to
         * QuranFontType.UTHMANIC.ordinal for this key rather than this 0, so the two defaults
         * agree only while UTHMANIC's ordinal is 0.
         */
        val fontType = DataStoreItem<Int>(
            intPreferencesKey("quran_font_type"),
            0
        )

        /**
         * ReaderSettings hard-codes the same 26 as its own fallback, so both values must be
         * changed together.
         */
        val fontSize = DataStoreItem<Int>(
            intPreferencesKey("quran_font_size"),
            26
        )

        val savedAyahNumber = DataStoreItem<Int>(
            intPreferencesKey("quran_saved_ayah_number"),
            0
        )

        val savedPageTime = DataStoreItem<Long>(
            longPreferencesKey("quran_saved_page_time"),
            0L
        )

        /**
         * This handler string is the reciter used whenever none has been saved.
         */
        val reciter = DataStoreItem<String>(
            stringPreferencesKey("quran_reciter"),
            "addel"
        )

        val readingMode = DataStoreItem<Int>(
            intPreferencesKey("quran_reading_mode"),
            2
        )

        val showcaseShown = DataStoreItem<Boolean>(
            booleanPreferencesKey("quran_showcase_shown"),
            false
        )

        /**
         * Download and extraction are tracked under separate keys, and each stays false until it
         * is written.
         */
        val scriptsDownloaded = DataStoreItem<Boolean>(
            booleanPreferencesKey("quran_scripts_files_downloaded"),
            false
        )

        val scriptsExtracted = DataStoreItem<Boolean>(
            booleanPreferencesKey("quran_scripts_files_extracted"),
            false
        )
    }
}
