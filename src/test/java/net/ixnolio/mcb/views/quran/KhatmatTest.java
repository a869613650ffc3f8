/*
 * Exercises the khatmat list, the add form and the single-item screen reached through a share
 * link, against a StandInBackend started for each test. The backend is seeded with three khatmat:
 * 1 and 3 have visibility 0, 2 has visibility 1, and 3 is of type 2 with surah_id 36. The tests
 * read the backend's state JSON to confirm what the screens sent. They poll with
 * StandInBackend.await because rows and links appear only after requests answer. Signed-in tests
 * write user_status and user_id into the default preferences before building an activity.
 */
package net.ixnolio.mcb.views.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.core.Seen.seen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.StandInBackend;
import net.ixnolio.mcb.R;

/** Group Quran readings (khatmat) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class KhatmatTest {
    /**
     * bookedWardIsListedAndMarkedComplete replaces this with a differently seeded instance, and
     * tearDown stops whichever instance is current.
     */
    private StandInBackend backend;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // next_id 4 is why a newly submitted khatmah is read back under key "4".
        backend = new StandInBackend("{\"khatmat\": {"
                + "\"1\": {\"id\": \"1\", \"key_id\": \"k1\", \"title\": \"Open khatmah\", \"type\": \"1\", \"visibility\": \"0\", \"owner\": \"9\", \"users\": [], \"targets\": [], \"completed\": 0},"
                + "\"2\": {\"id\": \"2\", \"key_id\": \"k2\", \"title\": \"Hidden khatmah\", \"type\": \"1\", \"visibility\": \"1\", \"owner\": \"9\", \"users\": [], \"targets\": [], \"completed\": 0},"
                + "\"3\": {\"id\": \"3\", \"key_id\": \"k3\", \"title\": \"Surah khatmah\", \"type\": \"2\", \"surah_id\": \"36\", \"visibility\": \"0\", \"owner\": \"9\", \"users\": [], \"targets\": [], \"completed\": 0}},"
                + "\"next_id\": 4}");
        // These are the same preferences the activities read, since all of them run on the
        // Robolectric application.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns false while the adapter is missing or empty. Otherwise it lays the list out at 1000
     * by 3000 so its visible rows get bound child views, then searches those children.
     */
    private static boolean showsText(RecyclerView list, String text) {
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return false;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return find(list, text);
    }

    /**
     * Depth-first search of the view tree: a TextView matches when its text contains the string, a
     * ViewGroup matches when any descendant does, and any other view never matches.
     */
    private static boolean find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (find(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The add screen as the khatmat screen opens it for a private khatmah, signed in as UDID-a, with the title typed. */
    private SubmitKhatmah signedInFormTitled(String title) {
        // commit writes synchronously, so the signed-in state is stored before the activity is
        // built.
        prefs.edit().putBoolean("user_status", true).putString("user_id", "UDID-a").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitKhatmah.class).putExtra("type", "1");
        SubmitKhatmah submit = Robolectric.buildActivity(SubmitKhatmah.class, intent).setup().get();
        ((TextInputLayout) submit.findViewById(R.id.quran_khatmat_add_title_input)).getEditText().setText(title);
        return submit;
    }

    @Test
    public void publicListShowsOnlyPublicKhatmat() throws Exception {
        KhatmatController screen = Robolectric.buildActivity(KhatmatController.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for the first khatmah's title to be bound; the item count is checked only once
        // loading has finished.
        assertTrue(StandInBackend.await(() -> showsText(list, "Open khatmah")));
        // Two rows, for khatmat 1 and 3; khatmah 2, the one with visibility 1, must not be listed.
        assertEquals(2, list.getAdapter().getItemCount());
        // the surah khatmah's row names its surah, 36
        assertTrue(StandInBackend.await(() -> showsText(list, "Ya-Sin")));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void submittedKhatmahIsStoredWithShareLink() throws Exception {
        SubmitKhatmah submit = signedInFormTitled("For my father");
        seen(submit.findViewById(R.id.save)).performClick();
        TextView link = submit.findViewById(R.id.text2);
        // The share link reaches text2 only after the backend answers, so the test waits for it
        // before reading the backend state.
        assertTrue(StandInBackend.await(() -> link.getText().toString().contains("/campaign/quran/")));
        seen(link);

        // Key 4 comes from next_id in the seed.
        JSONObject stored = backend.state().getJSONObject("khatmat").getJSONObject("4");
        assertEquals("For my father", stored.getString("title"));
        assertEquals("UDID-a", stored.getString("owner"));
        // The link ends with the key_id the backend generated for the new khatmah.
        assertTrue(link.getText().toString().contains("/campaign/quran/" + stored.getString("key_id")));
        // With 1 as the default, a missing key fails the check; 2 is the value the screen must
        // have written.
        assertEquals(2, prefs.getInt("total_user_added_khatmat_values", 1));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void bookedWardIsListedAndMarkedComplete() throws Exception {
        prefs.edit().putBoolean("user_status", true).putString("user_id", "UDID-a").commit();
        // Stopped before a new instance is seeded with one booked, uncompleted ward for UDID-a on
        // khatmah 1; tearDown then stops the new instance.
        backend.stop();
        backend = new StandInBackend("{\"khatmat\": {\"1\": {\"id\": \"1\", \"key_id\": \"k1\", \"title\": \"Fatiha for the sick\", "
                + "\"type\": \"2\", \"visibility\": \"0\", \"owner\": \"9\", \"users\": [\"UDID-a\"], \"targets\": [1], \"completed\": 0, "
                + "\"bookings\": [{\"id\": \"5\", \"user\": \"UDID-a\", \"target\": 1, \"type\": \"2\", \"completed\": 0}]}}, \"next_id\": 6}");
        KhatmatController screen = Robolectric.buildActivity(KhatmatController.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // Waits for a bound child row, not just the item count, because the click below needs that
        // row's view.
        assertTrue(StandInBackend.await(() -> rows.getChildCount() > 0 && find(rows, "Fatiha for the sick")));
        seen(rows.getChildAt(0).findViewById(R.id.complate_khatmah_ward)).performClick();
        // The list empties once the ward is completed, so this wait also covers the backend round
        // trip before its state is read.
        assertTrue(StandInBackend.await(() -> rows.getAdapter().getItemCount() == 0));
        // The booking's completed flag went from 0 to 1.
        assertEquals(1, backend.state().getJSONObject("khatmat").getJSONObject("1")
                .getJSONArray("bookings").getJSONObject(0).getInt("completed"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void emptyTitleIsNotSent() throws Exception {
        // Built without signing in and without typing a title, so the title field is empty.
        SubmitKhatmah submit = Robolectric.buildActivity(SubmitKhatmah.class).setup().get();
        seen(submit.findViewById(R.id.save)).performClick();
        assertEquals(submit.getString(R.string.faild_required_alert),
                ((TextInputLayout) submit.findViewById(R.id.quran_khatmat_add_title_input)).getError().toString());
        // Drains pending main-thread work, so any request the click queued would already have run;
        // the seed's three khatmat must still be three.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, backend.state().getJSONObject("khatmat").length());
    }

    /** A share link (VIEW intent) opens the khatmah it names, read from the backend's info answer. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void shareLinkOpensItsKhatmah() throws Exception {
        // The last path segment, k1, is khatmah 1's key_id in the seed.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/campaign/quran/k1"));
        KhatmatSingleItemActivity screen = Robolectric.buildActivity(KhatmatSingleItemActivity.class, link).setup().get();
        RecyclerView list = screen.findViewById(R.id.khatmat_list);
        assertTrue(StandInBackend.await(() -> list.getChildCount() > 0 && find(list, "Open khatmah")));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // Only the row whose title matches has its khatmah_users_in view passed to seen.
            if (title.getText().toString().equals("Open khatmah")) seen(list.getChildAt(i).findViewById(R.id.khatmah_users_in));
        }
    }

    /** A share link to a khatmah the backend does not know leaves nothing to share: tapping share does not crash. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void shareOnUnknownKhatmahDoesNothing() throws Exception {
        // k404 matches no key_id in the seed.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/campaign/quran/k404"));
        KhatmatSingleItemActivity screen = Robolectric.buildActivity(KhatmatSingleItemActivity.class, link).setup().get();
        seen(screen.findViewById(R.id.share_it_btn)).performClick();
        // No activity was started, so no share chooser was opened.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A surah khatmah is not sent without its surah; the surah picked from the type's list is sent with it. */
    @Test
    @Config(qualifiers = "ar-w360dp-h740dp")
    public void surahKhatmahIsSentWithItsPickedSurah() throws Exception {
        SubmitKhatmah submit = signedInFormTitled("For my father");
        // The stored type asserted at the end is "2", so this button chooses the surah type.
        RadioButton surahType = seen(submit.findViewById(R.id.radio_button_1));
        surahType.performClick();
        // Choosing the surah type opens a picker dialog; cancelling it leaves no surah picked.
        assertTrue(StandInBackend.await(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().cancel();
        seen(submit.findViewById(R.id.save)).performClick();
        // The missing surah is reported with a toast, not with an error on the title field.
        assertEquals(submit.getString(R.string.quran_khatmat_please_pick_surah_alert), ShadowToast.getTextOfLatestToast());
        // The pause gives a background request time to reach the backend before the looper is
        // drained, so a khatmah sent in error would raise the count above three.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, backend.state().getJSONObject("khatmat").length());

        surahType.performClick();
        // The second click reopens the picker; waiting on isShowing keeps the test from reading
        // the dialog that was cancelled.
        assertTrue(StandInBackend.await(() -> ShadowDialog.getLatestDialog().isShowing()));
        ListView surahs = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Scans the adapter for the index of the item whose text equals this surah name.
        int rahman = 0;
        while (!"الرحمن".equals(surahs.getAdapter().getItem(rahman))) rahman++;
        // setSelection scrolls the item into view; once the looper is drained, its child index is
        // its position minus the first visible position.
        surahs.setSelection(rahman);
        shadowOf(Looper.getMainLooper()).idle();
        surahs.performItemClick(seen(surahs.getChildAt(rahman - surahs.getFirstVisiblePosition())), rahman, rahman);
        assertTrue(seen(surahType).getText().toString().contains("الرحمن"));
        seen(submit.findViewById(R.id.save)).performClick();
        TextView link = submit.findViewById(R.id.text2);
        assertTrue(StandInBackend.await(() -> link.getText().toString().contains("/campaign/quran/")));
        JSONObject stored = backend.state().getJSONObject("khatmat").getJSONObject("4");
        assertEquals("2", stored.getString("type"));
        // The pick is stored as surah_id 55 with type "2".
        assertEquals("55", stored.getString("surah_id"));
    }
}
