/*
 * Shows a bottom sheet with buttons that open the guiding, dalil and step counter screens, plus an
 * agree button that dismisses it. The companion show() gates the sheet on the Hijri date and on a
 * persisted launch counter. It reads and increments that counter on the IO dispatcher, then
 * switches to the main thread to show the sheet. onDismissClick writes the counter's cap, so later
 * show() calls stop showing it. Both places build the key from the same literal string, and those
 * strings must stay equal.
 */
package com.zenvetor.hqalarbaeen.gate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.intPreferencesKey
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvetor.hqalarbaeen.dalil.controllers.DalilHomeActivity
import com.zenvetor.hqalarbaeen.face_detection.controllers.AlarbaeenGuidingHomeController
import com.zenvetor.hqalarbaeen.steps_counter.controllers.StepCounterHomeController
import com.zenvetor.hqcore.common.CoreDataStore
import com.zenvetor.hqcore.common.DataStoreItem
import com.zenvetor.hqcore.hijridate.HijriDate
import app.evnoza.ui.IndexGateSheetBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlarbaeenIndexSheet: BottomSheetDialogFragment() {

    private fun onGuidingClick(view: View) {
        startActivity(
            Intent(requireContext(),
                AlarbaeenGuidingHomeController::class.java
            )
        )
    }

    private fun onDalilClick(view: View) {
        startActivity(
            Intent(requireContext(),
                DalilHomeActivity::class.java
            )
        )
    }

    private fun onStepCounterClick(view: View) {
        startActivity(
            Intent(requireContext(),
                StepCounterHomeController::class.java
            )
        )
    }

    private fun onDismissClick(view: View) {
        // Writes 2 under the key show() reads, so the sheet is not shown again.
        val launchTimesDataStoreItem = DataStoreItem(intPreferencesKey("alarbaeen.sheet.index.launch.times"), 0)
        val dataStore = CoreDataStore(requireContext())
        // The write runs in a scope not tied to the fragment, so it still completes after the
        // sheet is dismissed.
        CoroutineScope(Dispatchers.IO).launch {
            dataStore.set(launchTimesDataStoreItem, 2)
        }
        // Dismissal happens at once and does not wait for the write to finish.
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IndexGateSheetBinding.inflate(inflater, container, false).apply {
            // Each handler is passed as a function reference; the clicked View argument is unused
            // by all four.
            agreeButton.setOnClickListener(::onDismissClick)
            goArshadButton.setOnClickListener(::onGuidingClick)
            goDalilButton.setOnClickListener(::onDalilClick)
            goStepCounterButton.setOnClickListener(::onStepCounterClick)
        }
        return binding.root
    }

    companion object {

        @JvmStatic
        fun show(activity: AppCompatActivity) {
            // Default 0 means a user who never saw the sheet starts below the cap.
            val launchTimesDataStoreItem = DataStoreItem(intPreferencesKey("alarbaeen.sheet.index.launch.times"), 0)
            val hijriDate = HijriDate()
            // step is the cap and oneStep the increment. Counter 0 shows the sheet and stores 1, 1
            // shows it and stores 2, and 2 shows nothing.
            val step = 2
            val oneStep = 1
            // only in the second hijri month, before day 25, and at most twice
            if (hijriDate.getMonth() == 2 && hijriDate.getDay() < 25) {
                val dataStore = CoreDataStore(activity)
                CoroutineScope(Dispatchers.IO).launch {
                    val counter = dataStore.getOnce(launchTimesDataStoreItem)
                    if (counter < step) {
                        // The counter is stored before the sheet is shown, so a show skipped by
                        // the check below still uses up one of the two launches.
                        dataStore.set(launchTimesDataStoreItem, counter + oneStep)
                        // Fragment transactions must run on the main thread, so only the read and
                        // write stay on IO.
                        withContext(Dispatchers.Main) {
                            val fragmentManager = activity.supportFragmentManager
                            // The activity may have saved its state or been destroyed while the IO
                            // work ran, and showing a fragment then would throw.
                            if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                                AlarbaeenIndexSheet().also {
                                    it.show(fragmentManager, it.tag)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
