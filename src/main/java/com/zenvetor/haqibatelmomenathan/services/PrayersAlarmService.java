/*
 * Foreground service driven by three intent actions that posts an alarm notification and runs an
 * AdhanPlayer for a prayer. NOTIFY_ATHAN builds the notification with createNotification, promotes
 * the service to the foreground and starts a new player. STOP_ATHAN and PLAY_ATHAN stop that
 * player and leave the foreground. The notification's stop button and its dismissal both send
 * STOP_ATHAN back here through createServicePendingIntent, and the athanPlayer and
 * notificationBuilder fields are replaced on each notify.
 */
package com.zenvetor.haqibatelmomenathan.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zenvetor.haqibatelmomenathan.common.AdhanPlayer;
import com.zenvetor.haqibatelmomenathan.common.AlarmStopListener;
import com.zenvetor.haqibatelmomenathan.common.PrayerName;
import com.zenvetor.hqcore.common.NotificationHelper;
import com.zenvetor.hqcore.location.UserLocation;

import app.res.DrawableIds;
import app.res.StringIds;

import app.drawer.AppModule;
import modules.ModuleIntents;
import net.ixnolio.mcb.R;

public class PrayersAlarmService extends Service implements AlarmStopListener {

    public NotificationCompat.Builder notificationBuilder;
    /**
     * Null until the first NOTIFY_ATHAN that carries a prayer id; every stop path checks it for
     * null.
     */
    public AdhanPlayer athanPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (athanPlayer != null)
            athanPlayer.stop(this);
    }

    /**
     * Builds an alarm-channel notification whose content intent comes from ModuleIntents for
     * AppModule.PrayerTracker and whose delete intent and stop action both fire STOP_ATHAN at this
     * service; the caller sets the title.
     */
    public final NotificationCompat.Builder createNotification(Context context) {
        new NotificationHelper(context);
        UserLocation userLocation = UserLocation.UserLocationFactory.loadSaved();
        Intent stopIntent = new Intent(this, PrayersAlarmService.class);
        stopIntent.setPackage(PrayersAlarmService.this.getPackageName());
        stopIntent.setAction("net.ixnolio.mcb.action.STOP_ATHAN");
        // Fixed request code: with FLAG_UPDATE_CURRENT every call reuses and updates the same
        // PendingIntent.
        PendingIntent stopPendingIntent = createServicePendingIntent(this, stopIntent, 1351);
        notificationBuilder =
                new NotificationCompat.Builder(context, NotificationHelper.alarmChannelId)
                        .setSmallIcon(DrawableIds.ic_stat_name)
                        .setContentIntent(ModuleIntents.createPendingIntent(this, AppModule.PrayerTracker))
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setAutoCancel(true)
                        .setDeleteIntent(stopPendingIntent)
                        .setOngoing(false)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setColor(ContextCompat.getColor(context, R.color.appSecondaryColor));

        notificationBuilder.setContentText(String.format(getResources().getString(StringIds.alarm_open_notifaction_alert), userLocation.getCity()));
        notificationBuilder.addAction(0, getString(StringIds.stop_athan), stopPendingIntent);
        return notificationBuilder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction() != null ? intent.getAction() : "";
            switch (action) {
                // Requires a non-null prayer_id extra holding an exact PrayerName constant name,
                // or valueOf throws.
                case "net.ixnolio.mcb.action.NOTIFY_ATHAN": {
                    if (intent.hasExtra("prayer_id") && intent.getStringExtra("prayer_id") != null) {
                        PrayerName prayer = PrayerName.valueOf(intent.getStringExtra("prayer_id"));
                        notificationBuilder = createNotification(this);
                        // -1 turns on every default (sound, vibration, lights); the title comes
                        // from the message extra.
                        notificationBuilder
                                .setDefaults(-1)
                                .setContentTitle(intent.getStringExtra("message"));
                        // Each prayer gets its own id, (ordinal + 1) × 19: Fajir is 19 and Isha
                        // (ordinal 4) is 95; the +1 keeps Fajir's id from being 0, which
                        // startForeground does not accept.
                        startForeground((prayer.ordinal() + 1) * 19, notificationBuilder.build());
                        athanPlayer = new AdhanPlayer(this);
                        athanPlayer.play(this, prayer);
                    } else {
                        // Without a prayer id no player starts; any foreground notification is
                        // removed.
                        stopForeground(true);
                        return super.onStartCommand(intent, flags, startId);
                    }
                    break;
                }
                case "net.ixnolio.mcb.action.STOP_ATHAN":
                    if (athanPlayer != null)
                        athanPlayer.stop(this);
                    stopForeground(true);
                    break;
                // Stops playback but keeps the notification posted (false), only leaving the
                // foreground state.
                case "net.ixnolio.mcb.action.PLAY_ATHAN":
                    if (athanPlayer != null)
                        athanPlayer.stop(this);
                    stopForeground(false);
                    break;
            }
        }else{
            // A null intent means the system restarted the service; the notification stays but is
            // no longer foreground.
            stopForeground(false);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onAthanStopped() {
        // Same effect as PLAY_ATHAN: the player stops and the notification stays.
        stopForeground(false);
        if (athanPlayer != null)
            athanPlayer.stop(this);
    }

    /**
     * FLAG_IMMUTABLE is required from API S on; FLAG_UPDATE_CURRENT replaces the extras of a
     * matching existing PendingIntent.
     */
    public static PendingIntent createServicePendingIntent(Context context, Intent serviceIntent, int requestCode) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getService(context, requestCode, serviceIntent, flags);
    }
}
