/*
 * Runs a foreground service whose ongoing, minimum-priority notification shows the day's times in
 * a custom layout. The notification is rebuilt and the alarms rescheduled both when the service is
 * created and on every start command. onDestroy starts the service again while the
 * show_prayers_ongoing_notifaction preference is true or unset.
 */
package net.ixnolio.mcb.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import android.widget.RemoteViews;

import net.ixnolio.mcb.MainActivity;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.NotifactionsHelper;
import net.ixnolio.mcb.tools.NotifactionsManager;
import net.ixnolio.mcb.tools.PrayTimesManager;

public class PrayerTimesService extends Service {

    private void createNotfication() {
        NotifactionsManager.scheduleNextPrayer(getApplicationContext());
        NotifactionsManager.scheduleStaticNotifactions(getApplicationContext());
        new NotifactionsHelper(getApplicationContext());

        // Times are read only while the notification is built, so the shown values change only
        // when createNotfication runs again.
        PrayTimesManager prayTimesManager = new PrayTimesManager(getApplicationContext());

        RemoteViews views = new RemoteViews(getPackageName(), R.layout.prayer_times_notifaction_layout);
        views.setTextViewText(R.id.fajir_time, prayTimesManager.string(1));
        views.setTextViewText(R.id.sunrise_time, prayTimesManager.string(6));
        views.setTextViewText(R.id.doher_time, prayTimesManager.string(2));
        views.setTextViewText(R.id.sunset_time, prayTimesManager.string(7));
        views.setTextViewText(R.id.maghrib_time, prayTimesManager.string(4));

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);

        // FLAG_CANCEL_CURRENT with request code 12 drops the previous PendingIntent on each
        // rebuild and installs a new one.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), NotifactionsHelper.OnGoingChannel)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setSmallIcon(R.drawable.ic_stat_name).setContentIntent(PendingIntent.getActivity(getApplicationContext(), 12, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setColor(getResources().getColor(R.color.ixnolio_color)).setCustomContentView(views)
                .setContentTitle("Prayer Times");

        // The fixed id 91923 makes each call replace the same ongoing notification rather than add
        // another.
        startForeground(91923, mBuilder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any bind attempt throws, so clients can only start the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotfication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // restart the ongoing service unless the user turned it off
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("show_prayers_ongoing_notifaction", true)) {
            // On O and later a background start has to go through startForegroundService, and
            // onCreate meets its requirement by calling startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getApplicationContext(), PrayerTimesService.class));
            } else {
                startService(new Intent(getApplicationContext(), PrayerTimesService.class));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotfication();
        // createNotfication has already re-posted the notification for this start; the base
        // Service result is returned unchanged.
        return super.onStartCommand(intent, flags, startId);
    }
}
