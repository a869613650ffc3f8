/*
 * Broadcasts a new step total; setPackage restricts delivery to receivers in this app, which
 * register for ACTION_STEPS_UPDATED and read the Long extra "steps".
 */
package com.zenvetor.hqalarbaeen.steps_counter.common

import android.content.Context
import android.content.Intent

/**
 * Tells the rest of the app that the step total changed: a broadcast limited to this app's
 * package, carrying the total under "steps".
 */
object StepCounterUpdater {
    const val ACTION_STEPS_UPDATED = "net.ixnolio.mcb.action.StepCounter.UPDATED"

    @JvmStatic
    fun update(context: Context, steps: Long) {
        val intent = Intent(ACTION_STEPS_UPDATED)
        intent.setPackage(context.packageName)
        intent.putExtra("steps", steps)
        context.sendBroadcast(intent)
    }
}
