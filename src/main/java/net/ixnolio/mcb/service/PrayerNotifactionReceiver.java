/*
 * Posts the notification for a prayer time when its alarm broadcast arrives. onReceive reschedules
 * the next prayer and the static reminders, then checks the prayer_type extra against per-prayer
 * on/off preferences. When a message is present, it records the prayer as the last one and builds
 * the notification. makeNotify picks the sound and channel from that prayer's athan_sound
 * preference, so onReceive must set prefs and mContext first.
 */
package net.ixnolio.mcb.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import net.ixnolio.mcb.MainActivity;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.NotifactionsHelper;
import net.ixnolio.mcb.tools.NotifactionsManager;
import net.ixnolio.mcb.tools.Utiles;

public class PrayerNotifactionReceiver extends BroadcastReceiver {
    private SharedPreferences prefs;
    private Context mContext;


    public PrayerNotifactionReceiver() {
    }

    private NotificationCompat.Builder createNotificationCompat(Context context, String channelId, PendingIntent pendingIntent) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.mContext.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setOngoing(false)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setColor(ContextCompat.getColor(context, R.color.ixnolio_color));
    }

    private void makeNotify(String title, int id, int type) {
        // Used when the stored sound value is outside 1 to 5; it equals the first option.
        Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131755008");
        // Example: type 3 reads athan_sound_3 and, when nothing is stored, gets "3", which selects
        // the third option below.
        String sound = prefs.getString(String.format("athan_sound_%s", type), "3");
        if (sound == null) {
            sound = "3";
        }
        switch (sound) {
            case "1":
                uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131755008");
                break;
            case "2":
                uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131755009");
                break;
            case "3":
                uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131755010");
                break;
            case "4":
                uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131755011");
                break;
            case "5":
                uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131755012");
                break;
        }
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 47, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The channel index reads the same athan_sound key again, so the channel and the pre-O
        // sound stay matched.
        NotificationCompat.Builder mBuilder = createNotificationCompat(mContext, NotifactionsHelper.PrayerChannelAtIndex(prefs.getString(String.format("athan_sound_%s",type),"3")), pendingIntent);


        mBuilder.setContentTitle(title);
        // The body fills a string resource with the stored city name, or an empty string when
        // cityname was never saved.
        mBuilder.setContentText(String.format(mContext.getResources().getString(R.string.alarm_open_notifaction_alert),prefs.getString("cityname","")));

        // On O and above the sound comes from the notification channel
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder.setSound(uri);
        }

        NotificationManager mNotifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            // The id comes from the prayer_id extra, 0 if absent. A repeat of the same id replaces
            // the earlier notification.
            mNotifyMgr.notify(id, mBuilder.build());
        }
    }

    /**
     * Maps the one-letter prayer codes to the numbers used in the prayer_notify_N and
     * athan_sound_N keys: f 1, d 2, m 3, a 4, i 5. Any other code gives 0.
     */
    private int StringTypeToInt(String name) {
        switch (name) {
            case "m":
                return 3;
            case "f":
                return 1;
            case "d":
                return 2;
            case "a":
                return 4;
            case "i":
                return 5;
            default:
                return 0;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Scheduling runs before any check, so the next alarm is set even when this broadcast is
        // dropped for lacking a prayer_type or for being switched off.
        NotifactionsManager.scheduleNextPrayer(context);
        NotifactionsManager.scheduleStaticNotifactions(context);
        this.mContext = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        new NotifactionsHelper(this.mContext);
        if (!intent.hasExtra("prayer_type")) {
            return;
        }
        // Codes outside the five cases keep doNotify true, so they still reach the notification
        // step with type 0.
        boolean doNotify = true;
        switch (intent.getStringExtra("prayer_type")) {
            case "m":
                doNotify = prefs.getBoolean("prayer_notify_3", true);
                break;
            case "d":
                doNotify = prefs.getBoolean("prayer_notify_2", true);
                break;
            case "i":
                doNotify = prefs.getBoolean("prayer_notify_5", true);
                break;
            case "f":
                doNotify = prefs.getBoolean("prayer_notify_1", true);
                break;
            case "a":
                doNotify = prefs.getBoolean("prayer_notify_4", true);
                break;
        }
        if (!doNotify) {
            return;
        }
        // Without a message extra nothing is stored or shown. last_prayer_id is written before the
        // notification is built.
        if (intent.hasExtra("message")) {
            //store last prayer id
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("last_prayer_id", StringTypeToInt(intent.getStringExtra("prayer_type")));
            editor.apply();
            Utiles.putLogevent(context, "prayer_notifaction", "received", intent.getStringExtra("message"));
            makeNotify(intent.getStringExtra("message"), intent.getIntExtra("prayer_id", 0), StringTypeToInt(intent.getStringExtra("prayer_type")));
        }
    }
}
