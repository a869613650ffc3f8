/*
 * Robolectric tests of adhan delivery. The scheduler arms an alarm in the shadow AlarmManager,
 * fireScheduledAlarm hands that alarm's saved intent to PrayerNotificationReceiver as the system
 * would, and each test checks what follows for one stored setting: the default sound service, a
 * silent reciter, or the full-screen style. Each test starts from Baghdad in GMT+03:00 with the
 * next prayer's alert on, and clears the store afterwards. Two more tests reach the Ramadan
 * pre-Fajr alarm through reflection and start the sticky times service.
 */
package com.zenvetor.haqibatelmomenathan.receivers;

import org.robolectric.annotation.Config;
import app.core.Seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import com.zenvetor.haqibatelmomenathan.PrayerTestSupport;
import com.zenvetor.haqibatelmomenathan.common.AdhanTimesScheduler;
import com.zenvetor.haqibatelmomenathan.common.PrayerName;
import com.zenvetor.haqibatelmomenathan.controllers.AzanAlarmActivity;
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor;
import com.zenvetor.haqibatelmomenathan.services.PrayerTimesService;
import com.zenvetor.haqibatelmomenathan.services.PrayersAlarmService;
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Method;
import java.util.TimeZone;

/** Adhan: alarm -> PrayerNotificationReceiver -> adhan service / full screen / silent notification. */
@RunWith(RobolectricTestRunner.class)
public class AdhanTest {
    private Application app;
    /**
     * The prayer whose alarm the scheduler should arm first, fixed once per test in setUp from the
     * current time.
     */
    private PrayerName next;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        app = RuntimeEnvironment.getApplication();
        PrayerTestSupport.saveCity(app, PrayerTestSupport.BAGHDAD);
        next = new PrayerTimesManager(app).getNextPrayer();
        // Stored after saveCity, so the settle inside it cannot overwrite the value.
        PrayerTestSupport.store(app, AdhanEditor.Companion.getAlertStatusKey(next), true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Every MediaPlayer data source reports a 60 000 ms duration with no preparation delay, so
        // the adhan service can prepare whatever sound it loads.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void tearDown() {
        PrayerTestSupport.reset();
    }

    /** Fires the alarm the scheduler armed, as AlarmManager would. */
    private Intent fireScheduledAlarm() {
        AdhanTimesScheduler.Companion.scheduleUpcomingAlarms(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull("alarm armed", alarm);
        // Compares in whole seconds, so millisecond differences between the scheduler's time and
        // this fresh manager's time do not fail the test.
        assertEquals(new PrayerTimesManager(app).getPrayerTime(next).getTime() / 1000, alarm.getTriggerAtMs() / 1000);
        // The PendingIntent's saved intent carries the extras, such as message, that the receiver
        // and the later asserts read.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new PrayerNotificationReceiver().onReceive(app, fired);
        return fired;
    }

    @Test
    public void alarmStartsAdhanNotificationAndStopEndsIt() {
        Intent fired = fireScheduledAlarm();
        // With the default style the receiver starts PrayersAlarmService, taken here from the
        // shadow application's queue of started services.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PrayersAlarmService.class.getName(), start.getComponent().getClassName());
        // startId 1 is used for the start and 2 for the later stop, as two separate deliveries to
        // the same service.
        ServiceController<PrayersAlarmService> sc = Robolectric.buildService(PrayersAlarmService.class, start).create().startCommand(0, 1);
        Notification n = shadowOf(sc.get()).getLastForegroundNotification();
        // The notification title must equal the message extra the alarm carried.
        assertEquals(fired.getStringExtra("message"), n.extras.getString(Notification.EXTRA_TITLE));
        // The first notification action is taken as the stop button, and its saved intent is fed
        // back to the same service controller.
        Intent stop = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        sc.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(sc.get()).isForegroundStopped());
    }

    @Test
    public void silentReciterPostsNotificationWithPrayerId() throws Exception {
        PrayerTestSupport.store(app, AdhanEditor.Companion.getReciterIdKey(next), "Silent");
        Intent fired = fireScheduledAlarm();
        // The silent notification is looked up by the prayer's ordinal as its id. Any other id
        // gives null, which fails on n.extras.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(next.ordinal());
        assertEquals(fired.getStringExtra("message"), n.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void fullScreenStyleOpensAlarmScreenAndStopCloses() throws Exception {
        PrayerTestSupport.store(app, AdhanEditor.Companion.getAlarmStyleKey(next), "FullScreen");
        // Grants both the overlay permission and the overlay setting before firing, since the
        // full-screen style opens an activity from the receiver.
        shadowOf(app).grantPermissions(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        fireScheduledAlarm();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AzanAlarmActivity.class.getName(), open.getComponent().getClassName());
        AzanAlarmActivity screen = Robolectric.buildActivity(AzanAlarmActivity.class, open).setup().get();
        ((Button) Seen.seen(screen.findViewById(com.zenvetor.haqibatelmomenathan.R.id.stop_athan))).performClick();
        // The stop button must finish the alarm screen rather than leave it open.
        assertTrue(screen.isFinishing());
    }

    /** Ramadan branch: the pre-Fajr warning alarm (request 344) reaches the user as a notification. */
    @Test
    public void ramadanPreFajrWarningNotifies() throws Exception {
        // The private scheduleFajrWarningAlarm is called directly through reflection, skipping
        // whatever decides when the Ramadan branch runs.
        Method warn = AdhanTimesScheduler.class.getDeclaredMethod("scheduleFajrWarningAlarm",
                android.content.Context.class, PrayerTimesManager.class);
        warn.setAccessible(true);
        PrayerTimesManager m = new PrayerTimesManager(app);
        warn.invoke(new AdhanTimesScheduler(), app, m);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The expected trigger is 10 minutes before Fajr (a Fajr at 04:43 gives 04:33), compared
        // in whole seconds.
        assertEquals((m.getPrayerTime(PrayerName.Fajir).getTime() - 10 * 60_000L) / 1000, alarm.getTriggerAtMs() / 1000);
        new PrayerNotificationReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        // Exactly one notification is expected: the warning, since nothing else posts in this
        // test.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    /** The sticky notification (started as MainActivity starts it) lists today's times. */
    @Test
    public void stickyTimesServiceShowsTodayTimes() {
        // startService records the start request; the service is then built from that recorded
        // intent, because Robolectric does not run started services by itself.
        PrayerTimesService.startService(app);
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<PrayerTimesService> sc = Robolectric.buildService(PrayerTimesService.class, start).create().startCommand(0, 1);
        Notification n = shadowOf(sc.get()).getLastForegroundNotification();
        // Inflates the notification's RemoteViews to read the Fajr text as the user would see it.
        android.view.View v = n.contentView.apply(app, null);
        assertEquals(new PrayerTimesManager(app).formatPrayerTime(PrayerName.Fajir),
                ((android.widget.TextView) v.findViewById(net.ixnolio.mcb.R.id.fajir_time)).getText().toString());
    }
}
