/*
 * Gives every Context the "quran_settings" preferences DataStore that CoreDataStore reads and
 * writes through getStore.
 */
package com.zenvetor.hqcore.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "quran_settings")

fun Context.getStore(): DataStore<Preferences> = dataStore
