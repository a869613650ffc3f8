/*
 * Runs the step-counter home screen. From here the user activates, pauses, resumes or resets a
 * counter that runs in a bound StepCounterService, and the screen shows progress toward
 * StepCounterService.imamLocation. Activation goes through a sensor check, then the
 * activity-recognition permission flow, then a starting-location lookup. The address found by that
 * lookup is saved in StepCounterDatastore before the activated flag is set and the service is
 * bound with auto start. The datastore is the shared state: the activated flag picks which screen
 * is visible, the serviceStatus and totalSteps entries stream into the controls and the progress
 * bar, and the saved starting location sets the bar's maximum.
 */
package com.zenvetor.hqalarbaeen.steps_counter.controllers

import alarbaeen.AlarbaeenStrings
import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvetor.hqalarbaeen.steps_counter.StepsCounterStatsSheet
import com.zenvetor.hqalarbaeen.steps_counter.common.StepCounterDatastore
import com.zenvetor.hqalarbaeen.steps_counter.common.StepCounterStorage
import com.zenvetor.hqalarbaeen.steps_counter.services.StepCounterService
import com.zenvetor.hqcore.location.CoreLocationService
import com.zenvetor.hqcore.location.GeocoderHelper
import com.zenvetor.hqcore.location.LiveLocation
import com.zenvetor.hqcore.location.LocationCallback
import com.zenvetor.hqcore.location.LocationState
import com.zenvetor.hqcore.location.UserLocation
import core.CoreDrawables
import core.CoreStrings
import app.evnoza.ui.StepCounterHomeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Acts as the LocationCallback for the distance label lookup in onCreate. The starting-point
 * lookup uses its own inner callback, so the two results never reach the same handler.
 */
