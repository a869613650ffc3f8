/*
 * Tests tasbih counting on the group campaign screen, fed by a StandInBackend and a StandInSocket,
 * and on the TasbihActivity counter. setUp seeds campaign 7 with a goal of 1000 and per-user
 * tallies of 40 and 2, so the campaign sum starts at 42. openCampaign opens campaign 7 each time.
 * Taps are held in preferences and uploaded when the activity is destroyed, and the socket pushes
 * the new sum to other open screens.
 */
package net.ixnolio.mcb.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.Seen;
import app.core.StandInBackend;
import app.core.StandInSocket;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.TasbihActivity;
import net.ixnolio.mcb.views.components.LoginAlertSheet;

/** Group tasbih campaign against the stand-in backend, and the tasbih counter rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class TasbihTest {
    private StandInBackend backend;
    private StandInSocket socket;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        backend = new StandInBackend("{\"users\": {\"1\": {\"id\": \"1\", \"nickname\": \"Zainab\", \"public_id\": \"UDID-z\", "
                + "\"tasbih\": 40, \"campaigns\": [\"7\"]}}, \"campaigns\": {\"7\": {\"id\": 7, \"title\": \"Salawat\", "
                + "\"caption\": \"Thousand salawat\", \"end_date\": \"2099-01-01T00:00:00.000Z\", \"goal\": 1000}}, "
                + "\"tasbih\": {\"7\": {\"UDID-z\": 40, \"UDID-q\": 2}}}");
        // The socket is built on the backend's url, so the sums it pushes follow the backend's
        // state.
        socket = new StandInSocket(backend.url);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The socket is stopped before the backend it was built on.
        socket.stop();
        backend.stop();
    }

    private ActivityController<TasbihCampaignActivity> openCampaign() {
        // The id is passed as the string "7"; the screen later stores it in preferences as the int
        // 7.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TasbihCampaignActivity.class).putExtra("id", "7");
        return Robolectric.buildActivity(TasbihCampaignActivity.class, intent).setup();
    }

    @Test
    public void campaignFromBackendShowsItsSum() throws Exception {
        TasbihCampaignActivity screen = openCampaign().get();
        TextView sum = screen.findViewById(R.id.campaign_sum);
        assertTrue(StandInBackend.await(() -> "42".contentEquals(sum.getText())));
        assertEquals("Salawat", ((TextView) screen.findViewById(R.id.campaign_title)).getText().toString());
        // The goal of 1000 appears with a grouping separator, "1,000", under the default test
        // locale.
        assertEquals("1,000", ((TextView) screen.findViewById(R.id.campaign_goal)).getText().toString());
        assertEquals(7, prefs.getInt("tasbih_campaign_id", 0));
        assertEquals(1000, ((ProgressBar) screen.findViewById(R.id.progrees)).getMax());
    }

    @Test
    public void tapsOnAnotherScreenComeBackAsTheLiveSum() throws Exception {
        TasbihCampaignActivity watcher = openCampaign().get();
        TextView sum = watcher.findViewById(R.id.campaign_sum);
        // The watcher's socket must be connected before the other screen taps, or it could miss
        // the rise.
        assertTrue(StandInBackend.await(() -> "42".contentEquals(sum.getText()) && watcher.socket.connected()));

        prefs.edit().putBoolean("user_status", true).putString("user_id", "UDID-q").commit();
        ActivityController<TasbihCampaignActivity> counter = openCampaign();
        // The 400 ms sleeps keep taps more than 300 ms apart, the gap below which a tap is
        // dropped.
        SystemClock.sleep(400);
        Seen.seen(counter.get().findViewById(R.id.tasbih_counter_btn)).performClick();
        SystemClock.sleep(400);
        counter.get().findViewById(R.id.tasbih_counter_btn).performClick();
        counter.pause().stop().destroy(); // uploads the two taps; the socket sends the rise to the watcher
        // The sum goes from 42 to 44: the two uploaded taps reach the watcher through the socket.
        assertTrue(StandInBackend.await(() -> "44".contentEquals(sum.getText())));
    }

    @Test
    public void sharedLinkOpensTheSameCampaign() throws Exception {
        TasbihCampaignActivity screen = openCampaign().get();
        assertTrue(StandInBackend.await(() -> screen.campaign != null));
        Seen.seen(screen.findViewById(R.id.share_campaign)).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link is everything from the first "http" in the shared text, skipping any message
        // before it.
        String link = text.substring(text.indexOf("http"));
        assertEquals("http://app-site.example/campaign/tasbih/7", link);

        // The link is opened as an ACTION_VIEW intent with no id extra, so the screen must take
        // the campaign id from the URI.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), TasbihCampaignActivity.class);
        TasbihCampaignActivity opened = Robolectric.buildActivity(TasbihCampaignActivity.class, view).setup().get();
        TextView sum = opened.findViewById(R.id.campaign_sum);
        assertTrue(StandInBackend.await(() -> "42".contentEquals(sum.getText())));
    }

    @Test
    public void tapsNeedLoginThenCountAndUploadOnLeaving() throws Exception {
        ActivityController<TasbihCampaignActivity> controller = openCampaign();
        TasbihCampaignActivity screen = controller.get();
        TextView sum = screen.findViewById(R.id.campaign_sum);
        assertTrue(StandInBackend.await(() -> "42".contentEquals(sum.getText())));

        Seen.seen(screen.findViewById(R.id.tasbih_counter_btn)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean sheetShown = false;
        // While logged out, a tap shows the LoginAlertSheet and does not count, so the sum stays
        // 42.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) sheetShown |= f instanceof LoginAlertSheet;
        assertTrue("login sheet", sheetShown);
        assertEquals("42", sum.getText().toString());

        prefs.edit().putBoolean("user_status", true).putString("user_id", "UDID-z").commit();
        SystemClock.sleep(400);
        screen.findViewById(R.id.tasbih_counter_btn).performClick();
        SystemClock.sleep(400);
        screen.findViewById(R.id.tasbih_counter_btn).performClick();
        screen.findViewById(R.id.tasbih_counter_btn).performClick(); // within 300 ms: dropped
        // 42 plus the two counted taps gives 44 on screen, while tasbih_campaign_value holds the 2
        // taps not yet uploaded.
        assertEquals("44", sum.getText().toString());
        assertEquals(2, prefs.getInt("tasbih_campaign_value", 0));

        controller.pause().stop().destroy();
        // After destroy, the pending count is uploaded and reset to 0; the -1 default keeps a
        // removed key from passing as a reset.
        assertTrue(StandInBackend.await(() -> prefs.getInt("tasbih_campaign_value", -1) == 0));
        // The backend tally for UDID-z rises from 40 to 42.
        assertEquals(42, backend.state().getJSONObject("tasbih").getJSONObject("7").getInt("UDID-z"));
    }

    @Test
    public void zahraTasbihCounts34Then33Then33() {
        TasbihActivity screen = Robolectric.buildActivity(TasbihActivity.class).setup().get();
        TextView value = screen.findViewById(R.id.elzahra_value_txtview);
        TextView total = screen.findViewById(R.id.alzahra_total_tasbih_round);
        Seen.seen(screen.findViewById(R.id.tasbih_counter_btn));
        // 33 taps show 33; the 34th wraps the value to 0 and sets cLoop to 2, so the first round
        // takes 34 taps.
        for (int i = 0; i < 33; i++) screen.findViewById(R.id.tasbih_counter_btn).performClick();
        assertEquals("33", value.getText().toString());
        screen.findViewById(R.id.tasbih_counter_btn).performClick();
        assertEquals("0", value.getText().toString());
        assertEquals(2, screen.cLoop);
        screen.findViewById(R.id.tasbih_counter_btn).performClick();
        assertEquals("33", total.getText().toString());
        // 32 more taps finish round 2 at 33 taps, and cLoop becomes 3.
        for (int i = 1; i < 33; i++) screen.findViewById(R.id.tasbih_counter_btn).performClick();
        assertEquals(3, screen.cLoop);
        // After 32 taps into round 3 there is still no dialog; the 33rd tap completes 34 + 33 + 33
        // = 100 taps, shows the completion dialog once the looper idles, and resets cLoop to 1.
        for (int i = 0; i < 32; i++) screen.findViewById(R.id.tasbih_counter_btn).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        screen.findViewById(R.id.tasbih_counter_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("completion dialog", ShadowDialog.getLatestDialog());
        assertEquals(1, screen.cLoop);
    }
}
