/*
 * Stores adhan settings in a DataStore-backed store and mirrors them into the shared
 * PreferenceStore singleton, which other code reads. The companion defines each key with its
 * default value. Global settings use fixed keys, while per-prayer keys are built from the prayer's
 * enum name. At startup, initializeInBackground runs the legacy migration and then initialize,
 * which reads every key through getOnce and writes the value into PreferenceStore. Instance
 * setters write through CoreDataStore's set; alerts and location are also mirrored into
 * PreferenceStore right away, and a null PreferenceStore instance skips that mirroring.
 */
package com.zenvetor.haqibatelmomenathan.editor

import android.content.Context
import android.preference.PreferenceManager
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvetor.haqibatelmomenathan.common.AdhanReciterItem
import com.zenvetor.haqibatelmomenathan.common.NotificationType
import com.zenvetor.haqibatelmomenathan.common.PlaybackMode
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.hqcore.common.CoreDataStore
import com.zenvetor.hqcore.common.DataStoreItem
import com.zenvetor.hqcore.configuration.AppBaseStoreItems
import com.zenvetor.hqcore.configuration.PreferenceStore
import com.zenvetor.hqcore.location.UserLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The key definitions live in the companion so that code holding only a PreferenceStore can build
 * the same keys without an AdhanEditor instance.
 */
class AdhanEditor(context: Context) : CoreDataStore(context) {

