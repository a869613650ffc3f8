/*
 * Resets each step counter value in StepCounterDatastore one write at a time. initialSteps goes
 * back to its own default, the counts return to 0, and startingLocation is blanked. Being suspend,
 * it must be called from a coroutine.
 */
package com.zenvetor.hqalarbaeen.steps_counter.common

import android.content.Context

/**
 * Clears every recorded step value when the user turns the counter off, so a later activation
 * starts from zero with a new sensor baseline.
 */
object StepCounterStorage {
    suspend fun clearSteps(context: Context) {
        val datastore = StepCounterDatastore(context)
        datastore.set(StepCounterDatastore.initialSteps, StepCounterDatastore.initialSteps.defaultValue)
        datastore.set(StepCounterDatastore.totalSteps, 0L)
        datastore.set(StepCounterDatastore.remainSteps, 0L)
        datastore.set(StepCounterDatastore.resetValue, 0L)
        datastore.set(StepCounterDatastore.pauseValue, 0L)
        datastore.set(StepCounterDatastore.startingLocation, "")
    }
}
