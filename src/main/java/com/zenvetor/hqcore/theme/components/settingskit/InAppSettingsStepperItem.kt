/*
 * A settings row for a number, backed by an Int store item, with minValue and maxValue as its
 * bounds.
 */
package com.zenvetor.hqcore.theme.components.settingskit

import com.zenvetor.hqcore.common.DataStoreItem

data class InAppSettingsStepperItem(
    val title: String,
    val subtitle: String?,
    val storeItem: DataStoreItem<Int>,
    val minValue: Int,
    val maxValue: Int
)
