/*
 * Checks the Arbaeen entries on the main screen against the Hijri date, and the one-time index
 * sheet. homeOn turns a Umm al-Qura day of 1448 into a Gregorian date, sets Robolectric's clock to
 * noon of that day, and only then builds MainActivity, so the home reads a fixed date. Each card
 * test idles the main looper before reading views, because the card is filled by posted work. The
 * sheet test shows the sheet on a bare AppCompatActivity, clicks agree, and polls the stored
 * launch count until it reads 2.
 */
package com.zenvetor.hqalarbaeen.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.core.Seen.seen;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.zenvetor.hqalarbaeen.dalil.controllers.DalilHomeActivity;
import com.zenvetor.hqalarbaeen.face_detection.controllers.AlarbaeenGuidingHomeController;
import com.zenvetor.hqcore.common.CoreDataStore;
import com.zenvetor.hqcore.common.DataStoreItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;

import app.core.StandInBackend;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.ixnolio.mcb.MainActivity;
import net.ixnolio.mcb.R;
import net.time4j.PlainDate;
import net.time4j.calendar.HijriCalendar;

/** The Arbaeen card on the home screen and the one-time index sheet. */
@RunWith(RobolectricTestRunner.class)
// The home reads today's Hijri date from time4j's clock; instrumented, that clock is the test's.
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = "net.time4j")
public class AlarbaeenGateTest {

    /** Opens the home as the app does, on the given Hijri day of 1448. */
    private static MainActivity homeOn(int day, int month) {
        // Converts from the Umm al-Qura variant to the ISO calendar, e.g. day 10 of month 2
        // (Safar) becomes the matching Gregorian date.
        PlainDate date = HijriCalendar.of(HijriCalendar.VARIANT_UMALQURA, 1448, month, day).transform(PlainDate.class);
        // Noon in the default zone keeps the epoch time inside the same calendar day whatever zone
        // the JVM runs in.
        SystemClock.setCurrentTimeMillis(LocalDate.of(date.getYear(), date.getMonth(), date.getDayOfMonth())
                .atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeCardOpensPlacesGuideInSafar() throws Exception {
        MainActivity home = homeOn(10, 2);
        // Runs what the home posted after setup, so the card's buttons are in place before they
        // are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // On 10 Safar both card entries are present: the visit button opens DalilHomeActivity and
        // the lost guide opens the guide home.
        seen(home.findViewById(R.id.alarbaeen_zyara_button)).performClick();
        assertEquals(DalilHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        seen(home.findViewById(R.id.alarbaeen_lost_guide)).performClick();
        assertEquals(AlarbaeenGuidingHomeController.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardEntriesFollowTheDate() throws Exception {
        // On 23 Safar the lost guide is hidden while the walk request button shows, so the entries
        // change with the day.
        MainActivity endOfSafar = homeOn(23, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, endOfSafar.findViewById(R.id.alarbaeen_lost_guide).getVisibility());
        assertEquals(View.VISIBLE, endOfSafar.findViewById(R.id.walk_request_button).getVisibility());
    }

    @Test
    public void agreeStoresTheKeyThatStopsTheSheet() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlarbaeenIndexSheet sheet = new AlarbaeenIndexSheet();
        sheet.show(activity.getSupportFragmentManager(), "index");
        // Lets the fragment transaction run so the dialog and its agree button exist.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sheet.getDialog().findViewById(R.id.agree).performClick();
        // Key name and default 0 must match the ones the sheet uses, or getOnce reads a different
        // entry.
        DataStoreItem<Integer> launches = new DataStoreItem<>(PreferencesKeys.intKey("alarbaeen.sheet.index.launch.times"), 0);
        CoreDataStore store = new CoreDataStore(activity);
        assertTrue(StandInBackend.await(() -> {
            try {
                // runBlocking calls the suspending getOnce from Java; an interrupt returns false,
                // so await can try again.
                return Integer.valueOf(2).equals(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> store.getOnce(launches, c)));
            } catch (InterruptedException e) { return false; }
        }));
        // After agree the sheet has dismissed itself, so no fragment with the tag "index" remains.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("index") == null);
    }
}
