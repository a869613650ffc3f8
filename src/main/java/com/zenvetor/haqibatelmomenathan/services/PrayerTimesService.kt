/*
 * Runs a foreground service whose ongoing notification shows today's Fajir, Sunrise, Doher and
 * Maghrib times in a custom layout. onCreate and onStartCommand both rebuild that notification,
 * and each rebuild also re-arms the upcoming adhan alarms. startService launches the service only
 * while the stickyTimesNotifications preference is on. Under the same preference, onDestroy arms a
 * 12-hour repeating broadcast to PrayerTimesServiceRefresherReceiver.
 */
package com.zenvetor.haqibatelmomenathan.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.res.DrawableIds
import com.zenvetor.haqibatelmomenathan.common.AdhanTimesScheduler
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.receivers.PrayerTimesServiceRefresherReceiver
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager
import com.zenvetor.hqcore.common.NotificationHelper
import com.zenvetor.hqcore.configuration.AppBaseStoreItems
import com.zenvetor.hqcore.configuration.PreferenceStore
import app.drawer.AppModule
import modules.ModuleIntents
import net.ixnolio.mcb.R

class PrayerTimesService : Service() {
    /**
     * Binding is not supported; any bind attempt throws.
     */
    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        // Going to the foreground here as well as in onStartCommand covers the very first start,
        // before any command is delivered.
        showForegroundNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        val appStore = PreferenceStore.getInstance()
        // A missing store or a disabled preference leaves no refresh alarm behind; scheduleRefresh
        // also checks the preference itself.
        if (appStore != null && appStore.getItem<Boolean>(AppBaseStoreItems.stickyTimesNotifications)) {
            scheduleRefresh(this)
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForegroundNotification()
        // Returns whatever restart mode the base Service gives.
        return super.onStartCommand(intent, flags, startId)
    }

    fun showForegroundNotification() {

        AdhanTimesScheduler.scheduleUpcomingAlarms(this)
        NotificationHelper(this)
        // A new manager is built on each call, so the times follow today's date and the current
        // settings.
        val timesManager = PrayerTimesManager(this)
        val mRemoteViews = RemoteViews(
                packageName,
                R.layout.prayer_times_notifaction_layout
        )

        // Update prayers time.
        mRemoteViews.setTextViewText(
                R.id.fajir_time,
                timesManager.formatPrayerTime(PrayerName.Fajir)
        )
        mRemoteViews.setTextViewText(
                R.id.sunrise_time,
                timesManager.formatPrayerTime(PrayerName.Sunrise)
        )
        mRemoteViews.setTextViewText(
                R.id.doher_time,
                timesManager.formatPrayerTime(PrayerName.Doher)
        )
        mRemoteViews.setTextViewText(
                R.id.maghrib_time,
                timesManager.formatPrayerTime(PrayerName.Maghrib)
        )

        // Uses the ongoing channel at maximum priority, and the same RemoteViews serve as both the
        // collapsed and the expanded view. A tap opens the PrayerTimes module.
        val mBuilder = NotificationCompat.Builder(this, NotificationHelper.ongoingChannelId)
                .setOngoing(true)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(
                        ModuleIntents.createPendingIntent(
                                this,
                                AppModule.PrayerTimes
                        )
                )
                .setSmallIcon(DrawableIds.ic_stat_name)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setColor(
                        ContextCompat.getColor(
                                this,
                                R.color.appSecondaryColor
                        )
                )
                .setCustomContentView(mRemoteViews)
                .setCustomBigContentView((mRemoteViews))
        val notification = mBuilder.build()
        // The id is fixed at 24, so each rebuild replaces the same notification instead of adding
        // another.
        startForeground(
                24,
                notification
        )

    }

    companion object {
        @JvmStatic
        fun startService(context: Context?) {
            val store = PreferenceStore.getInstance()
            if (store != null && store.getItem<Boolean>(AppBaseStoreItems.stickyTimesNotifications)) {
                if (context != null) {
                    try {
                        ContextCompat.startForegroundService(
                                context,
                                Intent(context, PrayerTimesService::class.java)
                        )
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        fun scheduleRefresh(context: Context) {
            val appStore = PreferenceStore.getInstance()
            if (appStore != null && appStore.getItem<Boolean>(AppBaseStoreItems.stickyTimesNotifications)) {
                val refreshIntent = Intent(
                        context,
                        PrayerTimesServiceRefresherReceiver::class.java
                )
                // Request code 962 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every
                // call, so AlarmManager replaces the earlier alarm instead of stacking a second
                // one. FLAG_IMMUTABLE is added from API 31.
                val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        962,
                        refreshIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )
                val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // The first delivery is due now and then repeats every 12 × 3,600,000 = 43,200,000
                // ms. Because the alarm is inexact, the system may shift each delivery, and
                // RTC_WAKEUP wakes the device.
                am.setInexactRepeating(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis(),
                        AlarmManager.INTERVAL_HOUR * 12, // Trigger event every 12 hours.
                        pendingIntent
                )
            }
        }
    }
}
