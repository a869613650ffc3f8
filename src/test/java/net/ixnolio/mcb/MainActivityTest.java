/*
 * Checks the launcher home under Robolectric with Arabic resources on a 360x740 dp xhdpi screen.
 * Baghdad is saved as the city, and a StandInBackend serves one campaign and an install count of
 * 1250. setUp saves the default locale, switches it to Arabic, saves the city and builds the
 * backend. tearDown stops the backend, restores the locale and resets PrayerTestSupport so later
 * tests start clean. Backend-driven values are polled with StandInBackend.await, while the date
 * and prayer header are read right after setup.
 */
package net.ixnolio.mcb;

import static app.core.Seen.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetor.haqibatelmomenathan.PrayerTestSupport;
import com.zenvetor.haqibatelmomenathan.common.PrayerName;
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager;
import com.zenvetor.hqcore.hijridate.HijriDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import app.core.StandInBackend;

/** Home: what the launcher home shows from the clock, the saved city and the backend's layout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ar-w360dp-h740dp-xhdpi")
public class MainActivityTest {
    private StandInBackend backend;
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        // The city is saved before any MainActivity is built, because the header is expected to
        // show it.
        PrayerTestSupport.saveCity(RuntimeEnvironment.getApplication(), PrayerTestSupport.BAGHDAD);
        backend = new StandInBackend("{\"installs\": 1250, \"campaigns\": {\"4\": {\"id\": 4, \"title\": \"Tasbih\", "
                + "\"caption\": \"Tasbih of Zahra for the sick\", \"end_date\": \"2099-01-01T00:00:00.000Z\", \"goal\": 500}}}");
    }

    @After
    public void tearDown() {
        backend.stop();
        Locale.setDefault(locale);
        PrayerTestSupport.reset();
    }

    /** The toolbar shows today's Hijri date, the header the next prayer and the city, the cards the stand-in's campaign. */
    @Test
    public void homeShowsDateNextPrayerAndServerCard() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toolbar title must equal today's Hijri date in formatDate(3) form, computed with the
        // activity as context.
        assertEquals(HijriDate.forContext(home).formatDate(3), seen((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());

        // The expected prayer is computed at run time with the same PrayerTimesManager, so the
        // test holds at any hour; anything other than Doher or Maghrib is expected under
        // pray_time_fajir.
        PrayerName next = new PrayerTimesManager(home).getNextMainPrayer();
        int name = next == PrayerName.Doher ? R.string.pray_time_doher
                : next == PrayerName.Maghrib ? R.string.pray_time_magrib : R.string.pray_time_fajir;
        String header = seen((TextView) home.findViewById(R.id.home_next_pray_headtitlea)).getText().toString();
        // The header is only checked to contain the prayer name and the city, not its exact
        // wording, and the header text serves as the failure message.
        assertTrue(header, header.contains(home.getString(name)) && header.contains(PrayerTestSupport.BAGHDAD.getCity()));

        // the cards lie in the home's bottom sheet: their text is checked, not their place
        ViewGroup cards = home.findViewById(R.id.app_daynamic_view);
        // The cards sit somewhere in the view tree, so the shared findText search is used instead
        // of a fixed view id.
        assertTrue("campaign card shown", StandInBackend.await(() -> BackendTest.findText(cards, "Tasbih of Zahra for the sick")));
    }

    /** The install count comes from the backend; back on the home then offers to share the app with that count. */
    @Test
    public void backOffersSharingWithInstallCount() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting until app_total_installs holds 1250 makes sure the overlay opened next reads the
        // fetched count, not the default 0.
        assertTrue(StandInBackend.await(() -> PreferenceManager.getDefaultSharedPreferences(home).getInt("app_total_installs", 0) == 1250));
        // On home, back is expected to add a share overlay, which is found by its share_app_layout
        // tag under the content view.
        home.onBackPressed();
        View content = home.findViewById(android.R.id.content);
        assertTrue("share overlay shown", StandInBackend.await(() -> content.findViewWithTag("share_app_layout") != null));
        View share = content.findViewWithTag("share_app_layout");
        // 1250 must appear grouped as 1,250, with a comma and Western digits, although the default
        // locale is Arabic.
        assertEquals("1,250", ((TextView) share.findViewById(R.id.share_app_total_installs)).getText().toString());
    }
}
