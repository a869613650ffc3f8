/*
 * Turns incoming push messages that carry an action in their data payload into a tappable
 * notification. onMessageReceived reads actionMethod, actionValue and actionExtra from the
 * payload. showNotification asks AppUtils for the matching intent, wraps it in a pending intent
 * and posts it on the misc channel, styled by buildNotification.
 */
package net.ixnolio.mcb;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvetor.hqcore.common.NotificationHelper;

import java.util.Map;

import app.core.AppUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> dMessageData = remoteMessage.getData();

        // Messages without a non-null actionMethod are dropped. The title comes from the
        // notification part and is null for data-only messages.
        if (dMessageData.containsKey("actionMethod") && dMessageData.get("actionMethod") != null) {
            showNotification(remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null,
                    dMessageData.get("actionMethod"),
                    dMessageData.get("actionValue"),
                    dMessageData.get("actionExtra"));
        }


    }



    /**
     * Common styling: the notification closes when tapped, is not ongoing, plays the default
     * notification sound and uses the app colour.
     */
    public final NotificationCompat.Builder buildNotification(Context ctx, String channelId, PendingIntent pendingIntent) {
        return new NotificationCompat.Builder(ctx, channelId)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setOngoing(false)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setColor(ContextCompat.getColor(ctx, R.color.ixnolio_color));
    }


    public final void showNotification(String title, String actionMethod, String actionValue, String actionValue2) {

        Context ctx = this;

        Intent intent = AppUtils.getActionIntent(ctx, actionMethod, actionValue, actionValue2);
        // When AppUtils returns no intent for the action, nothing is shown.
        if (intent == null) return;

        // CLEAR_TOP reuses an existing instance of the target activity in the task instead of
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = AppUtils.getActivityPendingIntent(ctx, intent,0);

        String channelId = NotificationHelper.miscChannelId;

        // Build notification
        NotificationCompat.Builder builder = buildNotification(ctx, channelId, pendingIntent);
        builder.setContentTitle(title)
                .setContentIntent(pendingIntent); // Set the intent that will fire when the user taps the notification

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id means each new notification replaces the previous one instead of stacking.
        int notificationId = 0;
        notificationManager.notify(notificationId, builder.build());


    }




}
