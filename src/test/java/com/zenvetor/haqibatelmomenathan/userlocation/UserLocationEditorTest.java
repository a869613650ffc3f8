/*
 * Drives the city picker and the setup list in a fixed 360×740 dp configuration, with the default
 * time zone pinned to GMT+03:00. The first test opens the editor as a new setup and taps the
 * Baghdad row. It waits until the editor is finishing and a city is saved, then checks the saved
 * city, its ISO code and the next activity. It then builds the prayer times screen and compares
 * two of its labels with times computed directly. The second test taps the Makkah row of the setup
 * list and reads the coordinates that land in default shared preferences.
 */
package com.zenvetor.haqibatelmomenathan.userlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetor.haqibatelmomenathan.PrayerTestSupport;
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesCalculator;
import com.zenvetor.hqcore.location.UserLocation;

import net.ixnolio.mcb.MainActivity;
import net.ixnolio.mcb.PrayerTimes;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.SetupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.core.Seen;
import app.core.StandInBackend;

/** Location: first-run pick of a city from the catalog; the prayer times then come for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class UserLocationEditorTest {
    private Application app;
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        // The first test computes its expected times with an offset of 3.0 hours and with
        // Calendar.getInstance(), so the default zone must be UTC+3 for both sides of the
        // comparison to use the same day and clock.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        app = RuntimeEnvironment.getApplication();
        PrayerTestSupport.settle(app);
        // A device always has an ANDROID_ID (the setup report sends it); Robolectric leaves it unset.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Each test gets its own backend; tearDown stops it and resets PrayerTestSupport so that
        // no state carries into the next test.
        backend = new StandInBackend(null);
    }

    @After
    public void tearDown() {
        backend.stop();
        PrayerTestSupport.reset();
    }

    @Test
    public void catalogPickSavesCityAndPrayerTimesFollow() throws Exception {
        Intent open = new Intent(app, UserLocationEditor.class).putExtra("newSetup", true);
        UserLocationEditor editor = Robolectric.buildActivity(UserLocationEditor.class, open).setup().get();
        ViewGroup list = editor.findViewById(R.id.locations_container);
        String baghdad = app.getString(R.string.city_baghdad);
        // Row names are compared with the localized resource string rather than a literal, so the
        // match holds under any locale; each row whose name equals it gets a click on its click
        // area.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (baghdad.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                Seen.seen(list.getChildAt(i).findViewById(R.id.click_area)).performClick();
            }
        }
        // The save completes after the click returns, so both conditions are awaited before the
        // saved location is read; the test fails if they never hold together.
        assertTrue(StandInBackend.await(() -> editor.isFinishing()
                && UserLocation.UserLocationFactory.loadSaved().hasCity()));
        UserLocation saved = UserLocation.UserLocationFactory.loadSaved();
        assertEquals(baghdad, saved.getCity());
        assertEquals("IQ", saved.getIsoCode());
        // Starting the main screen is the hand-off after a new-setup pick; the shadow records the
        // intent instead of launching it.
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        PrayerTimes screen = Robolectric.buildActivity(PrayerTimes.class).setup().get();
        // Today's times are computed independently for Baghdad's coordinates at UTC+3; index 0 of
        // the list is checked against the Fajr label and index 5 against the Maghrib label.
        List<Date> expected = new PrayerTimesCalculator().setTimeZone(3.0)
                .setLocationOn(Calendar.getInstance(), 44.433330, 33.333330).getPrayerTimes();
        // The pattern hh:mm a in the default locale gives, for example, "04:05 AM" for five past
        // four in the morning, which must match the screen's own formatting character for
        // character.
        SimpleDateFormat f = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        assertEquals(f.format(expected.get(0)), ((TextView) screen.findViewById(R.id.pray_time_fajir)).getText().toString());
        assertEquals(f.format(expected.get(5)), ((TextView) screen.findViewById(R.id.pray_time_maghrib)).getText().toString());
    }

    /** The first-run setup's preset Makkah stores the city's coordinates, those of the catalog's Makkah. */
    @Test
    public void setupPresetMakkahIsTheCity() {
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        // Idling the main looper for three seconds runs delayed work posted during setup before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ListView list = setup.findViewById(R.id.list);
        String makkah = app.getString(R.string.city_makah);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built straight from the adapter with a null convertView, so every position
            // is checked, not only the rows laid out on screen.
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.light_list_textview);
            // The click is passed a null view and uses the position as both position and id.
            if (makkah.equals(name.getText().toString())) list.performItemClick(null, i, i);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The coordinates are stored as strings with four decimals, so they are compared as text
        // and not as numbers.
        assertEquals("21.4225", prefs.getString("gps_lati", null));
        assertEquals("39.8262", prefs.getString("gps_long", null));
    }
}
