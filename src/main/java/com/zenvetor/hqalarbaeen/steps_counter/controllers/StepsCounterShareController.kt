/*
 * Shows a shareable summary of the step counter and sends it as an image. onCreate sets the
 * kilometre distance from the live location to StepCounterService.imamLocation at once. It then
 * reads the starting location and total steps from StepCounterDatastore on an IO coroutine and
 * fills the labels and progress bar on the main thread. The share button runs shareScreenshot,
 * which renders postShotLayout through captureView, stores the bitmap in MediaStore and opens a
 * share chooser.
 */
package com.zenvetor.hqalarbaeen.steps_counter.controllers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import app.evnoza.ui.StepCounterShareBinding
import app.base.BaseActivity
import com.zenvetor.hqalarbaeen.steps_counter.common.StepCounterDatastore
import com.zenvetor.hqalarbaeen.steps_counter.common.StepsFormatter
import com.zenvetor.hqalarbaeen.steps_counter.services.StepCounterService
import com.zenvetor.hqcore.location.LiveLocation
import com.zenvetor.hqcore.location.UserLocation
import androidx.core.app.ShareCompat
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class StepsCounterShareController: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dataStore = StepCounterDatastore(this)
        val binding = StepCounterShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If LiveLocation or its location is null, the block is skipped and toImamDistance keeps
        // its inflated text.
        LiveLocation.getInstance()?.location?.apply {
            // Location.distanceTo returns meters, so dividing by 1000 gives kilometres: 12,345 m
            // becomes 12.345 and rounds to 12.
            val distanceMeters = distanceTo(StepCounterService.imamLocation) / 1000
            val distanceMetersRounded = distanceMeters.roundToInt()
            binding.toImamDistance.text = String.format(
                Locale.getDefault(),
                "%d \u0643\u0645 \u0644\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u0645\u0631\u0642\u062f \u0627\u0644\u0625\u0645\u0627\u0645 \u0627\u0644\u062d\u0633\u064a\u0646 \u0639\u0644\u064a\u0647 \u0627\u0644\u0633\u0644\u0627\u0645",
                distanceMetersRounded
            )
        }

        // DataStore reads run here off the main thread, and views are touched only inside
        // withContext(Dispatchers.Main).
        CoroutineScope(Dispatchers.IO).launch {
            val startingLocation = UserLocation.fromJson(dataStore.getOnce(StepCounterDatastore.startingLocation))
            val step = dataStore.getOnce(StepCounterDatastore.totalSteps)
            val distanceMeters = startingLocation.toLocation().distanceTo(StepCounterService.imamLocation)
            val distanceMetersRounded = distanceMeters.roundToInt()

            withContext(Dispatchers.Main) {
                binding.startingPoint.text = startingLocation.city
                // A total of 12345 shows as 12,345 with the default locale's grouping, and a
                // negative total shows a dash.
                binding.totalSteps.text = if (step >= 0) String.format(Locale.getDefault(), "%,d", step) else "-"
                binding.distanceLabel.text = StepCounterService.formatDistance(step)
                // Integer division by 70: 7,000 steps pass 100 to the formatter and 69 steps pass
                // 0.
                binding.time.text = StepsFormatter.format((step.toInt()) / 70)
                // Here the distance stays in meters: 4,140 m over 0.414 gives a maximum of 10,000.
                // The raw step total is set as progress, and ProgressBar clamps it to the maximum.
                binding.progressBar.max = (distanceMetersRounded / 0.414).roundToInt()
                binding.progressBar.progress = step.toInt()
            }
        }

        binding.shareStepsButton.setOnClickListener {
            shareScreenshot(binding, this@StepsCounterShareController, it)
        }
    }

    /**
     * Paints the view's background, or white when it has none, and then the view itself into a new
     * ARGB_8888 bitmap. Bitmap.createBitmap rejects a zero size, so call this after layout.
     */
    fun captureView(view: View, height: Int, width: Int): Bitmap {
        // Create a bitmap with the
        // height and width
        val screenShot = Bitmap.createBitmap(
            width, height,
            Bitmap.Config.ARGB_8888
        )

        // Bind a canvas to it
        val canvas = Canvas(screenShot)

        // Get the view's background
        val bgDrawable = view.background
        if (bgDrawable != null) {

            // Has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas)
        } else {

            // Does not have background drawable, then draw
            // white background on the canvas
            canvas.drawColor(Color.WHITE)
        }
        // Draw the view on the canvas
        view.draw(canvas)

        return screenShot
    }


    /**
     * The button is hidden and the scrollbar disabled only for the capture, so neither shows in
     * the image, and then both are restored.
     */
    fun shareScreenshot(binding: StepCounterShareBinding, context: StepsCounterShareController, it: View) {
        binding.shareStepsButton.visibility = View.GONE
        binding.postShotLayout.isVerticalScrollBarEnabled = false
        binding.postShotLayout.isDrawingCacheEnabled = true

        val bitmap = context.captureView(
            binding.postShotLayout,
            binding.postShotLayout.height,
            binding.postShotLayout.width
        )

        binding.postShotLayout.isDrawingCacheEnabled = false
        binding.postShotLayout.isVerticalScrollBarEnabled = true
        binding.shareStepsButton.visibility = View.VISIBLE
        // Returns the stored image's content URI as a string, or null if the insert fails, in
        // which case nothing is shared.
        val path = MediaStore.Images.Media.insertImage(
            context.contentResolver,
            bitmap,
            "imskiah.png",
            null
        )
        if (path != null) {
            val str = Uri.parse(path)
            ShareCompat.IntentBuilder(context).setType("image/*").setStream(str)
                .setChooserTitle("\u0639\u062f\u0627\u062f \u0627\u0644\u0631\u0643\u0639").startChooser()
        }
    }
}
