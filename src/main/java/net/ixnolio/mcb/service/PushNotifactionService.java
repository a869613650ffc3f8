/*
 * Posts a prayer-time notification each time the service is started with an intent, then returns
 * START_NOT_STICKY. onStartCommand stores the context in mContext before calling either helper,
 * and both helpers read it. The "prayer_type" extra picks the helper. Imsak messages go to
 * makeImsakNotify, which has a fixed sound and id. Every other message goes to makeNotify, which
 * picks its sound from the "athanArtist" preference and uses the "prayer_id" extra as the
 * notification id.
 */
package net.ixnolio.mcb.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationCompat;

import net.ixnolio.mcb.R;

public class PushNotifactionService extends Service {
    /**
     * Set only in onStartCommand, so both notify helpers depend on being called from there after
     * the assignment.
     */
    Context mContext;

    /**
     * ID is passed straight to NotificationManager.notify, so a later call with the same ID
     * replaces the notification already shown under it.
     */
    private void makeNotify(String Message, int ID) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        NotificationCompat.Builder nb = new NotificationCompat.Builder(mContext);
        nb.setContentTitle(mContext.getString(R.string.app_name));
        nb.setContentText(Message);
        nb.setSmallIcon(R.drawable.ic_launcher_notify);

        // Athan sound chosen by the user; the numbers are raw resource ids
        if (prefs.getString("athanArtist", "3").equals("1")) {
            nb.setSound(Uri.parse("android.resource://" + mContext.getPackageName() + "/2131230720"));
        } else if (prefs.getString("athanArtist", "3").equals("2")) {
            nb.setSound(Uri.parse("android.resource://" + mContext.getPackageName() + "/2131230721"));
        } else if (prefs.getString("athanArtist", "3").equals("3")) {
            nb.setSound(Uri.parse("android.resource://" + mContext.getPackageName() + "/2131230722"));
        } else if (prefs.getString("athanArtist", "3").equals("4")) {
            nb.setSound(Uri.parse("android.resource://" + mContext.getPackageName() + "/2131230723"));
        } else if (prefs.getString("athanArtist", "3").equals("5")) {
            // Option "5" sets its sound only when the storage permission is granted; otherwise
            // this branch sets neither a sound nor the defaults.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                nb.setSound(Uri.parse("android.resource://" + mContext.getPackageName() + "/2131230724"));
        } else if (prefs.getString("athanArtist", "3").equals("7")) {
            // Option "7" builds a file URI from the path kept in the "sd_athna_path" preference.
            nb.setSound(Uri.parse("file:///"+prefs.getString("sd_athna_path","")));
        } else if(ID==9){
            nb.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        } else {
            // Reached only when the stored value is none of the listed options (for example "6"),
            // because a missing preference reads as "3"; such values get the system default sound
            // and vibration.
            nb.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        }
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = nb.getNotification();
        // The extra bits are ORed in, so flags the builder already set are kept.
        notification.flags |= 0x1c000000;
        nm.notify(ID, notification);

    }

    /**
     * Always posts under id 4, so it replaces a makeNotify notification posted with prayer_id 4,
     * and the reverse.
     */
    private void makeImsakNotify(String Message) {
        NotificationCompat.Builder nb = new NotificationCompat.Builder(mContext);

        nb.setContentTitle(mContext.getString(R.string.app_name));
        nb.setContentText(Message);
        nb.setSmallIcon(R.drawable.ic_launcher_notify);
        nb.setSound(Uri.parse("android.resource://" + mContext.getPackageName() + "/2131230727"));
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = nb.getNotification();
        notification.flags |= 0x1c000000;
        nm.notify(4, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Must come before either helper runs, since both read mContext.
        mContext = this;

        // A null intent posts nothing but still returns START_NOT_STICKY.
        if(intent != null){
            // The null check guards the equals call. A missing or different prayer_type falls
            // through to makeNotify, with prayer_id defaulting to 3 when absent.
            if(intent.getStringExtra("prayer_type") != null && intent.getStringExtra("prayer_type").equals("last_amsak_prayer_time")){
                makeImsakNotify(intent.getStringExtra("message"));
            }
            else{
                makeNotify(intent.getStringExtra("message"), intent.getIntExtra("prayer_id", 3));
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents arrive.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

}