    companion object {
        /**
         * The key strings are the storage identity, so renaming one orphans values already saved
         * under it and readers fall back to the default. Alerts default to on for Fajir, Doher and
         * Maghrib, and to off for Aser and Isha.
         */
        private val fajrAlertKey: DataStoreItem<Boolean> = DataStoreItem(
            booleanPreferencesKey("adhan.alerts.status.Fajir"),
            true
        )
        private val dohrAlertKey: DataStoreItem<Boolean> = DataStoreItem(
            booleanPreferencesKey("adhan.alerts.status.Doher"),
            true
        )
        private val aserAlertKey: DataStoreItem<Boolean> = DataStoreItem(
            booleanPreferencesKey("adhan.alerts.status.Aser"),
            false
        )
        private val maghribAlertKey: DataStoreItem<Boolean> = DataStoreItem(
            booleanPreferencesKey("adhan.alerts.status.Maghrib"),
            true
        )
        private val ishaAlertKey: DataStoreItem<Boolean> = DataStoreItem(
            booleanPreferencesKey("adhan.alerts.status.Isha"),
            false
        )
        /**
         * Until a value is stored, this reads as "unknown".
         */
        private val userIsoCodeConfirmationKey: DataStoreItem<String> = DataStoreItem(
            stringPreferencesKey("user.iso.code.confirmation"),
            "unknown"
        )
        private val calculationMethodKey: DataStoreItem<String> = DataStoreItem(
            stringPreferencesKey("times.calculation.method"),
            "IthnaAshari"
        )
        private val midnightCalculationMethodKey: DataStoreItem<String> = DataStoreItem(
            stringPreferencesKey("times.midnight.calculation.method"),
            "SunsetToFajir"
        )
        private val summerTimeKey: DataStoreItem<String> = DataStoreItem(
            stringPreferencesKey("times.summer.time"),
            "Auto"
        )
        /**
         * The stored string is read under this exact spelling, so it must stay as written to keep
         * existing values.
         */
        private val audioTypeKey: DataStoreItem<String> = DataStoreItem(
            stringPreferencesKey("adham.audio.type"),
            "Alarm"
        )
        private val highLatitudeKey: DataStoreItem<String> = DataStoreItem(
            stringPreferencesKey("times.high.latitude"),
            "None"
        )
        private val aserIshaEnabledKey: DataStoreItem<Boolean> = DataStoreItem(
            booleanPreferencesKey("aser.isha.enabled"),
            false
        )

        /**
         * Each call builds a new item, and Preferences keys compare by name, so repeated calls
         * address the same entry. For example, PrayerName.Aser gives "times.adjustment.Aser" with
         * a default of 0.
         */
        fun getTimesAdjustmentKey(prayer: PrayerName): DataStoreItem<Int> {
            return DataStoreItem(
                intPreferencesKey("times.adjustment.${prayer.name}"),
                0
            )
        }

        fun getAudioTypeKey(): DataStoreItem<String> {
            return audioTypeKey
        }

        fun getHighLatitudeKey(): DataStoreItem<String> {
            return highLatitudeKey
        }


        fun getUserIsoCodeConfirmationKey(): DataStoreItem<String> {
            return userIsoCodeConfirmationKey
        }

        /**
         * Any PrayerName not listed here falls through to fajrAlertKey, so all such values share a
         * single stored flag.
         */
        fun getAlertStatusKey(prayer: PrayerName): DataStoreItem<Boolean> {
            return when (prayer) {
                PrayerName.Doher -> dohrAlertKey
                PrayerName.Aser -> aserAlertKey
                PrayerName.Maghrib -> maghribAlertKey
                PrayerName.Isha -> ishaAlertKey
                else -> fajrAlertKey
            }
        }

        fun getMidnightCalculationMethodKey(): DataStoreItem<String> {
            return midnightCalculationMethodKey
        }

        fun getAserIshaEnabledKey(): DataStoreItem<Boolean> {
            return aserIshaEnabledKey
        }

        fun getSummerTimeKey(): DataStoreItem<String> {
            return summerTimeKey
        }

        fun getCalculationMethodKey(): DataStoreItem<String> {
            return calculationMethodKey
        }

        /**
         * Holds a NotificationType name, as written by setAdhanAlarmStyle, and defaults to
         * "Notification".
         */
        fun getAlarmStyleKey(prayer: PrayerName): DataStoreItem<String> {
            return DataStoreItem(
                stringPreferencesKey("adhan.alarm.style.${prayer.name}"),
                "Notification"
            )
        }

        /**
         * Holds a PlaybackMode name, as written by setAdhanAudioMode, and defaults to "Normal".
         */
        fun getAudioModeKey(prayer: PrayerName): DataStoreItem<String> {
            return DataStoreItem(
                stringPreferencesKey("adhan.audio.mode.${prayer.name}"),
                "Normal"
            )
        }

        /**
         * Used as a pair with getReciterTypeKey; setAdhanReciterId writes both. The defaults are
         * "local_3" for the id and "Local" for the type.
         */
        fun getReciterIdKey(prayer: PrayerName): DataStoreItem<String> {
            return DataStoreItem(
                stringPreferencesKey("adhan.reciter.id.${prayer.name}"),
                "local_3"
            )
        }

        fun getReciterTypeKey(prayer: PrayerName): DataStoreItem<String> {
            return DataStoreItem(
                stringPreferencesKey("adhan.reciter.type.${prayer.name}"),
                "Local"
            )
        }

        // True when no preference store exists yet or any prayer alert is enabled.
        fun shouldInitialize(): Boolean {
            val instance = PreferenceStore.getInstance()
            return if (instance == null) {
                true
            } else {
                // These flags are read from PreferenceStore, not from this store, so they reflect
                // what initialize or setAdhanAlert put there. The || chain stops at the first
                // enabled alert.
                instance.getItem(fajrAlertKey) ||
                        instance.getItem(dohrAlertKey) ||
                        instance.getItem(aserAlertKey) ||
                        instance.getItem(maghribAlertKey) ||
                        instance.getItem(ishaAlertKey)
            }
        }

        /**
         * Entry point for app start (Application.onCreate): runs the one-time migration from the
         * legacy preferences, then copies the stored settings into the shared store, off the main
         * thread.
         */
        @JvmStatic
        fun initializeInBackground(context: Context) {
            // The scope keeps no reference, so the job cannot be cancelled. Migration runs before
            // initialize so the copied values include anything migrated from the legacy
            // preferences.
            CoroutineScope(Dispatchers.IO).launch {
                MigrateFromPreferencesHandler.runMigration(context)
                initialize(context)
            }
        }

        // Copies the stored adhan settings into the shared preference store.
        suspend fun initialize(context: Context) {
            // This editor is the source of the copies; the singleton is the destination.
            val adhanEditor = AdhanEditor(context)
            // If there is no PreferenceStore instance, the method returns without copying
            // anything.
            val instance = PreferenceStore.getInstance() ?: return
            // The location is copied in its stored string form, as written by setUserLocation via
            // UserLocation.toString.
            instance.setItem(AppBaseStoreItems.location, adhanEditor.getOnce(AppBaseStoreItems.location))
            instance.setItem(
                AdhanEditor.getCalculationMethodKey(),
                adhanEditor.getOnce(AdhanEditor.getCalculationMethodKey())
            )
            instance.setItem(
                AdhanEditor.getMidnightCalculationMethodKey(),
                adhanEditor.getOnce(AdhanEditor.getMidnightCalculationMethodKey())
            )
            instance.setItem(
                AdhanEditor.getSummerTimeKey(),
                adhanEditor.getOnce(AdhanEditor.getSummerTimeKey())
            )
            instance.setItem(
                AdhanEditor.getAudioTypeKey(),
                adhanEditor.getOnce(AdhanEditor.getAudioTypeKey())
            )
            instance.setItem(
                AdhanEditor.getHighLatitudeKey(),
                adhanEditor.getOnce(AdhanEditor.getHighLatitudeKey())
            )
            instance.setItem(
                AdhanEditor.getUserIsoCodeConfirmationKey(),
                adhanEditor.getOnce(AdhanEditor.getUserIsoCodeConfirmationKey())
            )
            instance.setItem(
                AdhanEditor.getAserIshaEnabledKey(),
                adhanEditor.getOnce(AdhanEditor.getAserIshaEnabledKey())
            )

            // Each PrayerName gets six keys copied. For Aser, these include
            // "times.adjustment.Aser", "adhan.reciter.id.Aser" and "adhan.alarm.style.Aser". Alert
            // flags go through getAlertStatusKey, so entries that share the Fajir key copy the
            // same value.
            PrayerName.entries.forEach {
                instance.setItem(
                    AdhanEditor.getTimesAdjustmentKey(it),
                    adhanEditor.getOnce(AdhanEditor.getTimesAdjustmentKey(it))
                )
                instance.setItem(
                    AdhanEditor.getReciterTypeKey(it),
                    adhanEditor.getOnce(AdhanEditor.getReciterTypeKey(it))
                )
                instance.setItem(
                    AdhanEditor.getAlarmStyleKey(it),
                    adhanEditor.getOnce(AdhanEditor.getAlarmStyleKey(it))
                )
                instance.setItem(
                    AdhanEditor.getAudioModeKey(it),
                    adhanEditor.getOnce(AdhanEditor.getAudioModeKey(it))
                )
                instance.setItem(
                    AdhanEditor.getReciterIdKey(it),
                    adhanEditor.getOnce(AdhanEditor.getReciterIdKey(it))
                )
                instance.setItem(
                    AdhanEditor.getAlertStatusKey(it),
                    adhanEditor.getOnce(AdhanEditor.getAlertStatusKey(it))
                )
            }
        }
    }

