/*
 * Holds settings in memory in one shared map keyed by preference key name, which typed items and
 * raw string keys both read and write.
 */
package com.zenvetor.hqcore.configuration

import com.zenvetor.hqcore.common.DataStoreItem

class PreferenceStore {
    val values = mutableMapOf<String, Any?>()

    companion object {
        private var instance: PreferenceStore? = null

        fun getInstance(): PreferenceStore? {
            if (instance == null) instance = PreferenceStore()
            return instance
        }
    }

    fun <T> getItem(storeItem: DataStoreItem<T>): T {
        // A missing key and a stored null both yield the default. Because the cast is unchecked, a
        // value of the wrong type fails only where the result is used.
        val value = values[storeItem.key.name] ?: return storeItem.defaultValue
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    fun getValue(key: String): Any? {
        return values[key]
    }

    fun <T> setItem(storeItem: DataStoreItem<T>, value: Any?) {
        values[storeItem.key.name] = value
    }

    fun putValue(key: String, value: Any?) {
        values[key] = value
    }
}
