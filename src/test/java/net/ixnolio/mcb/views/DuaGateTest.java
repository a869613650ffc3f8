/*
 * Robolectric tests that drive the duaa gate list (DuaGate), the compose screen (NewDuaa) and the
 * single-post screen (GateDuaItemView) against a backend seeded with JSON. Each test then reads
 * back the backend's stored state to check what was sent. Login is faked by writing the default
 * shared preferences keys user_status and user_id before, or during, a test. setUp seeds fifteen
 * posts for every test, a few tests swap in their own backend, and tearDown stops whichever
 * backend is current.
 */
package net.ixnolio.mcb.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.core.Seen.seen;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;

import app.core.AppUtils;
import app.core.StandInBackend;
import net.ixnolio.mcb.adapters.DuaaGateAdapter;
import net.ixnolio.mcb.R;

/** The duaa gate lists posts from the backend and posts new ones. */
@RunWith(RobolectricTestRunner.class)
public class DuaGateTest {
    /**
     * Reassigned by the tests that need other seed data, so tearDown always stops the backend that
     * is live at the end of the test.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        // Builds fifteen post objects with ids 1 to 15; a comma goes only before ids above 1, so
        // the joined text is a valid JSON array body.
        StringBuilder posts = new StringBuilder();
        for (int i = 1; i <= 15; i++)
            posts.append(i > 1 ? "," : "").append("{\"id\": ").append(i).append(", \"content\": \"duaa ").append(i)
                    .append("\", \"type\": \"1\", \"date\": \"2026-12-01 10:00\", \"isAmend\": 0}");
        // next_id is 16, one past the highest seeded id, so a newly published post cannot collide
        // with a seeded one.
        backend = new StandInBackend("{\"posts\": [" + posts + "], \"next_id\": 16}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns 0 while no adapter is attached yet, so polling before the first load finishes cannot
     * throw.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void newDuaaIsPostedAndListed() throws Exception {
        // Login state is written before the gate is built, so the add button opens the compose
        // screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("user_status", true).putString("user_id", "UDID-a").commit();
        DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
        RecyclerView list = gate.findViewById(R.id.index_app_view);
        // At least twelve rows must arrive; the paging test shows that reaching all fifteen needs
        // a scroll.
        assertTrue(StandInBackend.await(() -> count(list) >= 12));

        seen(gate.findViewById(R.id.addDuaaBtn)).performClick();
        Intent started = shadowOf(gate).getNextStartedActivity();
        assertEquals(NewDuaa.class.getName(), started.getComponent().getClassName());
        NewDuaa compose = Robolectric.buildActivity(NewDuaa.class, started).setup().get();
        ((EditText) compose.findViewById(R.id.dua_gate_content_input)).setText("Pray for my mother");
        seen(compose.findViewById(R.id.publish)).performClick();
        assertTrue(StandInBackend.await(compose::isFinishing));

        // A fresh gate loads from the backend again, so finding the new text proves it was stored
        // there and not only kept on the screen.
        DuaGate again = Robolectric.buildActivity(DuaGate.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.index_app_view);
        assertTrue(StandInBackend.await(() -> count(list2) >= 12));
        // Measuring and laying out on a tall area lets more rows be bound as child views before
        // the text search runs.
        list2.measure(0, 0);
        list2.layout(0, 0, 1000, 4000);
        assertTrue(BackendTestViews.findText(list2, "Pray for my mother"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void loggedOutCannotComposeAndEmptyDuaaIsNotSent() throws Exception {
        // No login preferences are set here, so tapping add must start no activity.
        DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
        seen(gate.findViewById(R.id.addDuaaBtn)).performClick();
        assertNull(shadowOf(gate).getNextStartedActivity());

        // The compose screen is built with no intent and its content left empty.
        NewDuaa compose = Robolectric.buildActivity(NewDuaa.class).setup().get();
        seen(compose.findViewById(R.id.publish)).performClick();
        // Idling the main looper and sleeping gives any request time to land; the seeded count of
        // fifteen must be unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(15, backend.state().getJSONArray("posts").length());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void amenIsSentOnlyWhenLoggedIn() throws Exception {
        // Logged out, an amen tap must leave the amens map empty.
        DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
        RecyclerView list = gate.findViewById(R.id.index_app_view);
        assertTrue(StandInBackend.await(() -> count(list) >= 12 && list.getChildCount() > 0));
        seen(list.getChildAt(0).findViewById(R.id.do_amen_btn)).performClick();
        Thread.sleep(300);
        assertEquals(0, backend.state().getJSONObject("amens").length());

        // Logging in after the gate is built shows that login is checked at tap time, not when the
        // rows are bound.
        PreferenceManager.getDefaultSharedPreferences(gate).edit()
                .putBoolean("user_status", true).putString("user_id", "UDID-a").commit();
        seen(list.getChildAt(0).findViewById(R.id.do_amen_btn)).performClick();
        // The count reads "1" right after the tap with no wait, so the row updates before the
        // backend replies.
        assertEquals("1", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.textView14)).getText().toString());
        // Row 0 is post 15, so the list shows the highest id first; the catch returns false until
        // key "15" exists, and await keeps trying.
        assertTrue(StandInBackend.await(() -> {
            try { return backend.state().getJSONObject("amens").getJSONArray("15").length() == 1; } catch (Exception e) { return false; }
        }));
    }

    /** An amened post stays amened: its row, bound again, keeps the new count, and a second tap sends nothing. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void amenedPostKeepsItsCountWhenBoundAgain() throws Exception {
        // Logs in first, then amens the top row and waits until the backend holds one amen for
        // post 15.
        logIn();
        DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
        RecyclerView list = gate.findViewById(R.id.index_app_view);
        assertTrue(StandInBackend.await(() -> count(list) >= 12 && list.getChildCount() > 0));
        seen(list.getChildAt(0).findViewById(R.id.do_amen_btn)).performClick();
        assertTrue(StandInBackend.await(() -> {
            try { return backend.state().getJSONObject("amens").getJSONArray("15").length() == 1; } catch (Exception e) { return false; }
        }));
        // Calling onBindViewHolder directly on row 0 mimics a rebind; the count must stay "1" and
        // the amen button must lose its click listener.
        DuaaGateAdapter.ViewHolder row = (DuaaGateAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        ((DuaaGateAdapter) list.getAdapter()).onBindViewHolder(row, 0);
        assertEquals("1", row.amensTotal.getText().toString());
        assertFalse(row.itemView.findViewById(R.id.do_amen_btn).hasOnClickListeners());
    }

    /** A reply that isn't JSON still ends the loading. */
    @Test
    public void replyThatIsNotJsonEndsTheLoading() throws Exception {
        // Port 0 picks a free port, and every path answers 200 with an HTML body that JSON parsing
        // must reject.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            byte[] page = "<html>busy</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        busy.start();
        try {
            // Points the app's backend base at this server, so the gate's first load gets the HTML
            // reply.
            AppUtils.backendBase = "http://127.0.0.1:" + busy.getAddress().getPort();
            DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
            View spinner = gate.findViewById(R.id.rotateloading);
            // The spinner must reach GONE even though the reply could not be parsed.
            assertTrue(StandInBackend.await(() -> spinner.getVisibility() == View.GONE));
        } finally {
            // Stopping in finally with no delay frees the port even when the assertion fails.
            busy.stop(0);
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() throws Exception {
        DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
        RecyclerView list = gate.findViewById(R.id.index_app_view);
        assertTrue(StandInBackend.await(() -> count(list) >= 12));
        // Scrolling to position 11, the twelfth row, must fetch the remaining three posts.
        list.scrollToPosition(11);
        assertTrue(StandInBackend.await(() -> count(list) == 15));
        // After a pause and an idle, the count must still be fifteen, so reaching the end fetches
        // the next page only once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, count(list));
    }

    /**
     * Writes the same two preference keys that the gate and compose screens read as the login.
     */
    private static void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("user_status", true).putString("user_id", "UDID-a").commit();
    }

    /** A duaa holding '&' and '=' is published whole. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void duaaIsSentWhole() throws Exception {
        logIn();
        NewDuaa compose = Robolectric.buildActivity(NewDuaa.class).setup().get();
        // The text holds '&' and '=', which split fields in URL-encoded form data; the last stored
        // post must match it whole.
        seen((EditText) compose.findViewById(R.id.dua_gate_content_input)).setText("Heal Ali & Sara, 1+1=2 blessings");
        seen(compose.findViewById(R.id.publish)).performClick();
        assertTrue(StandInBackend.await(compose::isFinishing));
        JSONArray posts = backend.state().getJSONArray("posts");
        assertEquals("Heal Ali & Sara, 1+1=2 blessings", posts.getJSONObject(posts.length() - 1).getString("content"));
    }

    /** A post opened from the gate lists its stored comments. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void openedPostListsItsComments() throws Exception {
        // The seeded backend is stopped before another replaces it, and the new one holds one post
        // with one comment stored under its id "3".
        backend.stop();
        backend = new StandInBackend("{\"posts\": [{\"id\": 3, \"content\": \"duaa 3\", \"type\": 1, \"date\": \"2026-12-01 10:00\"}], "
                + "\"comments\": {\"3\": [{\"comment\": \"Amen from Zainab\", \"date\": \"2026-12-02 09:00\"}]}}");
        DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
        RecyclerView list = gate.findViewById(R.id.index_app_view);
        assertTrue(StandInBackend.await(() -> list.getChildCount() == 1));
        // Tapping the only row starts the post screen, built here from the intent the gate
        // launched.
        seen(list.getChildAt(0)).performClick();
        GateDuaItemView post = Robolectric.buildActivity(GateDuaItemView.class, shadowOf(gate).getNextStartedActivity()).setup().get();
        LinearLayout comments = post.findViewById(R.id.item_comments_area);
        // The comments area must gain exactly one row, and it shows the stored comment text.
        assertTrue(StandInBackend.await(() -> comments.getChildCount() == 1));
        assertEquals("Amen from Zainab", seen((android.widget.TextView) comments.getChildAt(0).findViewById(R.id.textView8)).getText().toString());
    }

    /** The gate's requests name the logged-in user: an amen is stored as theirs, and a post they amened shows as amened. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void amenIsTheUsers() throws Exception {
        // Post 2 is already amened by the same user id that logIn writes; post 1 has no amens.
        backend.stop();
        backend = new StandInBackend("{\"posts\": [{\"id\": 1, \"content\": \"duaa 1\", \"type\": 1, \"date\": \"2026-12-01 10:00\"}, "
                + "{\"id\": 2, \"content\": \"duaa 2\", \"type\": 1, \"date\": \"2026-12-01 11:00\"}], \"amens\": {\"2\": [\"UDID-a\"]}}");
        logIn();
        DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
        RecyclerView list = gate.findViewById(R.id.index_app_view);
        assertTrue(StandInBackend.await(() -> list.getChildCount() == 2));
        // Child 1 is post 1, below the later-dated post 2, and its amen must be stored under "1"
        // as the logged-in user's id.
        seen(list.getChildAt(1).findViewById(R.id.do_amen_btn)).performClick();
        assertTrue(StandInBackend.await(() -> {
            try { return "UDID-a".equals(backend.state().getJSONObject("amens").getJSONArray("1").getString(0)); } catch (Exception e) { return false; }
        }));
        // Post 2 shows as already amened, so tapping it must keep the count at "1" and add no
        // second entry to the backend.
        seen(list.getChildAt(0).findViewById(R.id.do_amen_btn)).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.textView14)).getText().toString());
        assertEquals(1, backend.state().getJSONObject("amens").getJSONArray("2").length());
    }
}
