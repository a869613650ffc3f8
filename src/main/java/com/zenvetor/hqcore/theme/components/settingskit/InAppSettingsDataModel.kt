/*
 * Tags a settings entry with a SettingType. Because item is Any, readers must cast it.
 */
package com.zenvetor.hqcore.theme.components.settingskit

data class InAppSettingsDataModel(
    val type: SettingType,
    val item: Any
)
