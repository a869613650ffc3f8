/*
 * Wraps a Context and registers four notification channels each time it is constructed, on Android
 * 8.0 (API 26) and later; earlier versions have no channels, so nothing is created. The channel id
 * strings are public statics that notification builders use to target a channel. The
 * NotificationManager is looked up once on first use and cached in a field, and the constructor
 * itself uses that lookup to register the channels.
 */
package com.zenvetor.hqcore.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class NotificationHelper extends ContextWrapper {

    /**
     * Channel ids identify channels to the system, so changing one registers a new channel and
     * leaves the old one in the app's settings.
     */
    public static String duaaChannelId = "net.ixnolio.haqybayElmomen.Duaa";

    public static String alarmChannelId = "net.ixnolio.haqybayElmomen.Alarm";

    public static String miscChannelId = "net.ixnolio.haqybayElmomen.Misc";

    public static String ongoingChannelId = "net.ixnolio.haqybayElmomen.Ongoing";

    public NotificationManager notificationManager;

    public NotificationHelper(Context base) {

        // Must run first, since getSystemService in getNotificationManager delegates to this base
        // context.
        super(base);

        // Notification channels exist only from Android 8.0, and the channel API is unavailable
        // below it.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // Create the NotificationChannel
            NotificationChannel duaaNotificationChannel;
            NotificationChannel alarmNotificationChannel;
            NotificationChannel miscNotificationChannel;
            NotificationChannel ongoingNotificationChannel;

            duaaNotificationChannel = new NotificationChannel(duaaChannelId, "الأعمال اليومية",
                    NotificationManager.IMPORTANCE_HIGH);
            duaaNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Registering an existing id again is accepted; the system keeps the user's importance
            // and sound settings, so changing the values here does not affect channels already
            // installed.
            getNotificationManager().createNotificationChannel(duaaNotificationChannel);

            miscNotificationChannel = new NotificationChannel(miscChannelId, "حقيبة المؤمن",
                    NotificationManager.IMPORTANCE_HIGH);
            miscNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(miscNotificationChannel);

            alarmNotificationChannel = new NotificationChannel(alarmChannelId, "المنبه",
                    NotificationManager.IMPORTANCE_HIGH);
            // Passing null for both sound and attributes makes notifications on this channel
            // silent.
            alarmNotificationChannel.setSound(null, null);
            alarmNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(alarmNotificationChannel);

            //OngoingChannel
            ongoingNotificationChannel = new NotificationChannel(ongoingChannelId, "حقيبة المؤمن",
                    NotificationManager.IMPORTANCE_MIN);
            // Minimum importance keeps these notifications out of the status bar, and private
            // visibility hides their content on a secure lock screen.
            ongoingNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            getNotificationManager().createNotificationChannel(ongoingNotificationChannel);
        }
    }

    /**
     * Get the notification manager.
     *
     * <p>Utility method as this helper works with it a lot.
     *
     * @return The system service NotificationManager
     */
    public final NotificationManager getNotificationManager() {
        // Lazy lookup; the result is cached so later calls reuse the same manager.
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
