/*
 * A settings row that picks one option, backed by a String store item and a list of key/title
 * pairs.
 */
package com.zenvetor.hqcore.theme.components.settingskit

import com.zenvetor.hqcore.common.DataStoreItem

data class InAppSettingsOptionsItem(
    val title: String,
    val subtitle: String?,
    val storeItem: DataStoreItem<String>,
    val options: List<SettingsOptionsItemDescription>
)
