/*
 * Shows a compass that points from the device's last known location toward a chosen destination,
 * and can switch to a camera-backed AR view when the phone is tilted up. onCreate builds the
 * destination list, starts the compass sensor and a tutorial, and either requests a location or
 * computes the bearing at once from the cached one. Each compass reading rotates the dial and
 * arrows by the difference between the stored bearing and the azimuth. When the AR view is active
 * and the phone stays within ten degrees of the target, a four-second countdown runs and then
 * shows a found overlay with the distance. The lifecycle callbacks pause, resume and release the
 * camera and sensor.
 */
package com.zenvetor.hqfeatures.qibla.controllers

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import anim.PropertyAnimator
import anim.PropertyHolder
import com.zenvetor.hqcore.common.CameraPreview
import com.zenvetor.hqcore.location.LocationHelper
import com.zenvetor.hqcore.location.LocationState
import com.zenvetor.hqcore.location.LocationStateListener
import com.zenvetor.hqcore.location.LocationStore
import com.zenvetor.hqcore.system.SensrosStatusActivity
import com.zenvetor.hqcore.theme.ThemedActivity
import databinding.ActivityQiblaBinding
import dialog.MessageDialog
import model.Destination
import picker.DirectionPickerDialog
import sensor.CompassSensor
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt
import common.R as CommonR
import qibla.R as QiblaR

class QiblaActivity : ThemedActivity(), LocationStateListener {

