package com.zenvetor.hqcore.theme.components.settingskit

/**
 * A group header row: only a title, with no store item or identifier.
 */
data class InAppSettingsGroupItem(
    val title: String
)
