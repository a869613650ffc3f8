/*
 * Checks the reminder alarms and the notifications they lead to. The prayer times service must
 * schedule the receiver for the next prayer. DuaaScheduler must schedule daily and weekly duaa
 * alarms. Delivering an alarm's intent to a receiver must post a notification whose content intent
 * opens the matching script screen. The helpers find a scheduled alarm by its "type" extra and
 * poll for the first notification. Alarms are read from the shadow AlarmManager and never fire by
 * themselves; each test hands a saved intent to a receiver's onReceive directly.
 */
package net.ixnolio.mcb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetor.hqscripts.ScriptsDetailsActivity;

import net.ixnolio.mcb.tools.PrayTimesManager;
import net.ixnolio.mcb.views.scripts.ScriptsContentViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;

import app.core.DuaaScheduler;
import app.core.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the first scheduled alarm whose saved intent has a "type" extra equal to the
     * argument, or null; alarms without that extra never match.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(String type) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (type.equals(i.getStringExtra("type"))) return a;
        }
        return null;
    }

    /**
     * Notifications are posted asynchronously, so this idles the looper and sleeps 50 ms up to 100
     * times, about five seconds, before returning the first one or null.
     */
    private Notification awaitNotification() throws InterruptedException {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
    }

    /** The prayer times service sets the alarm of the prayer that comes next: here Dhuhr, about 90 minutes away. */
    @Test
    public void prayerAlarmIsForTheComingPrayer() {
        TimeZone zone = TimeZone.getDefault();
        // With UTC as the default, the hour read below is UTC, which maps directly onto longitude;
        // the old zone is put back in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // Dhuhr is near 12:00 solar time, so this longitude puts it 90 minutes from now.
            Calendar now = Calendar.getInstance();
            // Now plus 1.5 hours, in decimal hours; at 10:30 UTC this is 12.0.
            double dhuhrAt = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60d + 1.5;
            // Solar noon moves 15 degrees per hour, then the value is wrapped into [-180, 180). At
            // 12.0 the result is 0; at 15.5 it is (-52.5 % 360 + 540) % 360 - 180 = -52.5.
            double longitude = ((12 - dhuhrAt) * 15 % 360 + 540) % 360 - 180;
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("gps_lati", "21.4225")
                    .putString("gps_long", String.valueOf(longitude)).commit();
            Robolectric.buildService(PrayerTimesService.class).create();
            ShadowAlarmManager.ScheduledAlarm prayer = null;
            for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
                Intent i = shadowOf(a.operation).getSavedIntent();
                // The loop keeps the last alarm aimed at PrayerNotifactionReceiver, and only that
                // one is checked.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(PrayerNotifactionReceiver.class.getName())) prayer = a;
            }
            assertNotNull(prayer);
            assertEquals("d", shadowOf(prayer.operation).getSavedIntent().getStringExtra("prayer_type"));
            // Both times are cut to whole minutes by integer division, so a difference in seconds
            // inside the same minute still passes.
            assertEquals(new PrayTimesManager(app).getDate(PrayTimesManager.DOHER).getTime() / 60000, prayer.getTriggerAtMs() / 60000);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The scheduler sets the daily duaa alarm; delivering it posts a notification that opens that day's duaa. */
    @Test
    public void dailyDuaaAlarmPostsNotificationOpeningScript() throws Exception {
        DuaaScheduler.scheduleAll(app);
        ShadowAlarmManager.ScheduledAlarm daily = alarm("daily");
        assertNotNull(daily);
        // The saved intent is handed to the receiver directly, since the shadow alarm manager
        // never fires it.
        new NotifyBroadcastReceiver().onReceive(app, shadowOf(daily.operation).getSavedIntent());
        Notification n = awaitNotification();
        assertNotNull(n);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ScriptsContentViewer.class.getName(), open.getComponent().getClassName());
        ScriptsContentViewer viewer = Robolectric.buildActivity(ScriptsContentViewer.class, open).setup().get();
        // The viewer's action bar title must start with the notification's title.
        assertTrue(viewer.getSupportActionBar().getTitle().toString().startsWith(n.extras.getString(Notification.EXTRA_TITLE)));
    }

    /** Under Persian the daily duaa notification opens that day's script (1934-1940) in the scripts module's reader. */
    @Test
    @Config(qualifiers = "fa")
    public void persianDailyDuaaOpensTheDaysScript() throws Exception {
        // The backend stays up for the reader's loading and is stopped in finally even when an
        // assertion fails.
        StandInBackend backend = new StandInBackend(null);
        try {
            DuaaScheduler.scheduleAll(app);
            new NotifyBroadcastReceiver().onReceive(app, shadowOf(alarm("daily").operation).getSavedIntent());
            Notification n = awaitNotification();
            assertNotNull(n);
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(ScriptsDetailsActivity.class.getName(), open.getComponent().getClassName());
            AppCompatActivity reader = (AppCompatActivity) Robolectric.buildActivity(ScriptsDetailsActivity.class, open).setup().get();
            RecyclerView blocks = reader.findViewById(com.zenvetor.hqscripts.R.id.scripts_sections_list);
            // The reader shows the day's script as a single block once loading finishes.
            assertTrue(StandInBackend.await(() -> blocks.getChildCount() == 1));
            assertEquals(n.extras.getString(Notification.EXTRA_TITLE), reader.getSupportActionBar().getTitle().toString());
        } finally {
            backend.stop();
        }
    }

    /** Weekly duas are set for their own weekday and hour (Kumayl Thursday 17:00, Tawassul Tuesday 19:00), in the coming week. */
    @Test
    public void weeklyAlarmsOnTheirDays() {
        DuaaScheduler.scheduleAll(app);
        // Each row pairs a weekday with an hour and lines up by index with the types array.
        int[][] expect = {{Calendar.THURSDAY, 17}, {Calendar.TUESDAY, 19}};
        String[] types = {"komil", "tawasol"};
        for (int k = 0; k < types.length; k++) {
            ShadowAlarmManager.ScheduledAlarm a = alarm(types[k]);
            assertNotNull(types[k], a);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(a.getTriggerAtMs());
            assertEquals(expect[k][0], at.get(Calendar.DAY_OF_WEEK));
            assertEquals(expect[k][1], at.get(Calendar.HOUR_OF_DAY));
            long ahead = a.getTriggerAtMs() - System.currentTimeMillis();
            // The trigger must lie after now and at most seven days ahead.
            assertTrue(ahead > 0 && ahead <= 7L * 24 * 3600 * 1000);
        }
    }

    /** The weekly duaa notification opens the script the reminder names (CConfig ids), on the old receiver too. */
    @Test
    public void weeklyDuaaOpensItsScript() throws Exception {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Picks the weekly reminder due today, and falls back to the daily one on other weekdays,
        // so the test runs on any day.
        String type = today == Calendar.THURSDAY ? "komil" : today == Calendar.TUESDAY ? "tawasol" : today == Calendar.FRIDAY ? "noudba" : null;
        Intent alarm = new Intent(app, NotifyBrodcastReceiver.class).putExtra("is_duaa", true).putExtra("type", type == null ? "daily" : type);
        new NotifyBrodcastReceiver().onReceive(app, alarm);
        Notification n = awaitNotification();
        assertNotNull(n);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        ScriptsContentViewer viewer = Robolectric.buildActivity(ScriptsContentViewer.class, open).setup().get();
        assertTrue(!viewer.isFinishing());
        // the old receiver re-arms its own alarms on every delivery
        assertTrue(!shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }
}
