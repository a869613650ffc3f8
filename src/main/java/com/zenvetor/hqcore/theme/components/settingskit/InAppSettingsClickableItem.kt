/*
 * A tappable settings row. Its identifier names it, and its icon is an optional drawable resource.
 */
package com.zenvetor.hqcore.theme.components.settingskit

import androidx.annotation.DrawableRes

data class InAppSettingsClickableItem(
    val title: String,
    val subtitle: String?,
    @DrawableRes
    val icon: Int?,
    val identifier: String
)
