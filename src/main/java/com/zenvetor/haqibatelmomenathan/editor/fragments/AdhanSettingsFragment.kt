package com.zenvetor.haqibatelmomenathan.editor.fragments

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.res.DrawableIds
import app.res.StringIds
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsClickableItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsFragment
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsGroupItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsOption
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsOptionsItem
import com.zenvetor.hqcore.theme.components.settingskit.SettingType

/**
 * Lists one clickable entry per prayer, each opening that prayer's alert editor, plus an audio
 * type choice.
 */
class AdhanSettingsFragment : InAppSettingsFragment() {
    override fun onItemClick(key: String) {
        super.onItemClick(key)
        // The editor destination is resolved by its resource name at runtime
        val fragmentId = resources.getIdentifier(
            "adhanAlertsEditorFragment",
            "id",
            context?.packageName
        )
        // These keys match the clickable items built below. Any other key, including the audio
        // type option, only reaches the base handler.
        when (key) {
            "Maghrib", "Aser", "Isha", "Doher", "Fajir" -> {
                // The "prayer" value is the item key itself, so each key must stay spelled as its
                // PrayerName constant to be readable as one. getIdentifier returns 0 when no id
                // resource has that name.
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
     * The list opens with an untitled group, then the five prayers, then the audio type options.
     * Every string is read through context with !!, so building while detached throws a
     * NullPointerException.
     */
    override fun buildItems(): List<InAppSettingsItem> {
        return listOf(
            InAppSettingsItem(
                settingType = SettingType.Group,
                item = InAppSettingsGroupItem("")
            ),

            InAppSettingsItem(
                settingType = SettingType.Clickable,
                item = InAppSettingsClickableItem(
                    title = context?.resources?.getString(StringIds.pray_time_fajir)!!,
                    subTitle = context?.resources?.getString(StringIds.setting_select_athan_artist_fajir)!!,
                    iconId = DrawableIds.round_volume_off_black_24,
                    key = "Fajir"
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Clickable,
                item = InAppSettingsClickableItem(
                    title = context?.resources?.getString(StringIds.pray_time_doher)!!,
                    subTitle = context?.resources?.getString(StringIds.setting_select_athan_artist_doher)!!,
                    iconId = DrawableIds.round_volume_off_black_24,
                    key = "Doher"
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Clickable,
                item = InAppSettingsClickableItem(
                    title = context?.resources?.getString(StringIds.pray_time_aser)!!,
                    subTitle = context?.resources?.getString(StringIds.setting_select_athan_artist_aser)!!,
                    iconId = DrawableIds.round_volume_off_black_24,
                    key = "Aser"
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Clickable,
                item = InAppSettingsClickableItem(
                    title = context?.resources?.getString(StringIds.pray_time_magrib)!!,
                    subTitle = context?.resources?.getString(StringIds.setting_select_athan_artist_maghrib)!!,
                    iconId = DrawableIds.round_volume_off_black_24,
                    key = "Maghrib"
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Clickable,
                item = InAppSettingsClickableItem(
                    title = context?.resources?.getString(StringIds.pray_time_isha)!!,
                    subTitle = context?.resources?.getString(StringIds.setting_select_athan_artist_isha)!!,
                    iconId = DrawableIds.round_volume_off_black_24,
                    key = "Isha"
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Options,
                item = InAppSettingsOptionsItem(
                    title = context?.resources?.getString(StringIds.azan_settings_audio_type)!!,
                    subTitle = null,
                    key = AdhanEditor.audioTypeKey,
                    options = audioTypes
                )
            )
        )
    }

    /**
     * Each id is the value chosen under AdhanEditor.audioTypeKey. The name is a string resource
     * id, not text.
     */
    val audioTypes = listOf(
        InAppSettingsOption(
            id = "Alarm",
            name = StringIds.azan_settings_audio_type_alarm
        ),

        InAppSettingsOption(
            id = "Media",
            name = StringIds.azan_settings_audio_type_media
        ),

        InAppSettingsOption(
            id = "Ringtone",
            name = StringIds.azan_settings_audio_type_ringtone
        )
    )
}
