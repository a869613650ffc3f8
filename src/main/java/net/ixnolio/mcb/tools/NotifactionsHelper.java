/*
 * Registers the app's notification channels with the system whenever it is constructed on Android
 * O or newer; on older versions construction only stores the base context. It sets up seven
 * prayer-alert channels, whose ids are the PrayerChannel prefix plus 1 to 7, each with alarm-usage
 * audio, lights and vibration. It then creates the duaa, misc and ongoing channels. The public id
 * constants are what notification builders pass as channel ids, so changing one of these strings
 * creates a new channel rather than renaming the existing one.
 */
package net.ixnolio.mcb.tools;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

public class NotifactionsHelper extends ContextWrapper {
    public static String PrayerChannel = "net.ixnolio.haqybayElmomen.Pray.";
    public static String DuaaChannel = "net.ixnolio.haqybayElmomen.Duaa";
    public static String MiscChannel = "net.ixnolio.haqybayElmomen.Misc";
    public static String OnGoingChannel = "net.ixnolio.haqybayElmomen.Ongoing";
    public static String AudioChannel = "net.ixnolio.haqybayElmomen.Audio";

    /**
     * Prayer channel ids are the prefix plus the index, e.g. "1" gives
     * "net.ixnolio.haqybayElmomen.Pray.1".
     */
    public static String PrayerChannelAtIndex(String index){
        return PrayerChannel+index;
    }

    private NotificationManager manager;

    /**
     * Fetched on first use and reused for every channel call made by this instance.
     */
    private NotificationManager getManager(){
        if (manager == null){
            manager =  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public NotifactionsHelper(Context base) {
        super(base);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(base);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Alarm usage makes the prayer sounds play through the alarm stream rather than the
            // notification stream.
            AudioAttributes attrs = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).
                    setUsage(AudioAttributes.USAGE_ALARM).build();

            for (int i = 1; i <= 7; i++) {
                NotificationChannel prayerChannel = new NotificationChannel(PrayerChannelAtIndex(String.valueOf(i)), "منبه الأذان", NotificationManager.IMPORTANCE_HIGH);
                Uri selectedUri = null;

                // Channels 1 to 5 each get a fixed android.resource sound URI; channel 7 never has
                // a sound set, so it keeps the system default.
                if (i == 1){
                    selectedUri = Uri.parse("android.resource://"+ base.getPackageName() +"/2131755008");
                }else if (i == 2){
                    selectedUri = Uri.parse("android.resource://"+ base.getPackageName() +"/2131755009");
                }else if (i == 3){
                    selectedUri = Uri.parse("android.resource://"+ base.getPackageName() +"/2131755010");
                }else if (i == 4){
                    selectedUri = Uri.parse("android.resource://"+ base.getPackageName() +"/2131755011");
                }else if (i == 5){
                    selectedUri = Uri.parse("android.resource://"+ base.getPackageName() +"/2131755012");
                }else if (i == 6){
                    // A channel's sound can't be changed once the channel exists, so channel 6 is
                    // deleted and rebuilt on every construction to pick up the current custom
                    // sound path.
                    if (getManager().getNotificationChannel(PrayerChannelAtIndex(String.valueOf(i))) != null){
                        getManager().deleteNotificationChannel(PrayerChannelAtIndex(String.valueOf(i)));
                    }
                    // Without storage permission no sound is set, so channel 6 keeps the default
                    // sound.
                    if (ContextCompat.checkSelfPermission(base,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        try {
                        String customPath = preferences.getString("sd_athna_path","");
                        selectedUri = Uri.fromFile(new File(customPath));
                        }catch (Exception ex){
                            // If building the file URI throws, channel 6 uses the same sound URI
                            // as channel 1.
                            selectedUri = Uri.parse("android.resource://"+ base.getPackageName() +"/2131755008");
                        }
                    }
                }


                if (selectedUri != null)
                    prayerChannel.setSound(selectedUri, attrs);

                // Configure the notification channel.
                prayerChannel.enableLights(true);
                prayerChannel.enableVibration(true);
                prayerChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);

                // For a channel that already exists, the system keeps its existing sound and
                // importance, so only channel 6 actually changes sound here.
                getManager().createNotificationChannel(prayerChannel);
            }


            NotificationChannel duaaChannel = new NotificationChannel(DuaaChannel, "الأعمال اليومية", NotificationManager.IMPORTANCE_HIGH);
            duaaChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(duaaChannel);

            NotificationChannel miscChannel = new NotificationChannel(MiscChannel, "حقيبة المؤمن", NotificationManager.IMPORTANCE_HIGH);
            miscChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(miscChannel);

            // Minimum importance keeps notifications on the ongoing channel silent and out of the
            // status bar.
            NotificationChannel ongoingChannel = new NotificationChannel(OnGoingChannel, "حقيبة المؤمن", NotificationManager.IMPORTANCE_MIN);
            ongoingChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            getManager().createNotificationChannel(ongoingChannel);

        }
    }
}
