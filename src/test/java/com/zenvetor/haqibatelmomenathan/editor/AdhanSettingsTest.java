/*
 * Robolectric tests that drive the adhan settings screens through their views, then check what
 * reaches PreferenceStore and how the scheduler and PrayerTimesManager use it. Each test starts
 * with Baghdad saved through PrayerTestSupport in a fixed GMT+03:00 zone, and ends with the store
 * cleared. Taps are saved asynchronously, so the tests idle the main looper and poll the store
 * before asserting. The find and rowOf helpers locate views by their shown text rather than by id.
 */
package com.zenvetor.haqibatelmomenathan.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static app.core.Seen.seen;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;

import com.zenvetor.haqibatelmomenathan.PrayerTestSupport;
import com.zenvetor.haqibatelmomenathan.common.AdhanTimesScheduler;
import com.zenvetor.haqibatelmomenathan.common.PrayerName;
import com.zenvetor.haqibatelmomenathan.editor.controllers.AdhanSettingsController;
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager;
import com.zenvetor.hqcore.configuration.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.settings.AppSettingsController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.TimeZone;


/** Settings: the per-prayer adhan editor and the times settings are stored and read back by scheduler and calculator. */
@RunWith(RobolectricTestRunner.class)
public class AdhanSettingsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fixed zone keeps the computed times and the day boundary the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        app = RuntimeEnvironment.getApplication();
        PrayerTestSupport.saveCity(app, PrayerTestSupport.BAGHDAD);
        // Lets the shadow AlarmManager accept exact alarms, so an empty alarm queue in the editor
        // test comes from the stored alert and not from a refused permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void tearDown() {
        PrayerTestSupport.reset();
    }

    /**
     * Depth-first search from v for the first view of the given type whose text equals text,
     * returning null if none matches. The cast to TextView holds because every caller passes a
     * TextView type (RadioButton, SwitchCompat, TextView).
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && text.equals(((android.widget.TextView) v).getText().toString())) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Long-press on a prayer opens the editor (extra "prayer"); switching the adhan off is stored and the scheduler arms no alarm. */
    @Test
    public void perPrayerEditorStoresStyleAndAlertForScheduler() throws Exception {
        // The next prayer is used because it is the one whose alarm the scheduler would arm if its
        // alert stayed on.
        PrayerName next = new PrayerTimesManager(app).getNextPrayer();
        // The alert starts as true, so the switch click below turns it off and the missing alarm
        // shows that the stored false is read.
        PrayerTestSupport.store(app, AdhanEditor.Companion.getAlertStatusKey(next), true);
        Intent open = new Intent(app, AdhanSettingsController.class).putExtra("prayer", next.name());
        AdhanSettingsController screen = Robolectric.buildActivity(AdhanSettingsController.class, open).setup().get();
        View root = screen.getWindow().getDecorView();

        // Both controls are found by their shown labels. If a label changes, find returns null and
        // the click throws a NullPointerException.
        find(root, RadioButton.class, "ملء الشاشة").performClick();
        find(root, SwitchCompat.class, "تفعيل الأذان").performClick();
        // Polls up to 100 rounds of 20 ms plus looper work until the alert key reads false, idling
        // the main looper each round so the save posted by the click can run.
        for (int i = 0; i < 100 && PreferenceStore.Companion.getInstance().getItem(AdhanEditor.Companion.getAlertStatusKey(next)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("FullScreen", PreferenceStore.Companion.getInstance().getItem(AdhanEditor.Companion.getAlarmStyleKey(next)));
        assertEquals(false, PreferenceStore.Companion.getInstance().getItem(AdhanEditor.Companion.getAlertStatusKey(next)));
        // Arms the upcoming alarms from the stored settings. With the next prayer's alert off, the
        // assert expects nothing in the queue.
        AdhanTimesScheduler.Companion.scheduleUpcomingAlarms(app);
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    /** The row holding a text: the view with the given id that a tap on the text reaches. */
    private static View rowOf(View root, String text, int rowId) {
        // Walks up from the text view through its parents until it reaches a view with rowId. It
        // becomes null once a parent is not a View (the view root), and the assert then names the
        // missing row.
        View v = find(root, android.widget.TextView.class, text);
        while (v != null && v.getId() != rowId) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertNotNull(text + " lies in no row " + rowId, v);
        return seen(v);
    }

    /** In the app settings a tap on a row opens its page or its option sheet, and a tap on an option stores it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void settingsRowsAndOptionSheetAnswerTaps() throws Exception {
        // Opens the prayers page, then the summer-time option sheet, picks an option in that
        // dialog and waits for the stored value.
        AppSettingsController settings = Robolectric.buildActivity(AppSettingsController.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = settings.getWindow().getDecorView();
        rowOf(root, app.getString(R.string.prayers_title), R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rowOf(root, app.getString(R.string.sumertime_option), R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The option sheet is a dialog, so it is searched in its own window and not in the
        // activity's decor view.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Options are matched at item_card level, the view that receives the tap for each entry.
        rowOf(sheet, app.getString(R.string.summertime_value_minus_day), R.id.item_card).performClick();
        // Same polling as in the editor test: up to 100 rounds of looper idling and 20 ms sleeps
        // until the summer-time key reads PlusHour.
        for (int i = 0; i < 100 && !"PlusHour".equals(PreferenceStore.Companion.getInstance().getItem(AdhanEditor.Companion.getSummerTimeKey())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("PlusHour", PreferenceStore.Companion.getInstance().getItem(AdhanEditor.Companion.getSummerTimeKey()));
    }

    /** A per-prayer minute adjustment and the summer-time "PlusHour" option move only that prayer's time. */
    @Test
    public void adjustmentAndSummerTimeShiftTimes() throws Exception {
        // from the defaults, whatever another test of this class stored through the settings screen
        PrayerTestSupport.store(app, AdhanEditor.Companion.getSummerTimeKey(), "Auto");
        // Puts summer time and Fajr's adjustment back to their defaults, so the base times below
        // do not depend on test order.
        PrayerTestSupport.store(app, AdhanEditor.Companion.getTimesAdjustmentKey(PrayerName.Fajir), 0);
        // The base times are read from two managers built before any change is stored.
        long fajr = new PrayerTimesManager(app).getPrayerTime(PrayerName.Fajir).getTime();
        long doher = new PrayerTimesManager(app).getPrayerTime(PrayerName.Doher).getTime();
        PrayerTestSupport.store(app, AdhanEditor.Companion.getTimesAdjustmentKey(PrayerName.Fajir), 5);
        PrayerTestSupport.store(app, AdhanEditor.Companion.getSummerTimeKey(), "PlusHour");
        // Built after both changes are stored and compared against the two base times.
        PrayerTimesManager shifted = new PrayerTimesManager(app);
        // whole minutes of the day: a time already past moves to tomorrow, and the milliseconds are those of each build
        assertEquals(65, Math.floorMod(Math.round((shifted.getPrayerTime(PrayerName.Fajir).getTime() - fajr) / 60_000.0), 1440));
        assertEquals(60, Math.floorMod(Math.round((shifted.getPrayerTime(PrayerName.Doher).getTime() - doher) / 60_000.0), 1440));
    }
}
