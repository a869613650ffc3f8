/*
 * Full-screen alarm screen that plays the adhan for the prayer named in the launching intent.
 * onCreate sets window flags so it shows over the lock screen and wakes the display, validates the
 * "message" and "prayer_id" extras, starts AdhanPlayer shortly afterwards and paints a background
 * gradient per prayer. Playback follows the lifecycle: paused in onPause, resumed in onResume,
 * stopped in onDestroy. When the AlarmStopListener callback reports the adhan stopped, a
 * low-priority notification repeats the message and the screen closes.
 */
package com.zenvetor.haqibatelmomenathan.controllers

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.drawer.AppModule
import modules.ModuleIntents
import com.zenvetor.haqibatelmomenathan.common.AdhanPlayer
import com.zenvetor.haqibatelmomenathan.common.AlarmStopListener
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.hqcore.R
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.hqcore.common.NotificationHelper
import com.zenvetor.hqcore.location.UserLocation

class AzanAlarmActivity : BaseActivity(), AlarmStopListener {

    private var adhanPlayer: AdhanPlayer? = null
    /**
     * prayerType and alertMessage are set only once the extras pass validation; until then
     * onAthanStopped posts nothing and just finishes.
     */
    private var prayerType: PrayerName? = null
    private var alertMessage: String? = null

    /**
     * The notification id is the prayer's ordinal, or 0 when none is known, so a later alert for
     * the same prayer replaces the earlier notification.
     */
    override fun onAthanStopped() {
        if (alertMessage != null) {
            showAlarmNotification(alertMessage, prayerType?.ordinal ?: 0)
        }
        finish()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adhanPlayer = AdhanPlayer(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // These flags let the screen appear over the keyguard, turn the display on and keep it on
        // while the adhan plays.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        supportActionBar?.let {
            it.hide()
        }

        setContentView(com.zenvetor.haqibatelmomenathan.R.layout.activity_azan_alarm)

        val bgLayout = findViewById<View>(com.zenvetor.haqibatelmomenathan.R.id.bg_layout)!!
        val moonLayout = findViewById<ImageView>(com.zenvetor.haqibatelmomenathan.R.id.moon_layout)!!
        val sunLayout = findViewById<FrameLayout>(com.zenvetor.haqibatelmomenathan.R.id.sun_layout)!!
        val azanAlertTxt = findViewById<TextView>(com.zenvetor.haqibatelmomenathan.R.id.azan_alert_text)!!
        val stopAthanButton = findViewById<Button>(com.zenvetor.haqibatelmomenathan.R.id.stop_athan)!!

        stopAthanButton.setOnClickListener {
            adhanPlayer!!.stop(this)
            finish()
        }

        // Both areas animate to zero offset, sliding in from wherever the layout first places
        // them.
        findViewById<View>(com.zenvetor.haqibatelmomenathan.R.id.sun_area_layout)!!.animate().translationY(0f).setDuration(1300).start()
        findViewById<View>(com.zenvetor.haqibatelmomenathan.R.id.cloude_area_layout)!!.animate().translationX(0f).setDuration(900).start()

        if (intent == null) {
            finish()
        } else {

            azanAlertTxt.text = intent.getStringExtra("message")
            val stringExtra = intent.getStringExtra("prayer_id")

            // prayer_id must be a String extra holding a PrayerName name; a missing or non-String
            // extra finishes the activity before any sound starts.
            if (!intent.hasExtra("prayer_id")) {
                Logger.logInfo("AzanAlarmActivity -> Error={hasExtra(prayer_id) is False}")
                finish()
                return
            }

            if (stringExtra == null) {
                Logger.logInfo("AzanAlarmActivity -> Error={getStringExtra(prayer_id) is Null}")
                finish()
                return
            }

            // Enum valueOf throws IllegalArgumentException for a name that is not a PrayerName
            // constant.
            prayerType = PrayerName.valueOf(stringExtra)
            alertMessage = intent.getStringExtra("message")

            if (prayerType != null) {
                // Playback is posted 100 ms later on the background view's queue, so it begins
                // after onCreate has returned.
                bgLayout.postDelayed({ adhanPlayer!!.play(this,prayerType!!) }, 100L)
            }

            // Fajir shows the sun over two colours, Doher and Aser the sun over three, Maghrib and
            // Isha the moon over two; any other prayer keeps the layout's default background.
            val gradientColors: IntArray? = when (prayerType) {
                PrayerName.Fajir -> {
                    sunLayout.visibility = View.VISIBLE
                    intArrayOf(Color.parseColor("#9d01c7"), Color.parseColor("#fd7310"))
                }
                PrayerName.Doher, PrayerName.Aser -> {
                    sunLayout.visibility = View.VISIBLE
                    intArrayOf(Color.parseColor("#0091fe"), Color.parseColor("#007bfd"), Color.parseColor("#0153ff"))
                }
                PrayerName.Maghrib, PrayerName.Isha -> {
                    moonLayout.visibility = View.VISIBLE
                    intArrayOf(Color.parseColor("#080c18"), Color.parseColor("#160052"))
                }
                else -> null
            }

            if (gradientColors != null) {
                val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
                gradient.cornerRadius = 0f
                bgLayout.background = gradient
            }
        }
    }

    /**
     * Stopping here ends playback whenever the screen closes, whether through the button, the stop
     * callback or the system.
     */
    override fun onDestroy() {
        super.onDestroy()
        adhanPlayer!!.stop(this)
    }

    /**
     * Paired with onResume so the adhan sounds only while the activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (adhanPlayer != null) {
            adhanPlayer!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (adhanPlayer != null) {
            adhanPlayer!!.resume()
        }
    }


    /**
     * Tapping the notification opens the PrayerTracker module and dismisses it; posting plays the
     * default notification sound on the alarm channel.
     */
    private fun buildNotification(): NotificationCompat.Builder {
        return NotificationCompat.Builder(applicationContext, NotificationHelper.alarmChannelId)
            .apply {
                setSmallIcon(R.drawable.ic_stat_name)
                setContentIntent(
                    ModuleIntents.createPendingIntent(this@AzanAlarmActivity, AppModule.PrayerTracker)
                )
                setLargeIcon(
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                )
                setColor(ContextCompat.getColor(applicationContext, R.color.appSecondaryColor))
                setAutoCancel(true)
                setOngoing(false)
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            }
    }

    /**
     * The title is the alert template formatted with the saved location's city, and the body is
     * the original alarm message.
     */
    private fun showAlarmNotification(alertMessage: String?, notificationId: Int) {
        val userLocation = UserLocation.loadSaved()
        val builder = buildNotification()
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        builder.setContentText(alertMessage)
        val openAlarmAlertStr = applicationContext.resources.getString(com.zenvetor.haqibatelmomenathan.R.string.alarm_open_notifaction_alert)
        builder.setContentTitle(String.format(openAlarmAlertStr, userLocation.city))

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting with an existing id replaces the notification already shown under that id.
        notificationManager.notify(notificationId, builder.build())
    }

}
