package com.zenvetor.hqcore.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import kotlin.random.Random

class NotificationHelper2 {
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
                notificationChannel.setSound(null, null)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val builder: h0.w_2.e_2 = h0.w_2.e_2(context, "net.ixnolio.haqybayElmomen.general")
            builder.P(notifactionDescription.icon) // notification icon
            builder.v(notifactionDescription.title) // title for notification
            builder.u(notifactionDescription.content) // message for notification
            builder.L(Notification.PRIORITY_DEFAULT)
            // showNotification reads this "id" extra to choose the notification id, so reposting
            // reuses it.
            val bundle = Bundle().apply {
                putInt("id", notifactionDescription.id)
            }
            builder.A(bundle)
            val notification = builder.c()
            return notification
        }

        fun createOngoingNotification(
            context: Context,
            title: String,
            content: String,
            progress: Int = 0
        ): Notification {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannel = NotificationChannel("net.ixnolio.haqybayElmomen.Ongoing",
                    "Ongoing Tasks",
                    NotificationManager.IMPORTANCE_LOW)
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
                notificationChannel.setSound(null, null)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // Must match the channel created above, or on O and later the notification has no
            // valid channel.
            val builder: h0.w_2.e_2 = h0.w_2.e_2(context, "net.ixnolio.haqybayElmomen.Ongoing")
            builder.P(android.R.drawable.stat_sys_download) // notification icon
            builder.v(title) // title for notification
            builder.L(Notification.PRIORITY_DEFAULT)
            builder.J(true)
            builder.K(true)
            builder.u(content) // message for notification
            builder.M(100, progress, false)
            return builder.c()
        }

        fun showNotification(context: Context, notification: Notification) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Nothing is posted when extras is null. Without an "id" extra
            // (createOngoingNotification adds none itself), a fresh random id is drawn each call,
            // so updates may not replace the earlier notification.
            notification.extras?.let {
                notificationManager.notify(
                    it.getInt("id", Random.nextInt(1000, 4000)),
                    notification
                )
            }
        }
   }
}
