/*
 * Receives GCM push broadcasts and turns messages of type weblink into a notification that, when
 * tapped, opens the message's url in a viewer. onReceive filters out send errors and deleted
 * notices, reads the extras, and passes a view intent to sendNotification. sendNotification wraps
 * that intent in a one-shot PendingIntent and posts it under the fixed id 5, so a newer weblink
 * notification replaces the older one. The context from onReceive is kept in ctx for
 * sendNotification to use.
 */
package net.ixnolio.mcb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Random;

@SuppressLint("CommitPrefEdits")
public class CReceiver extends BroadcastReceiver {
	
    private NotificationManager mNotificationManager;
    private Context ctx;

    @Override
    public void onReceive(Context context, Intent intent) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        ctx = context;
        String messageType = gcm.getMessageType(intent);

        // Only regular GCM messages are handled; send errors and deleted-message notices are ignored.
        if (!GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)
                && !GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
        	if(intent.getExtras() != null){
        		String Type = intent.getExtras().getString("type"); // message type sent by the server
        		String Message = intent.getExtras().getString("text"); 
        		if(Type != null){
        			Log.e("ASD", "ASDWQEASD"+Message);
        			// Only weblink is acted on; any other type, a null type or missing extras end
        			// without a notification.
        			if (Type.equals("weblink")) {
            			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getExtras().getString("url")));
            			sendNotification(Message,i,5);
            		}
        		}
        	}
        }
        // The result is set to OK for every broadcast, whether or not it was handled.
        setResultCode(Activity.RESULT_OK);
    }
    

	private int GetNumber() {
		 int min=1;
		 int max=100;
         Random random = new Random();
         int number = random.nextInt(max) + min;
		return number;
	}

	/**
	 * The id is also put on the intent as notify_id. Request code 1 with FLAG_UPDATE_CURRENT makes
	 * every call reuse one PendingIntent and replace its extras, and auto-cancel removes the
	 * notification once it is tapped.
	 */
	private void sendNotification(String msg,Intent padint,int id) {
        mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        padint.putExtra("notify_id", id);
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 1, padint,
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(ctx)
                .setSmallIcon(R.drawable.ic_launcher)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentTitle(ctx.getString(R.string.app_name))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setStyle(new NotificationCompat.BigTextStyle()
                .bigText(msg))
                .setContentText(msg);
        
        mBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(id, mBuilder.build());
    }
}
