/*
 * A settings row that shows only a title and an optional subtitle.
 */
package com.zenvetor.hqcore.theme.components.settingskit

data class InAppSettingsBlockItem(
    val title: String,
    val subtitle: String?
)