    /**
     * Handles each sensor reading. Readings are skipped until the tutorial ends and a bearing
     * exists. An accuracy of 1 is dropped, an accuracy of 0 only raises the calibration prompt,
     * and any other value drives the full display update.
     */
    private val compassListener: CompassSensor.Listener = object : CompassSensor.Listener {
        override fun onReading(results: CompassSensor.Reading) {
            if (tutorialVisible)
                return
            if (qiblaBearing == 0f)
                return

            val accuracy = results.accuracy
            val time = System.currentTimeMillis()

            // doSwitch is true whenever the clock has moved past the last AR update, so the AR
            // branch below runs on nearly every reading.
            val diffInMs = time - lastSwitchTime
            var doSwitch = false
            if (diffInMs > 0) {
                doSwitch = true
            }

            if (accuracy == 1) {
                // reading ignored
            } else if (accuracy == 0) {
                // calibrationShown keeps the calibration prompt to once per activity instance,
                // even though low-accuracy readings keep arriving.
                if (!calibrationShown) {
                    calibrationShown = true
                    showCalibrationDialog()
                }
                compassReady = true
            } else {
                // The camera check below runs only while compassReady is false, so resetting it
                // here lets the AR view open again once accuracy recovers.
                compassReady = false
                if (binding!!.locationLoading.visibility == View.VISIBLE) binding!!.locationLoading.visibility = View.GONE
                binding!!.locationResultText.text = String.format(
                    getString(CommonR.string.qibla_location_result),
                    resources.getString(locations[selectedIndex].nameRes),
                    Math.abs(qiblaBearing).toInt().toString()
                )
                animateRotation(binding!!.compassDial, lastDialRotation, Math.abs(qiblaBearing).toInt())
                lastDialRotation = Math.abs(qiblaBearing).toFloat()
                // A tilt of 1.5 or more is taken as the phone being raised, which asks for the
                // camera; any lower tilt tears the AR view down.
                if (results.tilt >= 1.5f) {
                    if (qiblaBearing != 0f && !compassReady)
                        requestCameraAccess()
                    else
                        stopArCamera()
                } else
                    stopArCamera()
                binding!!.directionText.text = String.format(
                    "%s\u00b0 %s",
                    abs(results.azimuth).toInt(), getDirectionName(abs(results.azimuth).toInt())
                )
                // bearing converted to radians, doubled
                val needsToRotate = abs(qiblaBearing).toDouble() / 57.29577951308232 * 2.0
                // The signed error in whole degrees. For example, a bearing of 120.4 and an
                // azimuth of 115.6 give 120 - 116 = 4, which falls inside the ±10 window and
                // starts the countdown.
                val calculatedBearing =
                    (qiblaBearing.roundToInt() - results.azimuth.roundToInt()).toFloat()
                if (doSwitch && arActive) {
                    lastSwitchTime = time
                    // The AR offset is the error times the doubled radian bearing. With a bearing
                    // of 90°, needsToRotate is about 3.14, so an error of 4 moves the surface by
                    // about 12.57.
                    binding!!.arSurface.updateRotation((calculatedBearing.toDouble() * needsToRotate).toFloat())
                    when {
                        // Leaving the ±10 window cancels any running countdown, resets its
                        // progress and shrinks the indicator to 0.4 scale. The shrink runs only if
                        // the indicator is still at full size, so it is not restarted on every
                        // reading.
                        calculatedBearing < -10 -> {
                            if (progressTimer != null) {
                                progressTimer!!.cancel()
                                progressTimer = null
                                binding!!.progressIndicator.setProgress(0f)
                            }
                            if (binding!!.progressIndicator.scaleX == 1f)
                                PropertyAnimator.ofHolders(
                                    binding!!.progressIndicator,
                                    PropertyHolder.ofFloat("scaleX", 0.4f),
                                    PropertyHolder.ofFloat("scaleY", 0.4f)
                                )
                                    .setDuration(100).start()
                        }
                        calculatedBearing > 10 -> {
                            if (progressTimer != null) {
                                progressTimer!!.cancel()
                                progressTimer = null
                                binding!!.progressIndicator.setProgress(0f)
                            }
                            if (binding!!.progressIndicator.scaleX == 1f)
                                PropertyAnimator.ofHolders(
                                    binding!!.progressIndicator,
                                    PropertyHolder.ofFloat("scaleX", 0.4f),
                                    PropertyHolder.ofFloat("scaleY", 0.4f)
                                )
                                    .setDuration(100).start()
                        }
                        else -> {
                            startCountdown()
                        }
                    }
                }

                // The dial, pointer and arrow share one angle, which is the bearing minus the
                // absolute azimuth. The stored arrowRotation becomes the start angle of the next
                // animation, so each update continues from where the last one ended.
                val rotationAngle = qiblaBearing.toInt() - (abs(results.azimuth).toInt())
                animateRotation(binding!!.compassImage, arrowRotation, rotationAngle)
                animateRotation(binding!!.pointerImage, arrowRotation, rotationAngle)
                animateRotation(binding!!.arrowImage, arrowRotation, rotationAngle)
                arrowRotation = rotationAngle.toFloat()

                // Outside AR, when the whole-degree azimuth equals the whole-degree bearing, the
                // phone vibrates if the stored hint time is earlier than now plus 290000 ms. The
                // stored time is then moved to that value.
                if (!arActive && abs(results.azimuth).toInt() == abs(qiblaBearing).toInt()) {
                    val nextHint = Calendar.getInstance().timeInMillis + 290000
                    if (nextHintTime < nextHint) {
                        vibrate2()
                        nextHintTime = nextHint
                    }
                }
            }
        }

        // Builds the no-sensor dialog only once and reshows it if it was dismissed. Both buttons
        // close this activity, and the secondary one first opens the sensor status screen.
        override fun onSensorUnavailable(compassStatus: Int) {
            if (noSensorDialog == null) {
                noSensorDialog = MessageDialog(this@QiblaActivity).apply {
                    image().visibility = View.GONE
                    title().visibility = View.GONE
                    message().text = this@QiblaActivity.resources.getString(CommonR.string.qibla_no_sensor_alert)
                    positiveButton().text = this@QiblaActivity.resources.getString(CommonR.string.ok)
                    negativeButton().text =
                        this@QiblaActivity.resources.getString(CommonR.string.qibla_action_sensor_status)
                    negativeButton().visibility = View.VISIBLE
                    negativeButton().setOnClickListener {
                        this@QiblaActivity.startActivity(
                            Intent(
                                this@QiblaActivity,
                                SensrosStatusActivity::class.java
                            )
                        )
                        this@QiblaActivity.finish()
                    }
                    positiveButton().setOnClickListener {
                        this@QiblaActivity.finish()
                    }
                    show()
                }
            } else if (!noSensorDialog!!.isShowing())
                noSensorDialog!!.show()
        }

    }

