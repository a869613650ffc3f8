/*
 * Adds the Arbaeen entry card to a host LinearLayout and shows or hides its three entries by
 * today's Hijri month and day. Each visible entry is wired to open its activity. attachToRoot also
 * starts or stops StepCounterService, based on the date and a stored activation flag.
 */
package com.zenvetor.hqalarbaeen.gate

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zenvetor.hqalarbaeen.dalil.controllers.DalilHomeActivity
import com.zenvetor.hqalarbaeen.face_detection.controllers.AlarbaeenGuidingHomeController
import com.zenvetor.hqalarbaeen.steps_counter.common.StepCounterDatastore
import com.zenvetor.hqalarbaeen.steps_counter.controllers.StepCounterHomeController
import com.zenvetor.hqalarbaeen.steps_counter.services.StepCounterService
import com.zenvetor.hqcore.hijridate.HijriDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.evnoza.ui.IndexAlrabeenBinding

/**
 * Inflates the Evnoza index card into a host layout and shows its entries according to today's
 * Hijri date.
 */
class AlarbaeenIndexLayoutManager(private val activity: AppCompatActivity) {

    /**
     * The card is inflated once per manager, so it should be attached only once. Adding the same
     * root view to a second parent throws IllegalStateException.
     */
    private val binding: IndexAlrabeenBinding = IndexAlrabeenBinding.inflate(activity.layoutInflater)


    private fun setUIChanges(rootView: LinearLayout, hijriDate: HijriDate) {

        rootView.addView(binding.root)

        val month = hijriDate.getMonth()
        val day = hijriDate.getDay()
        // The guide entry shows from day 16 of month 1 through day 22 of month 2. For example,
        // 1/15 hides it, 1/16 shows it, 2/22 shows it and 2/23 hides it.
        if ((month == 1 && day > 15) || (month == 2 && day < 23)) {
            binding.alarbaeenLostGuide.visibility = View.VISIBLE
            binding.alarbaeenLostGuide.setOnClickListener { v ->
                onGuidingClicked(v)
            }
        } else {
            binding.alarbaeenLostGuide.visibility = View.GONE
        }

        // The walking and visit buttons show on every day of month 2 and are hidden in all other
        // months.
        if (month == 2) {
            binding.walkRequestButton.visibility = View.VISIBLE
            binding.alarbaeenZyaraButton.visibility = View.VISIBLE
            binding.alarbaeenZyaraButton.setOnClickListener {
                onDalilClicked(it)
            }
            binding.walkRequestButton.setOnClickListener { v ->
                onStepCounterClicked(v)
            }
        } else {
            binding.walkRequestButton.visibility = View.GONE
            binding.alarbaeenZyaraButton.visibility = View.GONE
        }
    }

    private fun onGuidingClicked(v: View) {
        val intent = Intent(activity, AlarbaeenGuidingHomeController::class.java)
        activity.startActivity(intent)
    }

    private fun onDalilClicked(v: View) {
        val intent = Intent(activity, DalilHomeActivity::class.java)
        activity.startActivity(intent)
    }

    private fun onStepCounterClicked(v: View) {
        val intent = Intent(activity, StepCounterHomeController::class.java)
        activity.startActivity(intent)
    }

    /**
     * The date is taken before posting. runOnUiThread runs setUIChanges at once when already on
     * the main thread and otherwise queues it there.
     */
    fun attachOnUiThread(rootView: LinearLayout) {
        val hijriDate = HijriDate()
        val runnable = Runnable {
            setUIChanges(rootView, hijriDate)
        }

        activity.runOnUiThread(runnable)
    }

    /**
     * Creates its own HijriDate for the service decision, separate from the one used for the UI.
     */
    fun attachToRoot(rootView: LinearLayout) {

        val hijriDate = HijriDate()
        attachOnUiThread(rootView)

        val month = hijriDate.getMonth()
        val day = hijriDate.getDay()

        // The service window is days 1 to 24 of month 2, so 2/24 may start it and 2/25 stops it.
        // Inside the window, the flag is read on the IO dispatcher and must come back as a Boolean
        // for the cast to pass. The foreground service starts only when that flag is true.
        if (month == 2 && day < 25) {
            CoroutineScope(Dispatchers.IO).launch {
                val stepCounterDatastore = StepCounterDatastore(activity)
                val enable = stepCounterDatastore.getOnce(StepCounterDatastore.activated) as Boolean
                if (enable
                ) {
                    val serviceIntent = Intent(
                        activity,
                        StepCounterService::class.java
                    )
                    ContextCompat.startForegroundService(
                        activity,
                        serviceIntent
                    )
                }
            }
        } else {
            // Outside the window the service is always asked to stop, whether or not it was
            // running. The two exceptions are only printed.
            try {
                val serviceIntent = Intent(
                    activity,
                    StepCounterService::class.java
                )
                activity.stopService(serviceIntent)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }

    }
}
