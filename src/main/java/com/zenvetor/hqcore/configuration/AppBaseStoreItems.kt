/*
 * Declares the app's persisted settings as DataStore keys with defaults and, in initialize, copies
 * their stored values into the in-memory PreferenceStore. The copy runs on an IO coroutine, so
 * initialize returns before the values arrive, and reads from PreferenceStore in the meantime fall
 * back to each item's default. Every value is read before any is written, and the Hijri adjustment
 * and correction keys from HijriDataStore are copied along with the app's own items.
 */
package com.zenvetor.hqcore.configuration

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvetor.hqcore.common.CoreDataStore
import com.zenvetor.hqcore.common.DataStoreItem
import com.zenvetor.hqcore.hijridate.HijriDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AppBaseStoreItems {
    companion object {
        //Store Items
        val location = DataStoreItem(stringPreferencesKey("user.location"), "")
        val dailyNotifications =
            DataStoreItem(booleanPreferencesKey("notifications.daily"), true)
        val generalNotifications =
            DataStoreItem(booleanPreferencesKey("notifications.general"), true)
        val quranVerseNotifications =
            DataStoreItem(booleanPreferencesKey("notifications.quran.verse"), true)
        val stickyTimesNotifications =
            DataStoreItem(booleanPreferencesKey("notifications.sticky.times"), true)
        val imsakNotifications =
            DataStoreItem(booleanPreferencesKey("notifications.imsak"), true)
        /**
         * "Default" is stored as a literal string value, and the same string is used for theme.
         */
        val language = DataStoreItem(stringPreferencesKey("app.language"), "Default")
        val theme = DataStoreItem(stringPreferencesKey("app.theme"), "Default")

        /**
         * Nothing reports when the copy finishes, so code that needs the stored values must
         * tolerate defaults early on.
         */
        fun initialize(context: Context) {
            val dataStore = CoreDataStore(context)
            val store = PreferenceStore.getInstance() ?: return
            CoroutineScope(Dispatchers.IO).launch {
                // These locals shadow the companion's items of the same name, which is why the
                // writes below use this@Companion to reach the keys.
                val location = dataStore.get(location)
                val language = dataStore.get(language)
                val theme = dataStore.get(theme)
                val adjustment = dataStore.get(HijriDataStore.adjustmentInfoKey)
                val correction = dataStore.get(HijriDataStore.correctionValueKey)
                val dailyNotifications = dataStore.get(dailyNotifications)
                val generalNotifications = dataStore.get(generalNotifications)
                val quranVerseNotifications = dataStore.get(quranVerseNotifications)
                val stickyTimesNotifications = dataStore.get(stickyTimesNotifications)
                val imsakNotifications = dataStore.get(imsakNotifications)
                // Writes are keyed by preference name, so each value lands under the same key it
                // was read from.
                store.setItem(HijriDataStore.adjustmentInfoKey, adjustment)
                store.setItem(HijriDataStore.correctionValueKey, correction)
                store.setItem(this@Companion.location, location)
                store.setItem(this@Companion.language, language)
                store.setItem(this@Companion.theme, theme)
                store.setItem(this@Companion.dailyNotifications, dailyNotifications)
                store.setItem(this@Companion.generalNotifications, generalNotifications)
                store.setItem(this@Companion.stickyTimesNotifications, stickyTimesNotifications)
                store.setItem(this@Companion.quranVerseNotifications, quranVerseNotifications)
                store.setItem(this@Companion.imsakNotifications, imsakNotifications)
            }
        }
    }
}
