/*
 * Handles a prayer alarm broadcast and turns it into an alert. onReceive first re-arms the
 * upcoming alarms and stores the context in mContext, then checks the extras. A "prayer_type" of
 * "-1" goes straight to a silent notification; otherwise the "prayer_id" string names a
 * PrayerName, and that prayer's stored settings pick the alert. The choice is checked in order: a
 * "Silent" reciter gives a notification, "FullScreen" with overlay permission opens
 * AzanAlarmActivity, enabled notifications start PrayersAlarmService, and anything else falls back
 * to the activity. buildNotification and showSilentNotification read mContext with !!, so they
 * work only after onReceive has set it.
 */
package com.zenvetor.haqibatelmomenathan.receivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.res.DrawableIds
import app.res.StringIds
import com.zenvetor.haqibatelmomenathan.common.AdhanTimesScheduler
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.controllers.AzanAlarmActivity
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.haqibatelmomenathan.services.PrayersAlarmService
import com.zenvetor.hqcore.common.Analytics
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.hqcore.common.NotificationHelper
import com.zenvetor.hqcore.configuration.PreferenceStore
import com.zenvetor.hqcore.location.UserLocation
import app.drawer.AppModule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import modules.ModuleIntents
import net.ixnolio.mcb.R
import java.util.Date

class PrayerNotificationReceiver : BroadcastReceiver() {

    /**
     * Set at the start of each onReceive and read by both notification helpers; it stays null
     * until the first broadcast arrives.
     */
    private var mContext: Context? = null
    /**
     * Builds the common notification base: a tap opens the PrayerTracker module and cancels the
     * notification, and it plays the default notification sound in the app's secondary colour. The
     * builder and colour use the context argument, but the large launcher icon is decoded from
     * mContext, so both must be non-null.
     */
    fun buildNotification(context: Context?, channelId: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(context!!, channelId)
                .setSmallIcon(DrawableIds.notifaction_icon)
                .setContentIntent(
                        ModuleIntents.createPendingIntent(
                                context,
                                AppModule.PrayerTracker
                        )
                )
                .setLargeIcon(
                        BitmapFactory.decodeResource(
                                mContext!!.resources,
                                R.mipmap.ic_launcher
                        )
                )
                .setAutoCancel(true)
                .setOngoing(false)
                .setSound(
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                )
                .setColor(
                        ContextCompat.getColor(
                                context,
                                R.color.appSecondaryColor
                        )
                )
    }

    /**
     * Posts a notification whose title is the raw message and whose text is the alert string
     * formatted with the saved city. notify replaces any earlier notification with the same id,
     * and prayer alerts pass the prayer's ordinal, so each prayer keeps its own slot.
     */
    fun showSilentNotification(message: String?, id: Int) {
        val userLocation = UserLocation.loadSaved()
        val channel = NotificationHelper.miscChannelId
        val builder = buildNotification(
                mContext,
                channel
        )
        // DEFAULT_ALL adds the system default sound, vibration and lights on top of the builder's
        // explicit sound.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        builder.setContentTitle(message)
        builder.setContentText(
                String.format(
                        mContext!!.resources.getString(StringIds.alarm_open_notifaction_alert),
                        userLocation.city
                )
        )
        val notificationManager =
                mContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(id, builder.build())
    }