    /**
     * The id and the resource type are written in two separate set calls. Neither is mirrored
     * here, so they reach PreferenceStore only on the next initialize.
     */
    suspend fun setAdhanReciterId(prayer: PrayerName, reciter: AdhanReciterItem) {
        set(getReciterIdKey(prayer), reciter.id)
        set(getReciterTypeKey(prayer), reciter.resourceType.name)
    }

    suspend fun setAdhanAudioMode(prayer: PrayerName, mode: PlaybackMode) {
        set(getAudioModeKey(prayer), mode.name)
    }

    suspend fun setAdhanAlarmStyle(prayer: PrayerName, style: NotificationType) {
        set(getAlarmStyleKey(prayer), style.name)
    }

    /**
     * The flag is mirrored into PreferenceStore first, so shouldInitialize sees the change even
     * before the DataStore write completes. It is then persisted under the same static key.
     */
    suspend fun setAdhanAlert(prayer: PrayerName, alert: Boolean) {
        PreferenceStore.getInstance()?.setItem(getAlertStatusKey(prayer), alert)
        set(getAlertStatusKey(prayer), alert)
    }

    /**
     * This is not suspending: the legacy SharedPreferences are written with apply, and the
     * DataStore write is launched separately. Both finish after the method returns.
     */
    fun setUserLocation(userLocation: UserLocation) {
        // The older readers (prayer widget, notifications) take the coordinates from these keys.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("gps_lati", userLocation.latitude.toString())
            .putString("gps_long", userLocation.longitude.toString()).apply()
        // A fresh IO scope per call is used for a fire-and-forget write. Two quick calls can
        // therefore finish in either order.
        val coroutine = CoroutineScope(Dispatchers.IO)
        coroutine.launch {
            set(AppBaseStoreItems.location, userLocation.toString())
            // The location is mirrored in the same string form that initialize copies, so both
            // paths leave PreferenceStore with identical values.
            PreferenceStore.getInstance()?.setItem(AppBaseStoreItems.location, userLocation.toString())
        }
    }
}
