/*
 * Shows a bottom sheet with step-counter statistics. It reads the stored starting location and
 * total steps on the IO dispatcher, then fills the city, distance and time fields on the main
 * thread. The share button closes the sheet and opens the share screen.
 */
package com.zenvetor.hqalarbaeen.steps_counter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.evnoza.ui.StepCounterStatsBinding
import com.zenvetor.hqalarbaeen.steps_counter.common.StepCounterDatastore
import com.zenvetor.hqalarbaeen.steps_counter.common.StepsFormatter
import com.zenvetor.hqalarbaeen.steps_counter.controllers.StepsCounterShareController
import com.zenvetor.hqalarbaeen.steps_counter.services.StepCounterService
import com.zenvetor.hqcore.location.UserLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StepsCounterStatsSheet : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the layout root has no container layout params.
        val binding = StepCounterStatsBinding.inflate(
            inflater
        )
        val datastore = StepCounterDatastore(requireContext())
        binding.shareStatsButton.setOnClickListener(::onShareClick)
        // The view is returned right away with empty fields, which are filled once the datastore
        // reads finish.
        CoroutineScope(Dispatchers.IO).launch {
            val startingLocation = UserLocation.fromJson(
                datastore.getOnce(
                    StepCounterDatastore.startingLocation
                )
            )
            val totalSteps = datastore.getOnce(StepCounterDatastore.totalSteps)
            withContext(Dispatchers.Main) {
                binding.startingPoint.text = startingLocation.city
                binding.distanceLabel.text = StepCounterService.formatDistance(totalSteps)
                // Integer division: 7,000 steps pass 100 to StepsFormatter.format, and 69 steps
                // pass 0.
                binding.time.text = StepsFormatter.format(totalSteps.toInt() / 70)
            }
        }
        return binding.root
    }

    private fun onShareClick(view: View) {
        // The sheet is closed before the share screen starts, so the share screen does not open on
        // top of it.
        dismiss()
        startActivity(Intent(
            requireContext(),
            StepsCounterShareController::class.java
        ))
    }

}
