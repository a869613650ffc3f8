/*
 * Builds the adhan settings screen: an untitled group, one clickable row per prayer, and an
 * options row that picks the audio type for the adhan. getItems builds the rows with string
 * identifiers, and onOptionSelected matches keys against those identifiers. A prayer identifier
 * leads to navigation to the adhanAlertsEditorFragment destination, with the identifier passed as
 * its "prayer" argument. The audioTypes list supplies the keys and labels for the options row.
 */
package com.zenvetor.haqibatelmomenathan.editor.fragments

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.res.DrawableIds
import app.res.StringIds
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsClickableItem
import com.zenvetor.hqcore.theme.components.settingskit.SettingsFragment
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsGroupItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsDataModel
import com.zenvetor.hqcore.theme.components.settingskit.SettingsOptionsItemDescription
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsOptionsItem
import com.zenvetor.hqcore.theme.components.settingskit.SettingType

class AdhanSettingsFragment : SettingsFragment() {
    /**
     * The superclass handling runs first for every key, and only after it is navigation
     * considered.
     */
    override fun onOptionSelected(key: String) {
        super.onOptionSelected(key)
        // The editor destination is resolved by its resource name at runtime
        val fragmentId = resources.getIdentifier(
            "adhanAlertsEditorFragment",
            "id",
            context?.packageName
        )
        // Each branch string must equal an identifier set in getItems, because the same string is
        // passed on unchanged as the "prayer" argument. It is also spelled like a PrayerName
        // value, the form AdhanSettingsController parses from its own "prayer" extra. Any other
        // key falls through with no action here.
        when (key) {
            "Maghrib", "Aser", "Isha", "Doher", "Fajir" -> {
                NavHostFragment.findNavController(this)
                    .navigate(
                        fragmentId,
                        Bundle().apply {
                            putString(
                                "prayer", key
                            )
                        }
                    )
            }
        }
    }

    /**
     * Row order here is the order handed to the settings kit. Every text lookup ends in !!, so
     * this must run only while the fragment has a context; otherwise it throws
     * NullPointerException. All five prayer rows share the same volume-off icon, and only their
     * titles, subtitles and identifier strings differ, the identifiers being what onOptionSelected
     * matches.
     */
    override fun getItems(): List<InAppSettingsDataModel> {
        return listOf(
            InAppSettingsDataModel(
                type = SettingType.Group,
                item = InAppSettingsGroupItem("")
            ),

            InAppSettingsDataModel(
                type = SettingType.Clickable,
                item = InAppSettingsClickableItem(
                    title = context?.resources?.getString(StringIds.pray_time_fajir)!!,
                    subtitle = context?.resources?.getString(StringIds.setting_select_athan_artist_fajir)!!,
                    icon = DrawableIds.round_volume_off_black_24,
                    identifier = "Fajir"
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Clickable,
                item = InAppSettingsClickableItem(
                    title = context?.resources?.getString(StringIds.pray_time_doher)!!,
                    subtitle = context?.resources?.getString(StringIds.setting_select_athan_artist_doher)!!,
                    icon = DrawableIds.round_volume_off_black_24,
                    identifier = "Doher"
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Clickable,
                item = InAppSettingsClickableItem(
                    title = context?.resources?.getString(StringIds.pray_time_aser)!!,
                    subtitle = context?.resources?.getString(StringIds.setting_select_athan_artist_aser)!!,
                    icon = DrawableIds.round_volume_off_black_24,
                    identifier = "Aser"
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Clickable,
                item = InAppSettingsClickableItem(
                    title = context?.resources?.getString(StringIds.pray_time_magrib)!!,
                    subtitle = context?.resources?.getString(StringIds.setting_select_athan_artist_maghrib)!!,
                    icon = DrawableIds.round_volume_off_black_24,
                    identifier = "Maghrib"
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Clickable,
                item = InAppSettingsClickableItem(
                    title = context?.resources?.getString(StringIds.pray_time_isha)!!,
                    subtitle = context?.resources?.getString(StringIds.setting_select_athan_artist_isha)!!,
                    icon = DrawableIds.round_volume_off_black_24,
                    identifier = "Isha"
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Options,
                item = InAppSettingsOptionsItem(
                    title = context?.resources?.getString(StringIds.azan_settings_audio_type)!!,
                    subtitle = null,
                    storeItem = AdhanEditor.getAudioTypeKey(),
                    options = audioTypes
                )
            )
        )
    }

    /**
     * Each key is the value the options row uses for the setting named by
     * AdhanEditor.getAudioTypeKey(), and title is the string resource for its label. Code reading
     * that setting therefore sees "Alarm", "Media" or "Ringtone".
     */
    val audioTypes = listOf(
        SettingsOptionsItemDescription(
            key = "Alarm",
            title = StringIds.azan_settings_audio_type_alarm
        ),

        SettingsOptionsItemDescription(
            key = "Media",
            title = StringIds.azan_settings_audio_type_media
        ),

        SettingsOptionsItemDescription(
            key = "Ringtone",
            title = StringIds.azan_settings_audio_type_ringtone
        )
    )
}
