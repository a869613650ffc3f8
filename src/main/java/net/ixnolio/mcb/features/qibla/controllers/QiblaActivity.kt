/*
 * Shows the direction from the phone's location to a chosen place and turns compass views to match
 * the device heading, with a camera overlay when the phone is raised. The bearing comes from
 * updateQiblaBearing and is stored in the shared qiblaBearing. That method runs at once when a
 * location is already known, or later from onStateChanged once the location service reports one.
 * Orientation readings go to SensorResultListener, which rotates the dial and arrows, starts or
 * stops AR through promptCameraOrStartAr and stopAr, and drives runCountdown, which adds a result
 * panel after 4000 ms on target. Lifecycle methods start and stop the sensor and camera in pairs,
 * and each alert dialog built here is created once and reused.
 */
package net.ixnolio.mcb.features.qibla.controllers

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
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
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import app.base.BaseActivity
import com.zenvetor.hqcore.common.ArCamera
import com.zenvetor.hqcore.location.CoreLocationService
import com.zenvetor.hqcore.location.LiveLocation
import com.zenvetor.hqcore.location.LocationCallback
import com.zenvetor.hqcore.location.LocationState
import app.core.AppUtils
import app.databinding.QiblaActivityBinding
import app.calendar.events.QiblaLocation
import net.ixnolio.mcb.R
import net.ixnolio.mcb.settings.SensrosStatusActivity
import net.ixnolio.mcb.util.QiblaArSurfaceView
import net.ixnolio.mcb.views.components.OptionsBottomSheet
import app.utils.OrientationSensor
import app.ui.AlertDialogView
import kotlin.math.roundToInt
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.floor

class QiblaActivity : BaseActivity(), LocationCallback {

    /**
     * Keeps the calibration dialog to one opening per onCreate, which resets it.
     */
    private var calibrationShown            = false
    /**
     * Last angle applied to the three arrow views; each RotateAnimation starts from it, so the
     * next reading continues from where the previous one ended.
     */
    private var arrowRotation               = 0f
    private var locationOverlay:  AlertDialogView? = null
    private var calibrationOverlay: AlertDialogView? = null
    private var cameraPermissionOverlay: AlertDialogView? = null
    private var lastUpdateTime              = 0L
    private var sensorAlertOverlay: AlertDialogView? = null
    private var arRunning                   = false
    /**
     * Index into cities of the destination in use; index 0 gets its own wording in runCountdown.
     */
    private var selectedIndex               = 0
    private var arCamera:         ArCamera?  = null
    private var orientationSensor: OrientationSensor?             = null
    /**
     * Cleared before each fully processed reading; promptCameraOrStartAr starts AR only while it
     * is false.
     */
    private var orientationAccurate         = false
    private var locationClient: CoreLocationService? = null
    private lateinit var viewBinding: QiblaActivityBinding
    private var progressTimer: CountDownTimer? = null
    /**
     * Starts at the creation time, so the first alignment match vibrates right away; afterwards it
     * holds the earliest time the next alignment vibration may fire.
     */
    private var nextAlertTime               = Calendar.getInstance().timeInMillis
    /**
     * True until the tutorial timer in setupTutorial fires; the sensor listener ignores every
     * reading until then.
     */
    private var showTutorial                = true
    private val cities                      = mutableListOf<QiblaLocation>()
    private val sensorListener              = SensorResultListener()
    /**
     * Eight names clockwise from north, one per 45-degree sector, filled in onCreate and read by
     * getDirectionName.
     */
    private var directionNames: List<String> = emptyList()
    /**
     * Last angle applied to the dial, used as the start of its next rotation.
     */
    private var dialRotation                = 0f

    companion object {
        /**
         * Bearing in degrees from 0 up to 360 toward the selected place, written by
         * updateQiblaBearing. 0 is also its value before any location is known, and readings are
         * skipped while it is 0. Because it sits in the companion, every instance of this activity
         * shares it.
         */
        var qiblaBearing = 0f
    }

