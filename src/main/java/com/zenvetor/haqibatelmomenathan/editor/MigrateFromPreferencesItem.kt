/*
 * Maps each of five prayers to its three legacy SharedPreferences key names, for the alert switch,
 * the minute adjustment and the adhan sound. This lets the migration handler loop over prayers
 * instead of naming every key itself.
 */
package com.zenvetor.haqibatelmomenathan.editor

import com.zenvetor.haqibatelmomenathan.common.PrayerName

data class MigrateFromPreferencesItem(
    val prayer:PrayerName,
    val statusKey:String,
    val adjustmentKey:String,
    val alarmSoundKey:String
){
    companion object{
        /**
         * The getter builds a new list on every access. Key suffixes do not follow list order:
         * Aser uses 4 and Maghrib uses 3. Keep each pairing exactly as written when editing.
         */
        val items get() = listOf(
            MigrateFromPreferencesItem(
                prayer = PrayerName.Fajir,
                statusKey = "prayer_notify_1",
                adjustmentKey = "edited_time_1",
                alarmSoundKey = "athan_sound_1"
            ),
            MigrateFromPreferencesItem(
                prayer = PrayerName.Doher,
                statusKey = "prayer_notify_2",
                adjustmentKey = "edited_time_2",
                alarmSoundKey = "athan_sound_2"
            ),
            MigrateFromPreferencesItem(
                prayer = PrayerName.Aser,
                statusKey = "prayer_notify_4",
                adjustmentKey = "edited_time_4",
                alarmSoundKey = "athan_sound_4"
            ),
            MigrateFromPreferencesItem(
                prayer = PrayerName.Maghrib,
                statusKey = "prayer_notify_3",
                adjustmentKey = "edited_time_3",
                alarmSoundKey = "athan_sound_3"
            ),
            MigrateFromPreferencesItem(
                prayer = PrayerName.Isha,
                statusKey = "prayer_notify_5",
                adjustmentKey = "edited_time_5",
                alarmSoundKey = "athan_sound_5"
            )
        )
    }
}
