/*
 * Counts steps from the platform step-counter sensor inside a foreground Android service. It turns
 * the sensor's cumulative reading into a stored total using offsets kept in StepCounterDatastore.
 * Sensor events go through onSensorChanged to handleFirstStepsFromSensor or handleStepsFromSensor,
 * which recompute and persist the total, then updateIfNecessary refreshes the notification, calls
 * StepCounterUpdater and posts the total to the server. Intent actions start, pause, reset or
 * restart counting; the paused state is the stored serviceStatus flag, and while paused new totals
 * go to pauseValue instead of totalSteps. Most work runs in new Default-dispatcher coroutines, so
 * shared fields such as totalSteps may change after the launching method returns.
 */
package com.zenvetor.hqalarbaeen.steps_counter.services

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.widget.RemoteViews
import app.ids.LayoutIds
import app.res.StringIds
import app.ids.ViewIds
import androidx.core.app.NotificationCompat
import app.res.DrawableIds
import com.zenvetor.hqalarbaeen.steps_counter.common.StepCounterDatastore
import com.zenvetor.hqalarbaeen.steps_counter.common.StepCounterUpdater
import com.zenvetor.hqcore.common.Analytics
import com.zenvetor.hqcore.common.ApiUrls
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.hqcore.common.NotificationHelper
import com.zenvetor.hqcore.httpclient.HttpClient
import app.drawer.AppModule
import modules.ModuleIntents
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StepCounterService : Service(), SensorEventListener {

    /**
     * updateIfNecessary fires once the total exceeds updateThreshold by more than this many steps.
     */
    private val minUpdateSteps = 50L
    /**
     * One hour in milliseconds (1000 × 60 × 60 = 3,600,000); with a positive total, an update is
     * due once this much time has passed since the last one.
     */
    private val maxUpdateIntervalMs: Long = 1000 * 60 * 60

    /**
     * In-memory copy of the stored totalSteps, reloaded from the datastore after each calculation;
     * it is what the notification shows and what the server receives.
     */
    private var totalSteps = 0L
    private var sensorOffset = 0L
    private var resetStepsValue = 0L
    private var initialStepsValue = 0L
    /**
     * Latest raw cumulative sensor value, truncated to Int.
     */
    private var sensorStepCount = 0
    private val binder: IBinder = LocalBinder()
    /**
     * Assigned in onCreate; any access before that throws.
     */
    lateinit var datastore: StepCounterDatastore

    /**
     * Implementations are called from Default-dispatcher coroutines, not on the main thread.
     */
    interface Callback {
        fun onStepsChanged(steps: Long)
    }

    private var callback: Callback? = null

    /**
     * Every client gets the same binder instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    inner class LocalBinder : Binder() {
        // Return this instance of StepCounterService so clients can call public methods
        fun getService(): StepCounterService = this@StepCounterService
    }

    /**
     * The datastore must exist before registerSensor, since sensor events read it. The first
     * showNotification runs while totalSteps is still 0, so it shows "-". It is drawn again on
     * Main once the stored total has loaded, and that total is then sent to the server.
     */
    override fun onCreate() {
        super.onCreate()
        datastore = StepCounterDatastore(this)
        registerSensor()
        showNotification()
        CoroutineScope(Dispatchers.Default).launch {
            totalSteps = datastore.getOnce(StepCounterDatastore.totalSteps)
            withContext(Dispatchers.Main) {
                showNotification()
            }
            sendTotalStepsToServer()
        }
    }

    /**
     * Motion-detect events, registered in setCallback, are only logged. Any other event is a
     * step-counter reading: if initialSteps is still -1 it takes the first-reading path, otherwise
     * it logs an analytics event with the raw count and recalculates.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            if (event.sensor?.type == Sensor.TYPE_MOTION_DETECT) {
                Logger.logInfo("onSensorChanged -> ${event.values}")
            } else {
                val currentSteps = event.values[0]

                // values[0] is a Float; readings above Int.MAX_VALUE are dropped instead of being
                // truncated by toInt.
                if (currentSteps > Integer.MAX_VALUE) {
                    Logger.logDebug("StepCounterService -> probably not a real value: ${event.values[0]}")
                } else {
                    sensorStepCount = currentSteps.toInt()
                    CoroutineScope(Dispatchers.Default).launch {
                        if (datastore.getOnce(StepCounterDatastore.initialSteps) == -1L) {
                            handleFirstStepsFromSensor(sensorStepCount)
                        } else {
                            val params = Bundle()
                            params.putInt("total_steps", sensorStepCount)
                            Analytics.logAnalyticsEvent(
                                this@StepCounterService,
                                "steps_counter_steps",
                                params
                            )
                            handleStepsFromSensor(sensorStepCount)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stored offsets are reloaded on every command. Unrecognised actions are ignored but still
     * logged, and START_STICKY asks the system to recreate the service if it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        refreshInitialValues()

        if (intent != null && intent.action != null) {
            when (intent.action) {
                "net.ixnolio.mcb.action.StepCounter.START" -> {
                    start()
                }

                "net.ixnolio.mcb.action.StepCounter.STOP" -> {
                    pause()
                }

                "net.ixnolio.mcb.action.StepCounter.RESET" -> {
                    reset()
                }

                "net.ixnolio.mcb.action.StepCounter.RESTART" -> {
                    // Unlike START, this only re-enables the flag and the sensor, without folding
                    // steps counted while paused into resetValue.
                    CoroutineScope(Dispatchers.Default).launch {
                        datastore.set(StepCounterDatastore.serviceStatus, true)
                        registerSensor()
                    }
                }
            }
            Logger.logInfo(intent.action!!)
        }

        return START_STICKY
    }

    private fun refreshInitialValues() {
        CoroutineScope(Dispatchers.Default).launch {
            sensorOffset = datastore.getOnce(StepCounterDatastore.initialSteps)
            initialStepsValue = datastore.getOnce(StepCounterDatastore.resetValue)
            resetStepsValue = datastore.getOnce(StepCounterDatastore.remainSteps)
        }
    }

    /**
     * Besides storing the callback, this registers for motion-detect events on API 24+. It then
     * pushes the current total unless the service is paused, and a zero total is delivered as
     * well.
     */
    fun setCallback(
        cb: Callback
    ) {
        callback = cb
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MOTION_DETECT),
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }

        CoroutineScope(Dispatchers.Default).launch {
            if (!isPaused() && totalSteps >= 0L) {
                callback?.onStepsChanged(totalSteps)
            }
        }
    }

    /**
     * Stops the sensor, stores the datastore.reset() result as the new offset and clears the local
     * counters, then reports 0. Removing the notification unregisters the sensor again and leaves
     * the foreground state. Counting resumes only when START or RESTART registers the sensor
     * again.
     */
    fun reset() {
        unregisterSensor()
        CoroutineScope(Dispatchers.Default).launch {
            sensorOffset = datastore.reset()
            updateThreshold = 0
            sensorStepCount = 0
            callback?.onStepsChanged(0)
            withContext(Dispatchers.Main) {
                removeNotification()
            }
        }
    }


    /**
     * A stored serviceStatus of false means paused.
     */
    suspend fun isPaused(): Boolean {
        return !datastore.getOnce(StepCounterDatastore.serviceStatus)
    }

    /**
     * Steps counted while paused (pauseValue minus totalSteps) are added to resetValue, so later
     * totals exclude them. Example: paused at 1000, pauseValue grows to 1200, so pauseDeff is 200
     * and the next calculation resumes near 1000. updateIfNecessary and registerSensor run at
     * once, possibly before the coroutine has set serviceStatus.
     */
    fun start() {
        CoroutineScope(Dispatchers.Default).launch {
            totalSteps = datastore.getOnce(StepCounterDatastore.totalSteps)
            if (datastore.getOnce(StepCounterDatastore.pauseValue) != 0L) {
                val pauseDeff =
                    datastore.getOnce(StepCounterDatastore.pauseValue) - datastore.getOnce(
                        StepCounterDatastore.totalSteps
                    )
                Logger.logDebug(("reset-counter => ${datastore.getOnce(StepCounterDatastore.totalSteps)}, ${datastore.getOnce(StepCounterDatastore.pauseValue)}"))
                Logger.logDebug("pauseDeff -> $pauseDeff")
                datastore.set(StepCounterDatastore.pauseValue, 0L)
                datastore.set(
                    StepCounterDatastore.resetValue,
                    datastore.getOnce(StepCounterDatastore.resetValue) + pauseDeff
                )

                // Makes the next handled sensor reading redraw the notification.
                notificationPending = true
            }
            datastore.set(StepCounterDatastore.pauseValue, 0L)
            datastore.set(StepCounterDatastore.serviceStatus, true)
        }
        updateIfNecessary(true)
        registerSensor()
    }

    /**
     * A first raw reading of 40 or less counts from zero and is handled at once. A larger one
     * becomes the offset and is reported as 0. Example: first reading 5000, later 5030, so the
     * total is 30 when remainSteps and resetValue are 0.
     */
    private suspend fun handleFirstStepsFromSensor(sensorStepCountLocal: Int) {
        if (sensorStepCountLocal <= 40) {
            datastore.set(StepCounterDatastore.initialSteps, 0L)
            handleStepsFromSensor(sensorStepCountLocal)
        } else {
            datastore.set(StepCounterDatastore.initialSteps, sensorStepCountLocal.toLong())
            callback?.onStepsChanged(0)
            Logger.logDebug("handleFirstStepsFromSensor -> $sensorStepCountLocal")
        }
    }


    /**
     * A negative stored offset means no baseline yet, so the reading is skipped. totalSteps is
     * reloaded from the store rather than taken from the return value, so while paused it keeps
     * the stored total.
     */
    private suspend fun handleStepsFromSensor(sensorStepCountLocal: Int) {
        sensorOffset = datastore.getOnce(StepCounterDatastore.initialSteps)
        if (sensorOffset < 0) return

        calculateTotalSteps(sensorStepCountLocal, sensorOffset.toInt())
        totalSteps = datastore.getOnce(StepCounterDatastore.totalSteps)

        updateIfNecessary(false)

        if (notificationPending) {
            notificationPending = false
            showNotification()
        }
    }

    /**
     * newTotal = current + remainSteps − (offset + resetValue); for example 12,500 + 300 − (12,000
     * + 100) = 700. A negative result clears the datastore and yields 0 without storing anything
     * else.
     */
    private suspend fun calculateTotalSteps(
        currentSteps: Int,
        sensorOffset: Int
    ): Long {
        val resetStepsValue = datastore.getOnce(StepCounterDatastore.resetValue)
        val newTotal =
            currentSteps + datastore.getOnce(StepCounterDatastore.remainSteps) - (sensorOffset + resetStepsValue)

        Logger.logError(
            "steps: $currentSteps \n" +
                    "             remain: ${datastore.getOnce(StepCounterDatastore.remainSteps)} \n" +
                    "             initialStepsValue: $sensorOffset \n" +
                    "             resetStepsValue: $resetStepsValue \n" +
                    "             pauseValue: ${datastore.getOnce(StepCounterDatastore.pauseValue)}\n" +
                    "             newTotal: $newTotal\n" +
                    "             "
        )

        if (newTotal < 0) {
            datastore.reset()
            return 0
        }

        if (isPaused()) datastore.set(StepCounterDatastore.pauseValue, newTotal)
        else datastore.set(StepCounterDatastore.totalSteps, newTotal)

        return newTotal
    }

    /**
     * Builds the ongoing notification with a custom layout. The total uses English-locale grouping
     * (12345 becomes "12,345"), and a total of zero or less shows "-". On API 26+ it enters the
     * foreground state; older versions post the notification with the same id through
     * NotificationManager.
     */
    private fun showNotification() {
        NotificationHelper(this)
        val contentViews = RemoteViews(
            packageName,
            LayoutIds.step_counter_live_notifaction
        )
        val notificationBuilder =
            NotificationCompat.Builder(this, NotificationHelper.ongoingChannelId).apply {
                setOngoing(true)
                setContentTitle(resources.getString(StringIds.app_module_title_step_counter))
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                setPriority(NotificationCompat.PRIORITY_MAX)
                setSmallIcon(DrawableIds.ic_stat_name)
                setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                setCustomContentView(contentViews)
                setContentIntent(ModuleIntents.createPendingIntent(this@StepCounterService, AppModule.StepCounter))
                setColor(0xffb333a)
            }


        if (totalSteps > 0) {
            contentViews.setTextViewText(
                ViewIds.totalSteps, String.format(
                    Locale.ENGLISH,
                    "%,d",
                    totalSteps
                )
            )
        } else {
            contentViews.setTextViewText(ViewIds.totalSteps, "-")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(37, notificationBuilder.build())
        } else {
            val nm = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            nm.notify(37, notificationBuilder.build())
        }
    }


    /**
     * Set by start and cleared by handleStepsFromSensor when it redraws.
     */
    private var notificationPending = false


    /**
     * stopForeground(true) also removes the notification.
     */
    private fun removeNotification() {
        unregisterSensor()
        stopForeground(true)
    }

    /**
     * Removes every registration of this listener, both step-counter and motion-detect.
     */
    private fun unregisterSensor() {
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        try {
            sensorManager.unregisterListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the service paused and snapshots the stored total into pauseValue as the baseline that
     * start compares against. updateIfNecessary runs at once, but its coroutine pushes nothing if
     * the paused flag is already stored by then.
     */
    fun pause() {
        CoroutineScope(Dispatchers.Default).launch {
            datastore.set(StepCounterDatastore.serviceStatus, false)
            datastore.set(StepCounterDatastore.pauseValue, datastore.getOnce(StepCounterDatastore.totalSteps))
        }
        updateIfNecessary(true)
        showNotification()
    }

    // Update the user only after at least 50 new steps.
    private var updateThreshold = 0L
    /**
     * Starts at 0, so the hourly condition holds on the first check with a positive total.
     */
    private var lastUpdateTime = 0L
    /**
     * Fires when forced, when the total passes threshold + 50, or when the total is positive and
     * an hour has elapsed; the threshold then becomes total + 10. Example: threshold 60 and total
     * 120 > 110 fires, the threshold becomes 130 and the next step-based update needs more than
     * 180. Returns whether an update was launched.
     */
    private fun updateIfNecessary(force: Boolean): Boolean {
        if (totalSteps > updateThreshold + minUpdateSteps ||
            (totalSteps > 0 && System.currentTimeMillis() > lastUpdateTime + maxUpdateIntervalMs) ||
            force
        ) {
            updateThreshold = totalSteps + 10L
            lastUpdateTime = System.currentTimeMillis()
            CoroutineScope(Dispatchers.Default).launch {
                if (!isPaused()) {
                    showNotification()
                    StepCounterUpdater.update(this@StepCounterService, totalSteps)
                    sendTotalStepsToServer()
                }
            }
            return true
        } else {
            return false
        }
    }


    /**
     * Unregistering first keeps the repeated calls from onCreate, start and RESTART from stacking
     * duplicate registrations; it also drops the motion-detect registration.
     */
    private fun registerSensor() {
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager

        try {
            sensorManager.unregisterListener(this)
        } catch (e: Exception) {
            Logger.logInfo("StepCounterService -> ${e.message}")
            e.printStackTrace()
        }
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL
        )
    }


    /**
     * Posts the total as the string field "walks"; the response is only logged.
     */
    private suspend fun sendTotalStepsToServer() {
        val result = HttpClient.create(this, "StepCounter.SendSteps")
            .usePost()
            .addPayload("walks", totalSteps.toString())
            .setUrl(ApiUrls.getUserApiUrl("arbaein/walk/push"))
            .run()
        Logger.logDebug("sendTotalStepsToServer -> ${result.responseBody}")
    }
    /**
     * Stops sensor delivery before the service is destroyed.
     */
    override fun onDestroy() {
        unregisterSensor()
        super.onDestroy()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    companion object {
        val imamLocation = Location("imam_location").apply {
            this.longitude = 44.0338553
            this.latitude = 32.6171307
        }
        /**
         * Scales the input by 0.414. Results in [0, 1000) keep unit 1 unchanged; anything else,
         * negatives included, is divided by 1000 with unit 0. Example: 5000 gives 2070, then 2.07,
         * which prints as "2" with the unit-0 suffix.
         */
        fun formatDistance(distanceMetters: Long): String {
            val dist: Float = (distanceMetters * 0.414).toFloat()
            var unit = 0
            // Convert metres to kilometres if it's sufficiently large.
            val convertedDistance = if (dist < 1000f && dist >= 0f) {
                unit = 1
                dist
            } else {
                (dist / 1000f)
            }
            return formatDistanceValue(
                distance = convertedDistance,
                unit = unit
            )
        }
        /**
         * Unit 0 selects the first suffix and any other value the second. DecimalFormat("#")
         * prints no fraction digits, rounding half-even.
         */
        fun formatDistanceValue(distance: Float, unit: Int): String {
            val numberFormat = DecimalFormat("#")
            val unitStr = if (unit == 0) {
                " كم"
            } else {
                " متر"
            }
            return numberFormat.format(distance) + unitStr
        }
    }
}
