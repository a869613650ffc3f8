/*
 * Stores the step counter's state as typed preference entries on top of CoreDataStore, each key
 * paired with the default returned when nothing is stored. reset folds the running total into an
 * accumulated reset value and clears the total, leaving initialSteps untouched.
 */
package com.zenvetor.hqalarbaeen.steps_counter.common

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvetor.hqcore.common.CoreDataStore
import com.zenvetor.hqcore.common.DataStoreItem

class StepCounterDatastore(context: Context) : CoreDataStore(context) {
    companion object {
        val initialSteps = DataStoreItem(longPreferencesKey("step.counter.initialSteps"), -1L)
        val totalSteps = DataStoreItem(longPreferencesKey("step.counter.totalSteps"), 0L)
        val remainSteps = DataStoreItem(longPreferencesKey("step.counter.remainSteps"), 0L)
        val resetValue = DataStoreItem(longPreferencesKey("step.counter.resetValue"), 0L)
        val pauseValue = DataStoreItem(longPreferencesKey("step.counter.pauseValue"), 0L)
        val serviceStatus = DataStoreItem(booleanPreferencesKey("step.counter.serviceStatus"), true)
        val activated = DataStoreItem(booleanPreferencesKey("step.counter.activated"), false)
        val startingLocation = DataStoreItem(stringPreferencesKey("step.counter.startingLocation"), "")
    }

    /**
     * Both values are read before anything is written, so the order matters: with resetValue 100
     * and totalSteps 250, resetValue becomes 350 and totalSteps 0, and the stored initialSteps (-1
     * if never set) is returned unchanged.
     */
    suspend fun reset(): Long {
        // Add the current totalSteps to resetValue
        set(resetValue, getOnce(resetValue) + getOnce(totalSteps))

        // Reset totalSteps to zero
        set(totalSteps, 0L)
        // Return the stored initialSteps
        val oldSteps = getOnce(initialSteps)
        return oldSteps
    }
}
