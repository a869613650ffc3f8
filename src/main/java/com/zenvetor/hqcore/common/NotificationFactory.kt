/*
 * Builds notifications for two channels and posts them. createNotification makes a silent,
 * low-importance general notification that carries its id in extras. createOngoingNotification
 * makes a progress notification on NotificationHelper's ongoing channel that the user cannot swipe
 * away. showNotification posts either one under the id found in extras. Each builder first creates
 * its channel on O and later, and does so on every call.
 */
package com.zenvetor.hqcore.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import kotlin.random.Random

/**
 * Has no state; all members live in the companion and are called without an instance.
 */
class NotificationFactory {
    companion object {
        fun createNotification(context: Context, notifactionDescription: NotifactionDescription): android.app.Notification {
            // Channels exist only from O; earlier versions ignore the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Re-creating an existing channel leaves its importance and sound unchanged; this
                // id must match the builder's below.
                val notificationChannel = NotificationChannel("net.ixnolio.haqybayElmomen.general",
                    "General Notifications",
                    NotificationManager.IMPORTANCE_LOW)
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
                // Clearing the sound keeps the channel silent regardless of importance.
                notificationChannel.setSound(null, null)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "net.ixnolio.haqybayElmomen.general")
            builder.setSmallIcon(notifactionDescription.icon) // notification icon
            builder.setContentTitle(notifactionDescription.title) // title for notification
            builder.setContentText(notifactionDescription.content) // message for notification
            // Priority applies only before O; from O on, the channel's low importance decides how
            // the notification is shown.
            builder.setPriority(Notification.PRIORITY_DEFAULT)
            // showNotification reads this "id" extra to choose the notification id, so reposting
            // reuses it.
            val bundle = Bundle().apply {
                putInt("id", notifactionDescription.id)
            }
            builder.setExtras(bundle)
            return builder.build()
        }

        /**
         * progress is a percentage against a max of 100, so 45 draws a bar 45 percent full; the
         * default 0 shows an empty bar.
         */
        fun createOngoingNotification(
            context: Context,
            title: String,
            content: String,
            progress: Int = 0
        ): Notification {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The channel name is what users see in system settings for this group of
                // notifications.
                val notificationChannel = NotificationChannel(NotificationHelper.ongoingChannelId,
                    "Ongoing Tasks",
                    NotificationManager.IMPORTANCE_LOW)
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
                notificationChannel.setSound(null, null)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // Must match the channel created above, or on O and later the notification has no
            // valid channel.
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, NotificationHelper.ongoingChannelId)
            // Uses the platform download icon, so no app drawable is needed.
            builder.setSmallIcon(android.R.drawable.stat_sys_download) // notification icon
            builder.setContentTitle(title) // title for notification
            builder.setPriority(Notification.PRIORITY_DEFAULT)
            builder.setOngoing(true)
            // setOnlyAlertOnce means repeated updates posted under the same id do not sound or
            // vibrate again.
            builder.setOnlyAlertOnce(true)
            builder.setContentText(content) // message for notification
            // indeterminate is false, so the bar shows the given value rather than an animation.
            builder.setProgress(100, progress, false)
            return builder.build()
        }

        fun showNotification(context: Context, notification: Notification) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Nothing is posted when extras is null. Without an "id" extra
            // (createOngoingNotification adds none itself), a fresh random id is drawn each call,
            // so updates may not replace the earlier notification.
            notification.extras?.let {
                // getInt returns the stored id when present, so a description id of 7 is always
                // posted as notification 7.
                notificationManager.notify(
                    it.getInt("id", Random.nextInt(1000, 4000)),
                    notification
                )
            }
        }
   }
}
