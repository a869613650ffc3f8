/*
 * A cold flow: each collector registers its own change listener and first receives the current
 * value; a null stored string becomes empty.
 */
package com.zenvetor.hqcore.common

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Watches one string setting in the default SharedPreferences: the flow emits the current value
 * (empty when unset) and then every new value written under the key, until the collector stops.
 */
class SettingsObserver(private val context: Context) {

    fun observe(key: String): Flow<String> = callbackFlow {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The listener is called for any changed key, so only the matching key is sent; trySend is
        // used because the callback cannot suspend.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
            if (changedKey == key) trySend(prefs.getString(key, "") ?: "")
        }
        trySend(preferences.getString(key, "") ?: "")
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // callbackFlow requires awaitClose; here it keeps collection alive and unregisters the
        // listener on cancellation.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
