/*
 * Wraps the app's preferences DataStore so typed DataStoreItem keys can be read and written with
 * index syntax, with absent keys falling back to each item's default.
 */
package com.zenvetor.hqcore.common

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

open class CoreDataStore(
    val context: Context
) {

    /**
     * Reads the current value once; an absent key yields defaultValue, not null.
     */
    suspend operator fun <T> get(item: DataStoreItem<T>): T =
        context.getStore().data.map { it.get(item.key) ?: item.defaultValue }.first()

    /**
     * Gives the same result as get, by taking the first snapshot and then looking up the key.
     */
    suspend fun <T> getOnce(item: DataStoreItem<T>): T = context.getStore().data.first().get(item.key) ?: item.defaultValue
    /**
     * DataStore edit suspends until the change is written to disk.
     */
    suspend operator fun <T> set(item: DataStoreItem<T>, value: T) {
        context.getStore().edit { it[item.key] = value }
    }

    /**
     * Emits the whole Preferences on each change, so callers must look up keys and apply defaults
     * themselves.
     */
    fun getDataFlow(): Flow<Preferences> = context.getStore().data
}