    /**
     * True after a reading with accuracy 0, and false after any reading that updates the display.
     * While it is true, camera access is not requested and AR does not start.
     */
    private var compassReady = false
    /**
     * The last end angles given to the dial and to the arrow views, used as start angles so the
     * rotations stay continuous.
     */
    private var lastDialRotation = 0f
    private var arrowRotation = 0f
    /**
     * Index into locations. Index 0 gets the qibla-specific found message.
     */
    private var selectedIndex: Int = 0
    /**
     * Time of the last AR surface update, compared with the current time on each reading.
     */
    private var lastSwitchTime: Long = 0
    private var binding: ActivityQiblaBinding? = null
    private var arCameraHelper: CameraPreview? = null
    private var locationHelper: LocationHelper? = null
    private var noSensorDialog: MessageDialog? = null
    private var orientationSensor: CompassSensor? = null
    private var calibrationShown = false
    private var calibrationDialog: MessageDialog? = null
    private var cameraDialog: MessageDialog? = null
    private var progressTimer: CountDownTimer? = null
    /**
     * True while the camera container is shown. It guards against starting or stopping the preview
     * twice and tells onResume and the permission callback whether to restart it.
     */
    private var arActive = false
    /**
     * Starts at construction time and is moved forward each time an alignment vibration fires.
     */
    private var nextHintTime: Long = Calendar.getInstance().timeInMillis
    /**
     * Stays true until the tutorial timer ends. Until then, compass readings and camera requests
     * are ignored.
     */
    private var tutorialVisible = true

    companion object {
        /**
         * Kept in the companion object, so the value is shared by every instance of this activity
         * and outlives any single one. Zero means no bearing has been computed, and the compass
         * listener skips readings while it is zero.
         */
        private var qiblaBearing = 0f
    }

    private var locations = mutableListOf<Destination>()

