/*
 * When a broadcast arrives, reads the step-counter flags from StepCounterDatastore on an IO
 * coroutine. If tracking is activated, it restores the remaining steps to the total and zeroes the
 * initial and reset counters. If the saved service status is set, it also starts
 * StepCounterService in the foreground.
 */
package com.zenvetor.hqalarbaeen.steps_counter.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.zenvetor.hqalarbaeen.steps_counter.common.StepCounterDatastore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StepCounterBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        val stepCounterDatastore = StepCounterDatastore(context)

        // Use a coroutine to call the suspending function
        CoroutineScope(Dispatchers.IO).launch {
            // getOnce reads a single current value. Nothing below runs unless the activated flag
            // is true.
            if (stepCounterDatastore.getOnce(StepCounterDatastore.activated)) {
                stepCounterDatastore.set(
                    StepCounterDatastore.remainSteps,
                    stepCounterDatastore.getOnce(StepCounterDatastore.totalSteps)
                )
                stepCounterDatastore.set(StepCounterDatastore.initialSteps, 0L)
                stepCounterDatastore.set(StepCounterDatastore.resetValue, 0L)
                if (stepCounterDatastore.getOnce(StepCounterDatastore.serviceStatus)) {
                    try {
                        //start foreground service
                        Intent(
                            context,
                            StepCounterService::class.java
                        ).also {
                            // setPackage limits the intent to this app's own package.
                            it.setPackage(context.packageName)
                            it.action = "net.ixnolio.mcb.action.StepCounter.START"
                            // ContextCompat uses startForegroundService on API 26 and later and
                            // startService below that.
                            ContextCompat.startForegroundService(context, it)
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()

                    }
                }
            }
        }

    }
}
