/*
 * Copies old settings once from the default SharedPreferences into the app's DataStore-backed
 * editors. runMigration reads a status flag from CoreDataStore. Only while the flag still holds
 * its default does it build a handler and run five steps in order: alarm switches, time
 * adjustments, adhan sounds, location, then system settings. All steps read the same preferences
 * object and write through one shared AdhanEditor. The flag becomes "Migrated" only after every
 * step returns, so an exception in any step leaves it unset and the whole sequence runs again on
 * the next call.
 */
package com.zenvetor.haqibatelmomenathan.editor

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.preference.PreferenceManager
import com.zenvetor.haqibatelmomenathan.common.AdhanReciterItem
import com.zenvetor.haqibatelmomenathan.common.NightPortionMode
import com.zenvetor.hqcore.common.CoreDataStore
import com.zenvetor.hqcore.common.DataStoreItem
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.hqcore.configuration.AppBaseStoreItems
import com.zenvetor.hqcore.location.UserLocation

class MigrateFromPreferencesHandler(val context: Context) {
    // shared preference of the system
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val adhanEditor = AdhanEditor(context)

    companion object {
        // Any stored value other than the default "NotMigrated" counts as done, so a fresh store,
        // whose read yields the default, triggers the migration.
        @OptIn(ExperimentalStdlibApi::class)
        private val migrationStatusKey = DataStoreItem(
            key = stringPreferencesKey("adhan.migration.from.preferences"),
            defaultValue = "NotMigrated"
        )

        suspend fun runMigration(context: Context){
            val store = CoreDataStore(context)
            val status = store.getOnce(migrationStatusKey)
            if(status != "NotMigrated") return

            MigrateFromPreferencesHandler(context).also { mig ->
                mig.migrateAdhanAlarmStatus()
                mig.migratePrayerTimesAdjustments()
                mig.migrateAthanSound()
                mig.migrateLocation()
                mig.migrateSystem()
                store.set(migrationStatusKey, "Migrated")
            }
        }
    }

    /**
     * The three per-prayer steps treat the presence of "gps_lati" as the sign that old settings
     * exist, and without it they write nothing. Within them, only prayers whose own key is present
     * are copied, so untouched prayers keep the editor's defaults.
     */
    private suspend fun migrateAdhanAlarmStatus() {
        // if location not set, just return
        if (preferences.contains("gps_lati") == false) {
            return
        }
        MigrateFromPreferencesItem.items.forEach { item ->
            if (preferences.contains(item.statusKey)) {
                val currentStatus = preferences.getBoolean(
                    item.statusKey, AdhanEditor.getAlertStatusKey(item.prayer).defaultValue as Boolean
                )
                Logger.logInfo("migrateAdhanAlarmStatus -> ${item.statusKey}=${currentStatus}")
                adhanEditor.setAdhanAlert(item.prayer,currentStatus)
            }
        }
    }

    private suspend fun migrateAthanSound() {
        // if location not set, just return
        if (preferences.contains("gps_lati") == false) {
            return
        }
        MigrateFromPreferencesItem.items.forEach { item ->
            if (preferences.contains(item.alarmSoundKey)) {
                val id = preferences.getString(item.alarmSoundKey, null)
                // A missing id or the value "custom" is skipped. Other ids become "local_" plus
                // the id, so "3" gives "local_3", except "7", which maps to "local_6". If
                // findItemById returns null, that prayer's reciter is left unchanged.
                if(id != null && id != "custom"){
                    val reciterId = if(id == "7") "local_6" else "local_${id}"
                    val reciterItem = AdhanReciterItem.findItemById(context,reciterId)
                    reciterItem?.let {
                        adhanEditor.setAdhanReciterId(item.prayer,it)
                    }
                }
            }
        }
    }

    private suspend fun migratePrayerTimesAdjustments() {
        // if location not set, just return
        if (preferences.contains("gps_lati") == false) {
            return
        }
        MigrateFromPreferencesItem.items.forEach { item ->
            if (preferences.contains(item.adjustmentKey)) {
                val currentValue = preferences.getInt(
                    item.adjustmentKey,
                    AdhanEditor.getTimesAdjustmentKey(item.prayer).defaultValue as Int
                )
                // The stored Int is copied unchanged into the same per-prayer adjustment key whose
                // default was used for the read above.
                adhanEditor.set(AdhanEditor.getTimesAdjustmentKey(item.prayer),currentValue)
            }
        }
    }

    // system keys
    private suspend fun migrateSystem(){
        // Unlike the per-prayer steps, this step runs even without a stored location. Each missing
        // notification key is written as true, and a missing midnight key reads as "1".
        val VAL_NOTIFICATION_STICKY = preferences.getBoolean("show_prayers_ongoing_notifaction",true)
        val VAL_NOTIFICATION_QURAN = preferences.getBoolean("quran_notifaction",true)
        val VAL_NOTIFICATION_DAILY = preferences.getBoolean("dily_prayers_act",true)
        val VAL_NOTIFICATION_DOA = preferences.getBoolean("doaa_act",true)
        val VAL_MIDNIGHT_CALCULATION_METHOD = preferences.getString("calc_midnight","1")

        adhanEditor.set(AppBaseStoreItems.stickyTimesNotifications,VAL_NOTIFICATION_STICKY)
        adhanEditor.set(AppBaseStoreItems.quranVerseNotifications,VAL_NOTIFICATION_QURAN)
        adhanEditor.set(AppBaseStoreItems.dailyNotifications,VAL_NOTIFICATION_DAILY)
        adhanEditor.set(AppBaseStoreItems.generalNotifications,VAL_NOTIFICATION_DOA)
        // "1" selects SunsetToFajir, and any other string selects SunsetToSunrise. The enum's name
        // is stored, not the old code.
        val nightPortionMode = if(VAL_MIDNIGHT_CALCULATION_METHOD.equals("1")){
            NightPortionMode.SunsetToFajir
        }else{
            NightPortionMode.SunsetToSunrise
        }
        adhanEditor.set(AdhanEditor.getMidnightCalculationMethodKey(),nightPortionMode.name)
    }

    // the user location keys
    private fun migrateLocation(){
        if (preferences.contains("gps_lati") && preferences.contains("gps_long") && preferences.contains("@userCountryISO") && preferences.contains("cityname")) {
            val VAL_GPS_LATI = preferences.getString("gps_lati", "0")!!.toDouble()
            val VAL_GPS_LLONG = preferences.getString("gps_long", "0")!!.toDouble()
            val VAL_COUNTRY_ISO = preferences.getString("@userCountryISO", "")
            val VAL_CITYNAME = preferences.getString("cityname", "")

            adhanEditor.setUserLocation(
                userLocation = UserLocation(
                    longitude = VAL_GPS_LLONG,
                    latitude = VAL_GPS_LATI,
                    city = VAL_CITYNAME!!,
                    country = "",
                    isoCode = VAL_COUNTRY_ISO!!
                )
            )
        }
    }
}