    /**
     * Turns each orientation reading into view rotations, AR on/off decisions, countdown progress
     * and an alignment vibration.
     */
    inner class SensorResultListener : OrientationSensor.OrientationListener {

        override fun onOrientationChanged(orientation: OrientationSensor.OrientationData) {
            if (!showTutorial) {
                if (qiblaBearing == 0f) return
                val now = System.currentTimeMillis()
                // Accuracy 1 drops the reading. Accuracy 0 shows the calibration prompt once and
                // sets orientationAccurate. Any other value runs the full update below.
                when (orientation.accuracy) {
                    1 -> return
                    // Unreliable readings: ask the user to calibrate once
                    0 -> {
                        if (!calibrationShown) {
                            calibrationShown = true
                            showCalibration()
                        }
                        orientationAccurate = true
                    }
                    else -> {
                        orientationAccurate = false
                        if (viewBinding.locationLoading.visibility == View.VISIBLE) {
                            viewBinding.locationLoading.visibility = View.GONE
                        }
                        // Refreshes the label on every reading with the selected city name and the
                        // bearing cut to whole degrees.
                        viewBinding.qiblaLocationLabel.text = String.format(
                            getString(R.string.qibla_location_result),
                            resources.getString(cities[selectedIndex].locationId),
                            abs(qiblaBearing).toInt().toString()
                        )
                        animateRotation(viewBinding.qiblaFrame, dialRotation, abs(qiblaBearing).toInt())
                        dialRotation = abs(qiblaBearing)

                        // AR opens once pitch reaches 1.5 or more while a bearing exists; below
                        // that, stopAr is called on every reading.
                        if (orientation.pitch >= 1.5 && qiblaBearing != 0f && !orientationAccurate) {
                            promptCameraOrStartAr()
                        } else {
                            stopAr()
                        }

                        // Shows the heading in whole degrees plus its sector name; for example,
                        // azimuth 100.7 gives 100 followed by the third name in directionNames.
                        viewBinding.qiblaDegree.text = String.format(
                            "%s° %s",
                            abs(orientation.azimuth).toInt(),
                            getDirectionName(abs(orientation.azimuth).toInt())
                        )

                        // Bearing in radians, doubled, used to scale the AR heading offset
                        val arFov = abs(qiblaBearing) / 57.29577951308232 * 2.0
                        // Signed shortest turn from heading to bearing, both rounded. Example:
                        // bearing 350 and azimuth 10 give 340, which is folded to -20, that is 20
                        // degrees the other way.
                        var diff  = (qiblaBearing.roundToInt() - orientation.azimuth.roundToInt()).toFloat()
                        if (diff > 180) diff -= 360f else if (diff < -180) diff += 360f

                        // Passes when at least one millisecond has passed since the last AR update
                        // and AR is active.
                        if (now - lastUpdateTime > 0 && arRunning) {
                            lastUpdateTime = now
                            // The overlay offset is the wrapped difference times the arFov factor,
                            // so the same difference shifts it further when the bearing is larger.
                            viewBinding.qiblaArSurface.setHeading((diff * arFov).toFloat())
                            when {
                                // More than 10 degrees off: any running countdown is dropped and
                                // its progress cleared, and the bar shrinks to 0.4 scale. The
                                // scaleX check keeps the shrink from restarting on every reading.
                                diff < -10 -> {
                                    progressTimer?.let { timer ->
                                        timer.cancel(); progressTimer = null
                                        viewBinding.arProgressBar.setProgress(0f)
                                    }
                                    if (viewBinding.arProgressBar.scaleX == 1f) {
                                        ObjectAnimator.ofPropertyValuesHolder(viewBinding.arProgressBar,
                                            PropertyValuesHolder.ofFloat("scaleX", 0.4f),
                                            PropertyValuesHolder.ofFloat("scaleY", 0.4f)
                                        ).apply { setDuration(100); start() }
                                    }
                                }
                                // Same handling for the other side of the target.
                                diff > 10 -> {
                                    progressTimer?.let { timer ->
                                        timer.cancel(); progressTimer = null
                                        viewBinding.arProgressBar.setProgress(0f)
                                    }
                                    if (viewBinding.arProgressBar.scaleX == 1f) {
                                        ObjectAnimator.ofPropertyValuesHolder(viewBinding.arProgressBar,
                                            PropertyValuesHolder.ofFloat("scaleX", 0.4f),
                                            PropertyValuesHolder.ofFloat("scaleY", 0.4f)
                                        ).apply { setDuration(100); start() }
                                    }
                                }
                                else -> runCountdown()
                            }
                        }

                        // Arrow angle on screen is the bearing minus the heading. For example,
                        // bearing 135 and azimuth 90 turn the arrows 45 degrees. Unlike diff it is
                        // not wrapped, so it can range from -359 to 359.
                        val compassAngle = qiblaBearing.toInt() - abs(orientation.azimuth).toInt()
                        animateRotation(viewBinding.azmothView,        arrowRotation, compassAngle)
                        animateRotation(viewBinding.qiblaMiniCompass,  arrowRotation, compassAngle)
                        animateRotation(viewBinding.arQiblaArrowFrame, arrowRotation, compassAngle)
                        arrowRotation = compassAngle.toFloat()

                        // Outside AR, vibrates when the whole-degree heading equals the
                        // whole-degree bearing.
                        if (!arRunning && abs(orientation.azimuth).toInt() == abs(qiblaBearing).toInt()) {
                            val next = Calendar.getInstance().timeInMillis + 290000L
                            // next - 290000 is the current time, so this fires only once the
                            // stored time has been reached, then moves it 290000 ms ahead; matches
                            // inside that window stay silent.
                            if (nextAlertTime <= next - 290000L) {
                                vibrate()
                                nextAlertTime = next
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds the no-sensor dialog once and reuses it, and a call while it is showing does
         * nothing. Both buttons finish this activity; the negative one first opens the sensor
         * status screen.
         */
        override fun onFailure(errorCode: Int) {
            if (sensorAlertOverlay == null) {
                sensorAlertOverlay = AlertDialogView(this@QiblaActivity)
                sensorAlertOverlay?.iconView?.visibility = View.GONE
                sensorAlertOverlay?.titleView?.visibility = View.GONE
                sensorAlertOverlay?.messageView?.text =
                    resources.getString(R.string.qibla_no_sensor_alert)
                sensorAlertOverlay?.positiveButton?.text =
                    resources.getString(R.string.ok)
                sensorAlertOverlay?.negativeButton?.text =
                    resources.getString(R.string.qibla_action_sensor_status)
                sensorAlertOverlay?.negativeButton?.visibility = View.VISIBLE
                sensorAlertOverlay?.negativeButton?.setOnClickListener {
                    startActivity(Intent(this@QiblaActivity, SensrosStatusActivity::class.java))
                    this@QiblaActivity.finish()
                }
                sensorAlertOverlay?.positiveButton?.setOnClickListener {
                    this@QiblaActivity.finish()
                }
            } else if (sensorAlertOverlay!!.isShowing) {
                return
            }
            sensorAlertOverlay!!.show()
        }
    }

    /**
     * Sets up in order: window styling, content, text lists, animations, sensor and camera,
     * tutorial, then location. The sensor is only created here; onResume starts it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = Color.parseColor("#4de0ff")
            }
        }

        // Window features must be requested before setContentView, so this comes before the
        // inflation below.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        supportActionBar?.apply {
            setBackgroundDrawable(ContextCompat.getDrawable(this@QiblaActivity, R.drawable.empty_bg))
            title = ""
            setHomeAsUpIndicator(R.drawable.empty_bg)
            setDisplayHomeAsUpEnabled(true)
        }

        viewBinding = QiblaActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Records a view event and increments a usage counter.
        AppUtils.logAnalyticsEvent(this, "qibla", "view", "القبلة")
        AppUtils.incrementCounter(this, "TotalQibla")

        // Must run before anything reads cities through selectedIndex.
        addCities()
        directionNames = listOf(
            resources.getString(R.string.dir_north),
            resources.getString(R.string.dir_northeast),
            resources.getString(R.string.dir_east),
            resources.getString(R.string.dir_southeast),
            resources.getString(R.string.dir_south),
            resources.getString(R.string.dir_southwest),
            resources.getString(R.string.dir_west),
            resources.getString(R.string.dir_northwest)
        )

        calibrationShown = false
        viewBinding.arLayout.visibility = View.GONE

        // Endless bob of the AR arrow, 20 px over 400 ms, reversing each cycle; nothing here
        // cancels it.
        ObjectAnimator.ofPropertyValuesHolder(viewBinding.arQiblaArrowFrame, PropertyValuesHolder.ofFloat("translationY", 20f)).apply {
            setDuration(400)
            setRepeatCount(ValueAnimator.INFINITE)
            setRepeatMode(ValueAnimator.REVERSE)
            start()
        }

        // Lets the surface's onDraw run.
        viewBinding.qiblaArSurface.setWillNotDraw(false)

        orientationSensor = OrientationSensor(this).apply {
            setListener(sensorListener)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // If the constructor throws VerifyError, arCamera stays null and every AR path
                // skips the camera. Below Lollipop it is never created.
                arCamera = ArCamera(
                    this, findViewById<FrameLayout>(R.id.ar_camera)
                )
                arCamera?.initialize()
            } catch (e: VerifyError) {
                e.printStackTrace()
            }
        }

        setupTutorial()

        // An already known location is used at once. Otherwise location updates start, and
        // onStateChanged calls updateQiblaBearing when one is found.
        if (LiveLocation.getOrCreateInstance()?.location == null) {
            locationClient = CoreLocationService.create(this, this)
            locationClient?.startLocationUpdates(this)
        } else {
            updateQiblaBearing()
        }
    }

    /**
     * Rotates the view about its centre from the stored angle to the new one over 10 ms. fillAfter
     * holds the end angle after the animation, since the view's own rotation is not changed.
     * Callers store the target as the next start.
     */
    fun animateRotation(view: View, from: Float, to: Int) {
        RotateAnimation(from, to.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration    = 10
            fillAfter   = true
        }.also { view.startAnimation(it) }
    }

    /**
     * Distance in whole kilometres from the phone to the selected city, or 0 with no location yet.
     * Example: 1,234,567 m gives 1234.567, which rounds to 1235.
     */
    fun computeDistanceKm(): Int {
        val phoneLoc = LiveLocation.getOrCreateInstance()?.location ?: return 0
        return (phoneLoc.distanceTo(cities[selectedIndex].toLocation()) / 1000).roundToInt()
    }

    /**
     * Maps degrees to one of eight names by integer division: 100 % 360 / 45 is 2, the third
     * entry. Each sector starts at a multiple of 45, so 0 to 44 gives the first name and 45 to 89
     * the second.
     */
    fun getDirectionName(degree: Int): String = try {
        directionNames[floor((degree % 360 / 45).toDouble()).toInt()]
    } catch (e: ArrayIndexOutOfBoundsException) {
        ""
    }

    /**
     * The order fixes the indexes used by selectedIndex and shown in OptionsBottomSheet; entry 0
     * is the default target.
     */
    fun addCities() {
        cities.add(QiblaLocation(R.string.compass_qibla,      39.81667,    21.41667))
        cities.add(QiblaLocation(R.string.qibla_karbala,      44.0341805,  32.6166635))
        cities.add(QiblaLocation(R.string.qibla_najaf,        44.3125934,  31.9956919))
        cities.add(QiblaLocation(R.string.qibla_kadhmia,      44.1779362,  33.3138492))
        cities.add(QiblaLocation(R.string.qibla_madina,       39.5604293,  24.5246539))
        cities.add(QiblaLocation(R.string.qibla_syria,        36.3386397,  33.4443608))
        cities.add(QiblaLocation(R.string.qibla_riza,         59.613356,   36.2878476))
    }

    override fun onLocationFound(location: Location?) {}

    /**
     * Switches the loading indicator on the UI thread; on foundLocation it also recomputes the
     * bearing.
     */
    override fun onStateChanged(state: LocationState) {
        super.onStateChanged(state)
        when (state) {
            LocationState.foundLocation   -> {
                runOnUiThread { viewBinding.locationLoading.visibility = View.GONE }
                updateQiblaBearing()
            }
            LocationState.findingLocation -> {
                runOnUiThread { viewBinding.locationLoading.visibility = View.VISIBLE }
            }
            else -> {
                runOnUiThread { viewBinding.locationLoading.visibility = View.GONE }
            }
        }
    }

    /**
     * Plays the tutorial for 4000 ms, then hides it and fades in the main controls. Clearing
     * showTutorial at that point is what lets sensor processing and AR begin.
     */
    fun setupTutorial() {
        val phoneImage  = findViewById<ImageView>(R.id.phone_tut_image)
        val tutText     = findViewById<TextView>(R.id.qibla_tut_desc)

        // The phone image slides to -480 px while swinging between -15 and 15 degrees, reversing
        // every 2200 ms until cancelled.
        val phoneAnim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            phoneImage,
            PropertyValuesHolder.ofFloat("translationX", -480f),
            PropertyValuesHolder.ofFloat("rotation", -15f, 15f)
        ).apply {
            setDuration(2200)
            setRepeatCount(ValueAnimator.INFINITE)
            setRepeatMode(ValueAnimator.REVERSE)
            start()
        }

        phoneImage.postDelayed({
            showTutorial = false
            phoneAnim.cancel()
            // Fades and lifts the box; TutorialAnimatorListener then sets it GONE so it stops
            // taking layout space.
            findViewById<View>(R.id.qibla_tutorial_box)
                .animate()
                .alpha(0f)
                .setDuration(300)
                .translationY(-10f)
                .setListener(TutorialAnimatorListener(this))
                .start()
            // Made visible before the fade so the alpha animation has something to show.
            findViewById<View>(R.id.qibla_things_box).visibility = View.VISIBLE
            findViewById<View>(R.id.qibla_things_box)
                .animate()
                .alpha(1f)
                .setDuration(600)
                .start()
        }, 4000)
    }

    /**
     * Follows the same pattern as the sensor alert: built once, reused, and not shown again while
     * open; OK only dismisses it.
     */
    fun showCalibration() {
        if (calibrationOverlay == null) {
            calibrationOverlay = AlertDialogView(this)
            calibrationOverlay?.iconView?.visibility = View.VISIBLE
            calibrationOverlay?.iconView?.setBackgroundResource(R.drawable.compass_calibration)
            calibrationOverlay?.titleView?.text =
                resources.getString(R.string.qibla_move_phone_alert)
            calibrationOverlay?.messageView?.text =
                resources.getString(R.string.qibla_repeat_alert)
            calibrationOverlay?.positiveButton?.text =
                resources.getString(android.R.string.ok)
            calibrationOverlay?.negativeButton?.visibility = View.GONE
            calibrationOverlay?.positiveButton?.setOnClickListener {
                calibrationOverlay?.dismiss()
            }
        } else if (calibrationOverlay?.isShowing!!) {
            return
        }
        calibrationOverlay?.show()
    }

    /**
     * Without camera permission, it builds and shows an explanation dialog only on the first call,
     * so later readings do not reopen it. That dialog's OK requests CAMERA with code 108, which
     * onRequestPermissionsResult handles. With permission, it goes fullscreen and starts AR once.
     */
    fun promptCameraOrStartAr() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            if (cameraPermissionOverlay == null) {
                cameraPermissionOverlay = AlertDialogView(this)
                cameraPermissionOverlay?.iconView?.visibility = View.GONE
                cameraPermissionOverlay?.titleView?.text =
                    resources.getString(R.string.qibla_ar_enable_camera_title)
                cameraPermissionOverlay?.messageView?.text =
                    resources.getString(R.string.qibla_ar_enable_camera_caption)
                cameraPermissionOverlay?.positiveButton?.text =
                    resources.getString(android.R.string.ok)
                cameraPermissionOverlay?.negativeButton?.text =
                    resources.getString(R.string.action_cancel)
                cameraPermissionOverlay?.negativeButton?.visibility = View.VISIBLE
                cameraPermissionOverlay?.negativeButton?.setOnClickListener {
                    cameraPermissionOverlay?.dismiss()
                }
                cameraPermissionOverlay?.positiveButton?.setOnClickListener {
                    cameraPermissionOverlay?.dismiss()
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.CAMERA), 108
                    )
                }
                cameraPermissionOverlay?.show()
            }
        } else if (!showTutorial && !orientationAccurate) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (!arRunning && arCamera != null) {
                // Set before the delayed start so later readings do not schedule the start again.
                arRunning = true
                viewBinding.arLayout.visibility = View.VISIBLE
                // The surface and preview start 100 ms after the layout becomes visible.
                viewBinding.arLayout.postDelayed({
                    viewBinding.qiblaArSurface.setRun(true)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) arCamera?.startPreview()
                }, 100)
            }
        }
    }

    /**
     * Fullscreen is cleared on every call, even with AR already off. The rest runs only while AR
     * is active and resets the countdown, progress bar, overlay and preview.
     */
    fun stopAr() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (!arRunning) return
        arRunning = false
        progressTimer?.cancel(); progressTimer = null
        viewBinding.arProgressBar.setProgress(0f)
        viewBinding.arLayout.visibility = View.GONE
        viewBinding.qiblaArSurface.setRun(false)
        if (arCamera != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            arCamera!!.stopPreview()
        }
    }

    /**
     * Recomputes the bearing from the current location to the selected city and refreshes the
     * label and dial. With no location the bearing keeps its previous value.
     */
    fun updateQiblaBearing() {
        if (locationOverlay != null && locationOverlay!!.isShowing) {
            locationOverlay!!.dismiss()
        }
        val phoneLoc = LiveLocation.getOrCreateInstance()?.location
        if (phoneLoc != null) {
            // bearingTo returns -180 to 180; adding 360 and taking the remainder maps it to 0 up
            // to 360. For example, -45 becomes 315 and 45 stays 45.
            qiblaBearing = (phoneLoc.bearingTo(cities[selectedIndex].toLocation()) + 360) % 360
            runOnUiThread {
                viewBinding.qiblaLocationLabel.text = String.format(
                    getString(R.string.qibla_location_result),
                    resources.getString(cities[selectedIndex].locationId),
                    abs(qiblaBearing).toInt().toString()
                )
                animateRotation(viewBinding.qiblaFrame, dialRotation, abs(qiblaBearing).toInt())
                dialRotation = abs(qiblaBearing)
            }
        }
        viewBinding.locationLoading.visibility = View.GONE
    }

    /**
     * One 50 ms buzz, using the vibrator API that fits the SDK level.
     */
    fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vm = getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vm.defaultVibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(VIBRATOR_SERVICE) as Vibrator)
                .vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(50)
        }
    }

    /**
     * Starts a 4000 ms countdown with 100 ms ticks unless one already exists, first growing the
     * bar back to full size. onFinish leaves progressTimer set, so a new countdown starts only
     * after the heading leaves the 10-degree window or stopAr runs, since both clear it.
     */
    fun runCountdown() {
        if (progressTimer != null) return
        ObjectAnimator.ofPropertyValuesHolder(viewBinding.arProgressBar, PropertyValuesHolder.ofFloat("scaleX", 1f), PropertyValuesHolder.ofFloat("scaleY", 1f))
            .apply { setDuration(250); start() }
        progressTimer = object : CountDownTimer(4000, 100) {
            override fun onFinish() {
                vibrate()
                runOnUiThread {
                    val root: RelativeLayout = findViewById(R.id.qibla_prim_layout)
                    // The tag keeps the found panel to one copy in the layout; Cancel removes it,
                    // so a later countdown can add it again.
                    val foundTag = root.findViewWithTag<View?>("found_layout")
                    if (foundTag == null) {
                        val inflated = layoutInflater.inflate(R.layout.qibla_ar_found_message_layout, null) as RelativeLayout
                        inflated.tag = "found_layout"
                        root.addView(inflated)
                        val titleView = inflated.findViewById<TextView>(R.id.qibla_found_alert)
                        val descView  = inflated.findViewById<TextView>(R.id.qibla_found_alert_desc)
                        // Entry 0 keeps the layout's title and a distance-only message; other
                        // entries name the city in both the title and the message.
                        if (selectedIndex == 0) {
                            descView.text = String.format(
                                resources.getString(R.string.qibla_ar_found_destince_message),
                                computeDistanceKm().toString()
                            )
                        } else {
                            descView.text = String.format(
                                resources.getString(R.string.direction_ar_found_destince_message),
                                resources.getString(cities[selectedIndex].locationId),
                                computeDistanceKm().toString()
                            )
                            titleView.text = String.format(
                                resources.getString(R.string.direction_ar_found_message),
                                resources.getString(cities[selectedIndex].locationId)
                            )
                        }
                        (inflated.findViewById<Button>(R.id.share_qibla)).setOnClickListener {
                            // The shared text is the formatted distance message plus a link, with
                            // surrounding whitespace removed by trimIndent.
                            val share = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TITLE, resources.getString(R.string.compass_qibla))
                                putExtra(
                                    Intent.EXTRA_TEXT,
                                    ("\n     " + String.format(
                                        resources.getString(R.string.qibla_ar_found_destince_share_message),
                                        computeDistanceKm().toString()
                                    ) + "\n     https://link.example/qibla\n     ").trimIndent()
                                )
                                type = "text/plain"
                            }
                            startActivity(share)
                        }
                        (inflated.findViewById<Button>(R.id.cancle_qibla)).setOnClickListener {
                            root.removeView(inflated)
                        }
                    }
                }
            }

            // Progress grows linearly; for example, 3000 ms left gives 100 - 75 = 25.
            override fun onTick(millisUntilFinished: Long) {
                viewBinding.arProgressBar.setProgress(
                    100f - (millisUntilFinished.toFloat() / 4000 * 100f)
                )
            }
        }.start()
    }

    /**
     * Home finishes the activity. change_direction opens a sheet with the cities and the current
     * index. Either way the result of super is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.change_direction) {
            val sheet = OptionsBottomSheet()
            sheet.selectedIndex = selectedIndex
            sheet.listener = (object : OptionsBottomSheet.OnItemSelectedListener {
                override fun onOptionSelected(listPosition: Int) {
                    // The label first shows the new name with the old bearing; updateQiblaBearing
                    // then recomputes the bearing and rewrites the label.
                    selectedIndex = listPosition
                    viewBinding.qiblaLocationLabel.text = String.format(
                        getString(R.string.qibla_location_result),
                        resources.getString(cities[selectedIndex].locationId),
                        abs(qiblaBearing).toInt().toString()
                    )
                    updateQiblaBearing()
                }
            })
            sheet.items = cities
            sheet.show(supportFragmentManager, sheet.tag)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.qibla_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Pauses the camera and stops the sensor; onResume restarts both.
     */
    override fun onPause() {
        super.onPause()
        if (arCamera != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) arCamera!!.onPause()
        orientationSensor?.stop()
    }

    override fun onResume() {
        super.onResume()
        orientationSensor?.start(this)
        if (arCamera != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) arCamera!!.onResume()
        // Restores AR that was running before the pause.
        if (arCamera != null && arRunning) {
            viewBinding.qiblaArSurface.setRun(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) arCamera!!.startPreview()
        }
    }

    override fun onStop() {
        super.onStop()
        // The camera is closed on stop and again on destroy.
        if (arCamera != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) arCamera!!.closeCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (arCamera != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) arCamera!!.closeCamera()
    }

    /**
     * Every result goes to the location client for its own requests. For code 108 granted, the
     * surface and preview resume only if AR is already marked running. Otherwise AR starts on a
     * later reading, when promptCameraOrStartAr finds the permission granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationClient?.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
        if (requestCode == 108 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            arCamera != null) {
            if (arRunning) {
                viewBinding.qiblaArSurface.setRun(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) arCamera!!.startPreview()
            }
        }
    }

    /**
     * Hides the tutorial box once its fade-out ends, reaching the views through the activity
     * passed in.
     */
    class TutorialAnimatorListener(private val activity: QiblaActivity) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            activity.findViewById<View>(R.id.qibla_tutorial_box).visibility = View.GONE
        }
    }
}
