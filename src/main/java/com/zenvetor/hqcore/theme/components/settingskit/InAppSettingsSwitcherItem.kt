/*
 * An on/off settings row backed by a Boolean store item.
 */
package com.zenvetor.hqcore.theme.components.settingskit

import com.zenvetor.hqcore.common.DataStoreItem

data class InAppSettingsSwitcherItem(
    val title: String,
    val subtitle: String?,
    val storeItem: DataStoreItem<Boolean>
)
