package net.ixnolio.mcb.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.StandInBackend;
import net.ixnolio.mcb.R;

/** J29: the duaa gate lists posts from the backend and posts new ones. */
@RunWith(RobolectricTestRunner.class)
public class DuaGateTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        StringBuilder posts = new StringBuilder();
        for (int i = 1; i <= 15; i++)
            posts.append(i > 1 ? "," : "").append("{\"id\": ").append(i).append(", \"content\": \"duaa ").append(i)
                    .append("\", \"type\": \"1\", \"date\": \"2026-12-01 10:00\", \"isAmend\": 0}");
        backend = new StandInBackend("{\"posts\": [" + posts + "], \"next_id\": 16}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void newDuaaIsPostedAndListed() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("user_status", true).putString("user_id", "UDID-a").commit();
        DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
        RecyclerView list = gate.findViewById(R.id.index_app_view);
        assertTrue(StandInBackend.await(() -> count(list) >= 12));

        gate.findViewById(R.id.addDuaaBtn).performClick();
        Intent started = shadowOf(gate).getNextStartedActivity();
        assertEquals(NewDuaa.class.getName(), started.getComponent().getClassName());
        NewDuaa compose = Robolectric.buildActivity(NewDuaa.class, started).setup().get();
        ((EditText) compose.findViewById(R.id.dua_gate_content_input)).setText("Pray for my mother");
        compose.findViewById(R.id.publish).performClick();
        assertTrue(StandInBackend.await(compose::isFinishing));

        DuaGate again = Robolectric.buildActivity(DuaGate.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.index_app_view);
        assertTrue(StandInBackend.await(() -> count(list2) >= 12));
        list2.measure(0, 0);
        list2.layout(0, 0, 1000, 4000);
        assertTrue(BackendTestViews.findText(list2, "Pray for my mother"));
    }

    @Test
    public void loggedOutCannotComposeAndEmptyDuaaIsNotSent() throws Exception {
        DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
        gate.findViewById(R.id.addDuaaBtn).performClick();
        assertNull(shadowOf(gate).getNextStartedActivity());

        NewDuaa compose = Robolectric.buildActivity(NewDuaa.class).setup().get();
        compose.findViewById(R.id.publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(15, backend.state().getJSONArray("posts").length());
    }

    @Test
    public void amenIsSentOnlyWhenLoggedIn() throws Exception {
        DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
        RecyclerView list = gate.findViewById(R.id.index_app_view);
        assertTrue(StandInBackend.await(() -> count(list) >= 12 && list.getChildCount() > 0));
        list.getChildAt(0).findViewById(R.id.do_amen_btn).performClick();
        Thread.sleep(300);
        assertEquals(0, backend.state().getJSONObject("amens").length());

        PreferenceManager.getDefaultSharedPreferences(gate).edit()
                .putBoolean("user_status", true).putString("user_id", "UDID-a").commit();
        list.getChildAt(0).findViewById(R.id.do_amen_btn).performClick();
        assertEquals("1", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.textView14)).getText().toString());
        assertTrue(StandInBackend.await(() -> {
            try { return backend.state().getJSONObject("amens").getJSONArray("15").length() == 1; } catch (Exception e) { return false; }
        }));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() throws Exception {
        DuaGate gate = Robolectric.buildActivity(DuaGate.class).setup().get();
        RecyclerView list = gate.findViewById(R.id.index_app_view);
        assertTrue(StandInBackend.await(() -> count(list) >= 12));
        list.scrollToPosition(11);
        assertTrue(StandInBackend.await(() -> count(list) == 15));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, count(list));
    }
}
