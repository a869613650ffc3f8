/*
 * Drives the home and login screens under Robolectric against a StandInBackend seeded with one
 * campaign (id 7, goal 1000), and checks what the app fetches, caches in default SharedPreferences
 * and shows. setUp saves the default locale, switches it to Arabic and builds the backend from
 * JSON. tearDown stops the backend and restores the locale, so each test starts from the same
 * state. Results that arrive after activity setup are polled with StandInBackend.await, and
 * findText walks a view tree to find card text wherever it is laid out.
 */
package net.ixnolio.mcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.core.StandInBackend;

/** The app's own backend (stand-in server) as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private StandInBackend backend;
    /**
     * Default locale captured in setUp so tearDown can put it back, since Locale.setDefault is
     * JVM-wide and would otherwise leak into later tests.
     */
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        locale = Locale.getDefault();
        // Arabic is made the default before any activity is built, so code that reads
        // Locale.getDefault() runs under it.
        Locale.setDefault(new Locale("ar"));
        // The campaign is keyed by the string "7"; the login test uploads taps for this same id 7.
        backend = new StandInBackend("{\"campaigns\": {\"7\": {\"id\": 7, \"title\": \"Salawat\", "
                + "\"caption\": \"Thousand salawat\", \"end_date\": \"2099-01-01T00:00:00.000Z\", \"goal\": 1000}}}");
    }

    @After
    public void tearDown() {
        // As an @After method this runs even when a test fails, so the backend is stopped and the
        // locale restored every time.
        backend.stop();
        Locale.setDefault(locale);
    }

    @Test
    public void homeLayoutFromBackendShowsTasbihCampaignCard() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup cards = home.findViewById(R.id.app_daynamic_view);
        // The card appears only after the layout arrives, so the check polls with await until
        // findText sees the caption rather than asserting once.
        assertTrue("campaign card shown", StandInBackend.await(() -> findText(cards, "Thousand salawat")));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The seed JSON has "goal": 1000 with a space, so matching the compact "goal":1000 shows
        // the app stores the campaign re-serialised, not the seed text verbatim.
        assertTrue(prefs.getString("tasbih_campaign_json", "").contains("\"goal\":1000"));
    }

    @Test
    public void userCreatedAtLoginIsReadBackInProfile() throws Exception {
        net.ixnolio.mcb.views.LoginActivity login =
                Robolectric.buildActivity(net.ixnolio.mcb.views.LoginActivity.class).setup().get();
        ((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.nickname_input))
                .getEditText().setText("Ahmad");
        // The activity finishing is taken as the sign that login completed, and only then is the
        // session read.
        login.findViewById(R.id.send_user_info_click).performClick();
        assertTrue(StandInBackend.await(login::isFinishing));
        assertTrue(app.core.UserSession.isLoggedIn(login));
        assertEquals("Ahmad", app.core.UserSession.getNickname(login));

        // taps counted offline for campaign 7 go up under the stored user id
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);
        // commit() writes synchronously, so upload() below sees campaign 7 with 5 pending taps.
        prefs.edit().putInt("tasbih_campaign_id", 7).putInt("tasbih_campaign_value", 5).commit();
        new app.core.TasbihCampaignSync(login).upload();
        // A successful upload resets the pending count to 0; the default of -1 keeps a missing key
        // from passing as 0.
        assertTrue(StandInBackend.await(() -> prefs.getInt("tasbih_campaign_value", -1) == 0));

        net.ixnolio.mcb.views.UserProfile profile =
                Robolectric.buildActivity(net.ixnolio.mcb.views.UserProfile.class).setup().get();
        TextView tasbih = profile.findViewById(R.id.total_tasbih_stats);
        TextView campaigns = profile.findViewById(R.id.total_campaign_stats);
        // The expected score is formatted with Locale.ENGLISH rather than the Arabic default, and
        // it must match the profile's text exactly.
        String expected = String.format(Locale.ENGLISH, profile.getString(R.string.tasbih_campaign_top_user_score), 5);
        assertTrue(StandInBackend.await(() -> expected.contentEquals(tasbih.getText())));
        // Only campaign 7 received taps, so the campaign total reads 1.
        assertEquals("1", campaigns.getText().toString());
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly; a leaf that is not a
     * TextView gives false, and a ViewGroup gives true as soon as any child subtree matches.
     * MainActivityTest reuses it.
     */
    static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