    /**
     * The fullscreen flag is cleared on every call, but the container, surface and preview are
     * torn down only when AR was active, so repeated calls from each low-tilt reading cost little.
     */
    private fun stopArCamera() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (arActive) {
            arActive = false
            binding!!.arContainer.visibility = View.GONE
            binding!!.arSurface.setRun(false)
            if (arCameraHelper != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    arCameraHelper!!.stopPreview()
            }
        }
    }

    /**
     * Builds the calibration prompt lazily on first use and reshows the same dialog on later calls
     * if it is not already visible.
     */
    private fun showCalibrationDialog() {
        if (calibrationDialog == null) {
            calibrationDialog = MessageDialog(this@QiblaActivity)
            calibrationDialog!!.image().visibility = View.VISIBLE
            calibrationDialog!!.image()
                .setBackgroundResource(QiblaR.drawable.compass_calibration)
            calibrationDialog!!.title().text =
                this@QiblaActivity.resources.getString(CommonR.string.qibla_move_phone_alert)
            calibrationDialog!!.message().text =
                this@QiblaActivity.resources.getString(CommonR.string.qibla_repeat_alert)
            calibrationDialog!!.positiveButton().text =
                this@QiblaActivity.resources.getString(android.R.string.ok)
            calibrationDialog!!.negativeButton().visibility = View.GONE
            calibrationDialog!!.positiveButton().setOnClickListener {
                calibrationDialog!!.dismiss()
            }
            calibrationDialog!!.show()
        } else if (!calibrationDialog!!.isShowing())
            calibrationDialog!!.show()
    }

    /**
     * Recomputes the bearing from the cached location to the selected destination and updates the
     * result text and dial. Without a cached location the bearing is left unchanged, but the
     * loading indicator is still hidden.
     */
    private fun refreshBearing() {
        sensorDialog?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
        }
        val currentLocation = LocationStore.instance()?.lastLocation()
        currentLocation?.let {
            val bearing = it.bearingTo(locations[selectedIndex].location)
            // Location.bearingTo returns degrees in -180..180, so this maps the value into 0..360.
            // For example, -45 becomes 315 and 30 stays 30.
            qiblaBearing = (bearing + 360) % 360
            // Posted to the UI thread because this method is also reached from location-state
            // callbacks.
            runOnUiThread {
                binding!!.locationResultText.text = String.format(
                    getString(CommonR.string.qibla_location_result),
                    resources.getString(locations[selectedIndex].nameRes),
                    Math.abs(qiblaBearing).toInt().toString()
                )
                animateRotation(binding!!.compassDial, lastDialRotation, Math.abs(qiblaBearing).toInt())
                lastDialRotation = Math.abs(qiblaBearing).toFloat()
            }
        }
        binding!!.locationLoading.visibility = View.GONE
    }

    private var sensorDialog: MessageDialog? = null
    /**
     * Shows the loading indicator while a fix is being searched for and hides it in every other
     * state. A found fix also recomputes the bearing right away.
     */
    override fun onLocationStateChanged(state: LocationState) {
        super.onLocationStateChanged(state)
        when (state) {
            LocationState.findingLocation -> {
                runOnUiThread { binding!!.locationLoading.visibility = View.VISIBLE }
            }
            LocationState.foundLocation -> {
                runOnUiThread { binding!!.locationLoading.visibility = View.GONE }
                refreshBearing()
            }
            else -> {
                runOnUiThread { binding!!.locationLoading.visibility = View.GONE }
            }
        }
    }

    /**
     * Gives one 50 ms pulse, picking the vibrator API that matches the running SDK level.
     */
    private fun vibrate2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(50)
        }
    }

    /**
     * Returns early while a timer exists, so in-window readings do not restart the countdown.
     * Because onFinish does not clear progressTimer, a new countdown starts only after an
     * out-of-window reading sets it back to null.
     */
    private fun startCountdown() {
        if (progressTimer != null) return
        // Grows the indicator back to full scale. The shrink branches in the compass listener
        // check for exactly this scale of 1.
        PropertyAnimator.ofHolders(
            binding!!.progressIndicator,
            PropertyHolder.ofFloat("scaleX", 1f),
            PropertyHolder.ofFloat("scaleY", 1f)
        ).apply {
            this.setDuration(250)
            this.start()
        }
        progressTimer = object : CountDownTimer(4000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress counts up as time runs down. With 3000 ms left, percent is 75, so the
                // indicator shows 25.
                val percent = ((millisUntilFinished.toFloat() / 4000) * 100)
                binding!!.progressIndicator.setProgress(100 - percent)
            }

            override fun onFinish() {
                vibrate2()
                runOnUiThread {
                    // The tag check makes sure the found overlay is added only once. A second
                    // finish while the overlay is still on screen adds nothing.
                    if (!this@QiblaActivity.findViewById<RelativeLayout>(QiblaR.id.qibla_prim_layout).findViewWithTag<View?>(
                            "found_layout"
                        ).let { if (it == null) return@let false; true }
                    ) {
                        val view = layoutInflater.inflate(
                            QiblaR.layout.qibla_ar_found_message_layout, null
                        ) as RelativeLayout
                        view.tag = "found_layout"
                        this@QiblaActivity.findViewById<RelativeLayout>(QiblaR.id.qibla_prim_layout)
                            .addView(view)
                        val title = view.findViewById<TextView>(QiblaR.id.qibla_found_alert)
                        val desc = view.findViewById<TextView>(QiblaR.id.qibla_found_alert_desc)
                        // Index 0 keeps the layout's own title and only fills in the distance.
                        // Other destinations put their name in both the title and the description.
                        if (selectedIndex == 0) {
                            desc.text = String.format(
                                resources.getString(CommonR.string.qibla_ar_found_destince_message),
                                computeDistanceKm().toString()
                            )
                        } else {
                            desc.text = String.format(
                                resources.getString(CommonR.string.direction_ar_found_destince_message),
                                resources.getString(locations[selectedIndex].nameRes),
                                computeDistanceKm().toString()
                            )
                            title.text = String.format(
                                resources.getString(CommonR.string.direction_ar_found_message),
                                resources.getString(locations[selectedIndex].nameRes)
                            )
                        }
                        val share = view.findViewById<Button>(QiblaR.id.share_qibla)
                        val cancel = view.findViewById<Button>(QiblaR.id.cancle_qibla)
                        share.setOnClickListener {
                            val sendIntent: Intent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(
                                    Intent.EXTRA_TITLE,
                                    this@QiblaActivity.resources.getString(CommonR.string.compass_qibla)
                                )
                                // Shares plain text that combines the formatted distance message
                                // and a fixed share line, through the system send chooser flow.
                                putExtra(
                                    Intent.EXTRA_TEXT,
                                    """
     ${
                                        String.format(
                                            resources.getString(
                                                CommonR.string.qibla_ar_found_destince_share_message
                                            ), computeDistanceKm().toString()
                                        )
                                    }
     https://share.example/qibla
     """.trimIndent()
                                )
                                type = "text/plain"
                            }
                            this@QiblaActivity.startActivity(sendIntent)
                        }
                        // Removing the overlay clears the tag match, so a later countdown can show
                        // it again.
                        cancel.setOnClickListener {
                            this@QiblaActivity.findViewById<RelativeLayout>(QiblaR.id.qibla_prim_layout)
                                .removeView(view)
                        }
                    }
                }
            }
        }.start()
    }

    /**
     * Rotates the view about its centre from oldRotation to newRotation over 10 ms. fillAfter
     * keeps the final angle after the animation ends, which is why callers track the previous end
     * angle themselves.
     */
    private fun animateRotation(view: View?, oldRotation: Float, newRotation: Int) {
        val animation: Animation = RotateAnimation(
            oldRotation, newRotation.toFloat(),
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 10
        animation.fillAfter = true
        view!!.startAnimation(animation)
    }

    /**
     * Converts Location.distanceTo metres to rounded kilometres, so 1234567 m gives 1235. It
     * returns 0 when no location is cached.
     */
    private fun computeDistanceKm(): Int {
        val currentLocation = LocationStore.instance()?.lastLocation()
        var result = 0
        currentLocation?.let {
            result =
                (it.distanceTo(locations[selectedIndex].location) / 1000).roundToInt()
        }
        return result
    }

    /**
     * Without camera permission it shows an explanation dialog, built only on the first call,
     * whose OK button asks for the permission with code 108. Once permission is held, it turns on
     * fullscreen and opens the AR container, unless the tutorial is still showing or the compass
     * is flagged as needing calibration.
     */
    private fun requestCameraAccess() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            if (cameraDialog == null) {
                cameraDialog = MessageDialog(this).also {
                    it.image().visibility = View.GONE
                    it.title()
                        .text =
                        this@QiblaActivity.resources.getString(CommonR.string.qibla_ar_enable_camera_title)
                    it.message()
                        .text =
                        this@QiblaActivity.resources.getString(CommonR.string.qibla_ar_enable_camera_caption)
                    it.positiveButton().text =
                        this@QiblaActivity.resources.getString(android.R.string.ok)
                    it.negativeButton().text = this@QiblaActivity.resources.getString(CommonR.string.action_cancel)
                    it.negativeButton().visibility = View.VISIBLE

                    it.negativeButton().setOnClickListener { _: View ->
                        it.dismiss()
                    }
                    it.positiveButton().setOnClickListener { _: View ->
                        it.dismiss()
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 108)
                    }
                    it.show()
                }
            }
            return
        }
        // Fullscreen is set only past this point, so stopArCamera's flag clearing pairs with this
        // call.
        if (tutorialVisible || compassReady) {
            return
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (!arActive) {
            if (arCameraHelper != null) {
                // arActive is set before the delayed start, so readings that arrive during the 100
                // ms wait do not schedule a second start.
                arActive = true
                binding!!.arContainer.visibility = View.VISIBLE
                binding!!.arContainer.postDelayed({
                    binding!!.arSurface.setRun(true)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        arCameraHelper!!.startPreview()
                }, 100)
            }
        }
    }

    /**
     * Eight compass-point names, ordered clockwise from north in 45° steps, as getDirectionName
     * expects.
     */
    private var directionNames: List<String> = ArrayList()

    /**
     * The order sets the indices the picker and selectedIndex use. Index 0 must stay the qibla
     * entry because startCountdown treats that index specially.
     */
    private fun populateLocations() {
        locations.add(Destination(CommonR.string.compass_qibla, 39.81667, 21.41667))
        locations.add(Destination(CommonR.string.qibla_karbala, 44.0341805, 32.6166635))
        locations.add(Destination(CommonR.string.qibla_najaf, 44.3125934, 31.9956919))
        locations.add(Destination(CommonR.string.qibla_kadhmia, 44.1779362, 33.3138492))
        locations.add(Destination(CommonR.string.qibla_madina, 39.5604293, 24.5246539))
        locations.add(Destination(CommonR.string.qibla_syria, 36.3386397, 33.4443608))
        locations.add(Destination(CommonR.string.qibla_riza, 59.613356, 36.2878476))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the status bar a fixed colour on SDK levels that allow setting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = Color.parseColor("#4de0ff")
            }
        }
        // The action bar overlays the content and is given an empty background.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        if (supportActionBar != null) {
            val drawable: Drawable? = ContextCompat.getDrawable(this, CommonR.drawable.empty_bg)
            supportActionBar!!.apply {
                u(drawable)
                F("")
                D(CommonR.drawable.empty_bg)
                x(true)
            }
        }
        binding = ActivityQiblaBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        populateLocations()
        directionNames = arrayOf(
            resources.getString(CommonR.string.dir_north),
            resources.getString(CommonR.string.dir_northeast),
            resources.getString(CommonR.string.dir_east),
            resources.getString(CommonR.string.dir_southeast),
            resources.getString(CommonR.string.dir_south),
            resources.getString(CommonR.string.dir_southwest),
            resources.getString(CommonR.string.dir_west),
            resources.getString(CommonR.string.dir_northwest)

        ).toList()
        calibrationShown = false
        binding!!.arContainer.visibility = View.GONE
        // A looping translationY animation that keeps the arrow image bobbing.
        PropertyAnimator.ofHolders(binding!!.arrowImage, PropertyHolder.ofFloat("translationY", 20f)).apply {
            setDuration(400)
            setRepeatCount(-1)
            setRepeatMode(2)
            start()
        }
        // Lets the AR surface's onDraw run, because Android skips drawing for views that keep the
        // will-not-draw flag.
        binding!!.arSurface.setWillNotDraw(false)
        orientationSensor =
            CompassSensor(this)
        orientationSensor?.setListener(compassListener)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // If the CameraPreview constructor throws VerifyError, arCameraHelper stays null, and
            // every camera call in this class checks for null first.
            try {
                arCameraHelper =
                    CameraPreview(
                        this,
                        findViewById<FrameLayout>(QiblaR.id.ar_camera)
                    )
                arCameraHelper!!.prepare()
            } catch (e: java.lang.VerifyError) {
                e.printStackTrace()
            }
        }
        startTutorial()
        // With no cached fix, the location helper reports back through onLocationStateChanged.
        // Otherwise the bearing is computed right away.
        if (LocationStore.instance()?.lastLocation() == null) {
            locationHelper = LocationHelper.create(this, this)
            locationHelper?.requestLocation(this)
        } else {
            refreshBearing()
        }
    }

    /**
     * Maps degrees to one of eight 45° sectors using integer division. For example, 200 % 360 / 45
     * = 4 gives the south name. The listener passes absolute values, so the index stays in 0..7,
     * and an out-of-range index falls back to an empty name.
     */
    fun getDirectionName(degrees: Int): String {
        var name = ""
        try {
            name =
                directionNames[floor((degrees % 360 / 45).toDouble()).toInt()]
        } catch (ignored: ArrayIndexOutOfBoundsException) {

        }
        return name
    }

    override fun onLocationChanged(location: Location) {

    }

    /**
     * Sways the phone image for 4000 ms, then clears tutorialVisible so readings and camera
     * requests take effect. It also fades the tutorial box up and out and fades in the main
     * content.
     */
    fun startTutorial() {
        val imgView = findViewById<ImageView>(QiblaR.id.phone_tut_image)
        val descText = findViewById<TextView>(QiblaR.id.qibla_tut_desc)
        val animation = PropertyAnimator.ofHolders(
            imgView,
            PropertyHolder.ofFloat("translationX", -480f),
            PropertyHolder.ofFloat("rotation", -15f, 15f)
        )
        animation.setDuration(2200)
        animation.setRepeatCount(-1)
        animation.setRepeatMode(2)
        animation.start()
        imgView.postDelayed({
            tutorialVisible = false
            animation.stop()
            findViewById<View>(QiblaR.id.qibla_tutorial_box).animate().alpha(0f).setDuration(300)
                .translationY(-10f).setListener(TutorialAnimatorListener(this))
                .start()
            findViewById<View>(QiblaR.id.qibla_things_box).visibility = View.VISIBLE
            findViewById<View>(QiblaR.id.qibla_things_box).animate().alpha(1f).setDuration(600)
                .start()
        }, 4000)
    }

    /**
     * Once the fade ends, the tutorial box is set to GONE so the invisible view no longer takes up
     * layout space.
     */
    private class TutorialAnimatorListener(private val activity: QiblaActivity) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            activity.findViewById<View>(QiblaR.id.qibla_tutorial_box).visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(QiblaR.menu.qibla_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home closes the screen. The direction item opens a picker preset to the current index.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        } else if (id == QiblaR.id.change_direction) {
            val picker = DirectionPickerDialog()
            picker.setSelectedIndex(selectedIndex)
            picker.setListener(object : DirectionPickerDialog.Listener {
                override fun onSelected(index: Int) {
                    // The text is first refreshed with the previous bearing and the new name, and
                    // refreshBearing then recomputes the bearing for the new destination from the
                    // cached location.
                    selectedIndex = index
                    binding!!.locationResultText.text = String.format(
                        getString(CommonR.string.qibla_location_result),
                        resources.getString(locations[selectedIndex].nameRes),
                        Math.abs(qiblaBearing).toInt().toString()
                    )
                    refreshBearing()
                }
            })
            picker.setItems(locations)
            picker.N2(supportFragmentManager, picker.tag)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pauses the camera and stops the sensor while the activity is off screen. onResume starts
     * them again.
     */
    override fun onPause() {
        super.onPause()
        if (arCameraHelper != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                arCameraHelper!!.pause()
        }
        orientationSensor?.stop()
    }

    /**
     * Location permission results go on to the location helper. Request code 108 is the camera
     * request made in requestCameraAccess, and granting it restarts the surface and preview only
     * if AR was already opened.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationHelper?.let {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        if (requestCode == 108 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (arCameraHelper != null && arActive) {
                binding!!.arSurface.setRun(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    arCameraHelper!!.startPreview()
            }
        }
    }

    /**
     * Restarts the sensor and resumes the camera. The preview and AR surface are restarted only
     * when AR was active before the pause.
     */
    override fun onResume() {
        super.onResume()
        orientationSensor?.start(this)
        if (arCameraHelper != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                arCameraHelper!!.resume()
        }
        if (arCameraHelper != null && arActive) {
            binding!!.arSurface.setRun(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                arCameraHelper!!.startPreview()
        }
    }

    /**
     * The camera is released on stop and again on destroy, so the helper is let go whether or not
     * the activity is destroyed afterward.
     */
    override fun onStop() {
        super.onStop()
        if (arCameraHelper != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                arCameraHelper!!.release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (arCameraHelper != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                arCameraHelper!!.release()
        }
    }
}