    override fun onReceive(context: Context, intent: Intent) {

        // Runs before any check, so even a broadcast rejected below still re-arms the next alarms.
        AdhanTimesScheduler.scheduleUpcomingAlarms(context)
        NotificationHelper(context)
        mContext = context
        // Without a preference store no per-prayer setting can be read, so the broadcast is
        // dropped after rescheduling.
        val appStore = PreferenceStore.getInstance() ?: return
        if (intent.hasExtra("prayer_id") == false) {
            Logger.logError("PrayerNotificationReceiver -> Error={hasExtra(prayer_id) is False}")
            return
        }
        // Ramadan pre-Fajr warning from AdhanTimesScheduler (prayer_type "-1", prayer_id 9 as an Int)
        if (intent.getStringExtra("prayer_type") == "-1") {
            showSilentNotification(intent.getStringExtra("message"), intent.getIntExtra("prayer_id", 9))
            return
        }
        // The branch above accepts an Int id, but every other broadcast must carry the id as a
        // String, so an Int-only extra stops here.
        if (intent.getStringExtra("prayer_id") == null) {
            Logger.logError("PrayerNotificationReceiver -> Error={getStringExtra(prayer_id) is Null}")
            return
        }

        // valueOf throws IllegalArgumentException unless the string exactly matches a PrayerName
        // constant name.
        val prayer = PrayerName.valueOf(intent.getStringExtra("prayer_id")!!)
        val prayerAlertKey = AdhanEditor.getAlertStatusKey(prayer)
        val prayerAlert: Boolean = appStore.getItem(prayerAlertKey)

        // Check if the prayer notification alert is enabled.
        if (prayerAlert) {
            val adhanReciterKey = AdhanEditor.getReciterIdKey(prayer)
            val adhanAlarmStyleKey = AdhanEditor.getAlarmStyleKey(prayer)
            val adhanReciterId: String = appStore.getItem(adhanReciterKey)
            val adhanAlarmStyle: String = appStore.getItem(adhanAlarmStyleKey)
            Analytics.logAnalyticsEvent(context, "prayer_notification", Bundle().apply {
                putString("prayerId", prayer.name)
                putString("adhanAlarmStyle", adhanAlarmStyle)
                putString("adhanReciterId", adhanReciterId)
            })
            Logger.logInfo("PrayerNotificationReceiver=[prayer=$prayer , adhanAlarmStyle=${adhanAlarmStyle}, adhanReciterId=${adhanReciterId}]")
            // Before API 23 there is no overlay permission to grant, so it counts as granted.
            val overlayPermission =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(
                            context
                    ) else true
            // A "Silent" reciter takes precedence over any alarm style, so a FullScreen prayer
            // with a Silent reciter still gets only a notification.
            if (adhanReciterId == "Silent") {
                showSilentNotification(
                        intent.getStringExtra("message"),
                        prayer.ordinal
                )
            } else if (adhanAlarmStyle == "FullScreen" && overlayPermission) {
                val activityIntent = Intent(context, AzanAlarmActivity::class.java)
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activityIntent.putExtra("time", Date().time)
                activityIntent.putExtra("message", intent.getStringExtra("message"))
                activityIntent.putExtra("prayer_id", prayer.name)
                context.startActivity(activityIntent)
            } else if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                val serviceActivity = Intent(
                        context,
                        PrayersAlarmService::class.java
                )
                serviceActivity.action = "net.ixnolio.mcb.action.NOTIFY_ATHAN"
                serviceActivity.putExtra("message", intent.getStringExtra("message"))
                serviceActivity.putExtra(
                        "prayer_id",
                        prayer.name
                )
                serviceActivity.putExtra(
                        "prayer_notifaction",
                        true
                )
                // From API 26 a service started from the background must be started as a
                // foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceActivity)
                } else {
                    context.startService(serviceActivity)
                }
            } else {
                // Last resort when neither overlays nor notifications are available: the activity
                // is still launched, and any exception from starting it is recorded to Crashlytics
                // and printed instead of escaping the receiver.
                val activityIntent = Intent(context, AzanAlarmActivity::class.java)
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activityIntent.putExtra("time", Date().time)
                activityIntent.putExtra("message", intent.getStringExtra("message"))
                activityIntent.putExtra("prayer_id", prayer.name)
                try {
                    context.startActivity(activityIntent)
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    exception.printStackTrace()
                }
            }
        } else Logger.logInfo("PrayerNotificationReceiver -> Info={$prayer is disabled}")
    }


}
