/*
 * Pairs a typed preferences key with the value returned when that key is absent.
 */
package com.zenvetor.hqcore.common

import androidx.datastore.preferences.core.Preferences

/**
 * Two items are equal only when both key and default match.
 */
class DataStoreItem<T>(val key: Preferences.Key<T>, val defaultValue: T) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataStoreItem<*>) return false

        if (key != other.key) return false
        if (defaultValue != other.defaultValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null default contributes 0, so nullable defaults hash without failing.
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataStoreItem(key=$key, default=$defaultValue)"
    }


}
