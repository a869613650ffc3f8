/*
 * Pairs an option's key with a string resource for its display title.
 */
package com.zenvetor.hqcore.theme.components.settingskit

import androidx.annotation.StringRes

data class SettingsOptionsItemDescription(
    val key: String,
    @StringRes
    val title: Int
)