class StepCounterHomeController : BaseActivity() , StepCounterService.Callback, LocationCallback {
    private lateinit var binding: StepCounterHomeBinding
    private var serviceBound = false
    /**
     * Null until onServiceConnected runs. Callers use safe calls, so taps that arrive before the
     * connection simply do nothing.
     */
    private var service: StepCounterService? = null
    /**
     * Assigned first thing in onCreate, before any coroutine that reads it is launched.
     */
    private lateinit var datastore: StepCounterDatastore
    /**
     * Looks up the location only for the distance label. startingPointLocationFinder serves
     * activation. Both receive forwarded permission results in onRequestPermissionsResult.
     */
    private var locationFinder: CoreLocationService? = null
    private var startingPointLocationFinder: CoreLocationService? = null
    /**
     * Kept so onDestroy can stop the datastore collector before the views go away.
     */
    private var dataFlowJob: Job? = null


    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the activity reaches the STARTED state.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ){
        onActivityRecognitionPermissionResult(it)
    }

    /**
     * A denial only shows a toast; the user has to tap start again to retry.
     */
    private fun onActivityRecognitionPermissionResult( isGranted:Boolean ) {
        if (isGranted) {
            activateStepCounter()
        } else {
            Toast.makeText(this, "Permission is required", Toast.LENGTH_SHORT).show()
        }
    }

    private var startingPointLocationCallback: LocationCallback = StartingPointLocationCallback()
    private inner class StartingPointLocationCallback : LocationCallback {
        override fun onLocationFound(location: Location?) {
            // A null location is left to noLocationFound. A location that reverse-geocodes to no
            // address stores no starting point but still enables the counter.
            location ?: return
            val address = GeocoderHelper().reverseGeocode(this@StepCounterHomeController,location)
            // The datastore setters are called from a coroutine. activated is written before
            // bindService and switchScreenContent because both read that flag, so binding and the
            // screen change happen only once it is true.
            CoroutineScope(Dispatchers.Default).launch{
                address?.let {
                    val json = UserLocation.fromAddress(address).toString()
                    datastore.set(StepCounterDatastore.startingLocation,json)
                    // Reads back the starting location that was just stored to size the progress
                    // bar.
                    updateProgressBarMaxValue()
                }
                datastore.set(StepCounterDatastore.activated,true)
                bindService(true)
                switchScreenContent()
            }
        }

        override fun onStateChanged(newState: LocationState) {
            super.onStateChanged(newState)
            when(newState){
                LocationState.noLocationFound -> {
                    // we cannot get the location so just activate the step counter
                    CoroutineScope(Dispatchers.Default).launch{
                        datastore.set(StepCounterDatastore.activated,true)
                        bindService(true)
                        switchScreenContent()
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * After the user accepts the explanation, the same launcher requests the permission.
     */
    private fun onActivityRecognitionRationaleOk(dialogInterface: DialogInterface,which:Int){
        permissionLauncher.launch(android.Manifest.permission.ACTIVITY_RECOGNITION)
    }
    private fun onActivityRecognitionRationaleCancel(dialogInterface: DialogInterface,which:Int){

    }
    private fun onLocationAlertOk(dialogInterface: DialogInterface,which:Int){

    }

    /**
     * Uses the location cached by LiveLocation if there is one. Otherwise it requests a fresh one,
     * and startingPointLocationCallback finishes the activation when the result arrives.
     */
    private fun activateStepCounter(){
        CoroutineScope(Dispatchers.Default).launch {
            val currentLocationService = LiveLocation.getOrCreateInstance()?.location
            if (currentLocationService==null) {
                startingPointLocationFinder = CoreLocationService(
                    this@StepCounterHomeController,
                    startingPointLocationCallback
                )
                startingPointLocationFinder?.requestLocation(this@StepCounterHomeController)
            } else {
                val geocasterAddress = GeocoderHelper().reverseGeocode(
                    this@StepCounterHomeController,
                    currentLocationService
                )
                // With no geocoded address the starting location is left as it was, but the
                // counter is still activated.
                if (geocasterAddress!=null){
                    val json = UserLocation.fromAddress(geocasterAddress).toString()
                    datastore.set(StepCounterDatastore.startingLocation,json)
                    updateProgressBarMaxValue()
                }
                datastore.set(StepCounterDatastore.activated,true)
                bindService(true)
                switchScreenContent()
            }
        }
    }

    private fun startStepCounterIfPermitted(){
        // Without a hardware step counter, activation stops at a dialog whose button only
        // dismisses it.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            MaterialAlertDialogBuilder(this)
                .setMessage(resources.getString(AlarbaeenStrings.alarbaeen_step_counter_sensor_not_found_alert))
                .setPositiveButton(resources.getString(CoreStrings.ok), ::onLocationAlertOk)
                .show()
            return
        }
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {// from Android 10 on the activity recognition permission is needed
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) == PackageManager.PERMISSION_GRANTED) {
                activateStepCounter()
            } else {
                // Returns true after an earlier denial, so an explanation is shown first. It
                // returns false both on a first request and after a permanent denial, and in
                // either case the launcher is called directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACTIVITY_RECOGNITION
                    )
                ) {
                    MaterialAlertDialogBuilder(this)
                        .setMessage(resources.getString(AlarbaeenStrings.alert_motion_permision_required))
                        .setPositiveButton(resources.getString(AlarbaeenStrings.action_gave_permision), ::onActivityRecognitionRationaleOk)
                        .setNegativeButton(resources.getString(CoreStrings.action_cancel), ::onActivityRecognitionRationaleCancel)
                        .show()

                } else {
                    permissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION)
                }
            }
        } else {
            // Below Android 10 there is no runtime permission to ask for, so activation proceeds
            // at once.
            activateStepCounter()
        }
    }

    /**
     * Chooses between the counter view and the activation button from the stored activated flag.
     * Views are only changed on the main dispatcher. The view being shown starts at half opacity
     * and fades to full over 500 ms.
     */
    private fun switchScreenContent(){
        val datastore = StepCounterDatastore(this)
        CoroutineScope(Dispatchers.Default).launch {
            val isCounting:Boolean = datastore.getOnce(StepCounterDatastore.activated)
            if (isCounting){
                withContext(Dispatchers.Main){
                    binding.scroller.visibility = View.VISIBLE
                    binding.activateCounterButton.root.visibility = View.GONE
                    binding.scroller.alpha = 0.5f
                    binding.scroller.translationY = 40f
                    binding.scroller.animate().setDuration(500).alpha(1f).rotationY(0f).start()
                }
            } else {
                withContext(Dispatchers.Main){
                    binding.scroller.visibility = View.GONE
                    binding.activateCounterButton.root.visibility = View.VISIBLE
                    binding.activateCounterButton.root.alpha = 0.5f
                    binding.activateCounterButton.root.translationY = 40f
                    binding.activateCounterButton.root.animate().setDuration(500).alpha(1f).rotationY(0f).start()
                }
            }
        }
    }

    /**
     * Answers the distance lookup started in onCreate. A null location changes nothing.
     */
    override fun onLocationFound(location: Location?) {
        location?.let { updateDistanceText(location) ;  updateProgressBarMaxValue()}
    }

    override fun onStateChanged(newState: LocationState) {
        super.onStateChanged(newState)
    }

    private fun onBackClicked(view: View){
        finish()
    }

    private fun onShareClicked(view: View){

        startActivity(Intent(this, StepsCounterShareController::class.java))
    }

    private fun onInfoClicked(view: View){
        val infoDialog = StepsCounterStatsSheet()
        infoDialog.show(supportFragmentManager, infoDialog.tag)
    }

    /**
     * Asks for confirmation first, because the confirmed path deletes every stored step.
     */
    private fun onStopClicked(view: View){
        MaterialAlertDialogBuilder(this)
            .setMessage("هل انت متاكد من تعطيل العداد؟ سوف يتم مسح جميع الخطوات المسجلة حالياً!!")
            .setPositiveButton(resources.getString(CoreStrings.ok), ::onStopConfirmed)
            .setNegativeButton(resources.getString(CoreStrings.action_cancel), ::onStopCancelled)
            .show()
    }

    /**
     * Resets the service, clears the stored steps and the activated flag, and then unbinds.
     * unbindService throws IllegalArgumentException when nothing is bound, which is caught here.
     * Because the flag is now false, switchScreenContent brings back the activation button.
     */
    private fun onStopConfirmed(dialogInterface: DialogInterface,which:Int){
        service?.reset()
        CoroutineScope(Dispatchers.Default).launch {
            StepCounterStorage.clearSteps(this@StepCounterHomeController)
            datastore.set(StepCounterDatastore.activated, false)
            try {
                unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            switchScreenContent()
        }
    }

    private fun onStopCancelled(dialogInterface: DialogInterface,which:Int){

    }

    /**
     * Does nothing before the service connects. The play/pause icon is not changed here; it
     * follows the serviceStatus value the flow collector receives.
     */
    private fun onToggleStepCounterClicked(view: View){
        service?.let {
            CoroutineScope(Dispatchers.Default).launch {
                if (it.isPaused()){
                    it.start()
                } else {
                    it.pause()
                }
            }
        }
    }

    private fun onStartClicked(view: View){
        startStepCounterIfPermitted()
    }

    /**
     * datastore must exist before bindService and the collector use it. Called without auto start,
     * bindService binds only if the counter was activated in an earlier session.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        datastore = StepCounterDatastore(this)
        binding = StepCounterHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindService()

        binding.finishButton.setOnClickListener(::onBackClicked)
        binding.showStatsButton.setOnClickListener(::onInfoClicked)
        binding.shareStepsButton.setOnClickListener(::onShareClicked)
        binding.resetCounterButton.setOnClickListener(::onStopClicked)
        binding.startPauseButton.setOnClickListener(::onToggleStepCounterClicked)
        binding.activateCounterButton.activateCounterButton.setOnClickListener(::onStartClicked)
        switchScreenContent()

        /**
         * Listening to the data updates interface
         */
        dataFlowJob = CoroutineScope(Dispatchers.Default).launch {
            // Each emission is read by key. A missing entry comes back null, and the block for
            // that entry is skipped.
            datastore.getDataFlow()
                .collect {
                    val isCountingRunning:Boolean? = it[StepCounterDatastore.serviceStatus.key] as Boolean?
                    isCountingRunning?.let {
                        withContext(Dispatchers.Main){
                            if (it){ // if the counting is enabled
                                binding.startPauseButtonIcon.setImageResource(CoreDrawables.icon_pause)
                                binding.progressLayout.animationView.resumeAnimation()
                                binding.progressLayout.progressContent.animate().alpha(1f).setDuration(200).start()
                                binding.progressLayout.pausedIndicator.visibility = View.GONE
                            } else {
                                binding.startPauseButtonIcon.setImageResource(CoreDrawables.icon_play_arrow)
                                binding.progressLayout.animationView.pauseAnimation()
                                binding.progressLayout.progressContent.animate().alpha(0.4f).setDuration(200).start()
                                binding.progressLayout.pausedIndicator.visibility = View.VISIBLE
                            }
                        }
                    }
                    // Negative totals are ignored. A total of 1234 sets the progress to 1234 and
                    // the label to "1234".
                    val resetSteps:Long? = it[StepCounterDatastore.totalSteps.key] as Long?
                    resetSteps?.let {
                        if(it>=0){
                            withContext(Dispatchers.Main) {
                                binding.progressLayout.progressBar.progress = it.toInt()
                                binding.progressLayout.stepsCountLabel.text = it.toString()
                            }
                        }
                    }
                }
        }
        // Uses a cached location for the distance text if one exists. Otherwise it requests one,
        // with this activity as the callback.
        LiveLocation
            .getOrCreateInstance()?.location
            ?.let {
                updateDistanceText(it)
            } ?: kotlin.run {
                locationFinder = CoreLocationService.create(this, this)
                locationFinder?.requestLocation(this)
            }
        updateProgressBarMaxValue()
    }

    override fun onDestroy() {
        // Cancelling first keeps the collector from touching binding after the activity is
        // destroyed. Unbinding is guarded the same way as in onStopConfirmed.
        dataFlowJob?.cancel()
        try {
            unbindService(serviceConnection)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    private fun updateDistanceText(location: Location){
        // distanceTo gives metres; dividing by 1000 and rounding gives whole kilometres. For
        // example, 12,600 m becomes 12.6 and rounds to 13.
        val distance = (location.distanceTo(StepCounterService.imamLocation) / 1000).roundToInt()
        val distanceString = String.format(
            Locale.getDefault(),
            "%d كم للوصول إلى كربلاء",
            distance
        )
        binding.distanceLabel.text = distanceString
    }

    /**
     * Uses the straight-line metres from the stored starting location. For example, 4,140 m
     * divided by 0.414 gives a maximum of 10,000. totalSteps is written as the bar's progress, so
     * the bar is full once the total reaches that maximum.
     */
    private fun updateProgressBarMaxValue(){
        CoroutineScope(Dispatchers.Default).launch {
            val json = datastore.getOnce(StepCounterDatastore.startingLocation)
            val distance: Int = UserLocation.fromJson(json).toLocation().distanceTo(StepCounterService.imamLocation).roundToInt()
            withContext(Dispatchers.Main) {
                binding.progressLayout.progressBar.max = (distance.toDouble() / 0.414).roundToInt()
            }
        }

    }

    /**
     * Either finder may have asked for location permission, so the result is forwarded to both.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationFinder?.onRequestPermissionsResult(requestCode,permissions,grantResults)
        startingPointLocationFinder?.onRequestPermissionsResult(requestCode,permissions,grantResults)
    }

    private val serviceConnection = object : ServiceConnection {
        // Holds the withAutoStart argument of the latest bindService call, not whether a
        // connection exists.
        var connected = false
        override fun onServiceConnected(className: ComponentName?,
                                        service: IBinder?) {
            // The cast expects the service's LocalBinder, so the binding has to stay within the
            // same process.
            val binder: StepCounterService.LocalBinder = service as StepCounterService.LocalBinder
            this@StepCounterHomeController.service = binder.getService()
            this@StepCounterHomeController.service?.setCallback(this@StepCounterHomeController)
            CoroutineScope(Dispatchers.Default).launch{
                if (datastore.getOnce(StepCounterDatastore.activated)) {
                    // Starts counting only for an activated counter, and only when auto start was
                    // requested or the stored serviceStatus says it was running. For example,
                    // reopening the screen while the counter is paused binds with connected false
                    // and status false, so the counter stays paused.
                    if (connected || datastore.getOnce(StepCounterDatastore.serviceStatus)) {
                        this@StepCounterHomeController.service?.start()
                    }
                }
            }
            serviceBound = true
        }
        override fun onServiceDisconnected(name: ComponentName?) {
            serviceBound = false
        }
    }


    /**
     * The three-argument call inside resolves to Context.bindService. Nothing is bound unless the
     * counter is activated. BIND_AUTO_CREATE creates the service if it is not already running, and
     * the extra action is set only when withAutoStart is true.
     */
    fun bindService(withAutoStart:Boolean = false){
        CoroutineScope(Dispatchers.Default).launch {
            serviceConnection.connected = withAutoStart
            val counterEnabled = datastore.getOnce(StepCounterDatastore.activated)
            if (counterEnabled) {
                val counterService = Intent(
                    this@StepCounterHomeController,
                    StepCounterService::class.java
                )
                if (withAutoStart) {
                    counterService.action = "net.ixnolio.mcb.action.StepCounter.START"
                }
                bindService(
                    counterService,
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            }
        }
    }

    /**
     * The step display is driven by the totalSteps entry in the datastore flow rather than by this
     * callback.
     */
    override fun onStepsChanged(steps: Long) {
    }

}
