/*
 * Walks the istikhara screen through its steps on the main looper's virtual clock instead of real
 * waits. It then checks the result text, the usage counter in preferences and the reset to the
 * first step.
 */
package net.ixnolio.mcb.views.Renrotra;

import org.robolectric.annotation.Config;
import app.core.Seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import net.ixnolio.mcb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RenrotraTest {

    /** The four steps (two 15 s waits, then processing) end on a result read from the database; the next tap starts over. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void istikharaGivesResultFromDatabase() {
        RenrotraActivity activity = Robolectric.buildActivity(RenrotraActivity.class).setup().get();
        View next = Seen.seen(activity.findViewById(R.id.go_next_btn));
        // Steps 2 and 3 each hide the next button during a wait; idling 16 s of looper time, just
        // past the 15 s wait, brings the button back.
        for (int step = 2; step <= 3; step++) {
            next.performClick();
            assertEquals(View.INVISIBLE, next.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            assertEquals(View.VISIBLE, next.getVisibility());
        }
        next.performClick();
        // The last click starts processing; 5 s of looper time is enough for the result view to be
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView result = activity.findViewById(R.id.content_container).findViewById(R.id.result_text);
        assertTrue(result.getText().toString().startsWith("Sample istikhara result"));
        // istekhara_stats counts finished readings: 1 after this single run, from a default of 0.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("istekhara_stats", 0));
        assertEquals(activity.getString(R.string.action_go_over), ((TextView) next).getText().toString());
        next.performClick();
        // The restart tap returns currentStep to 1 and removes the result view.
        assertEquals(1, activity.currentStep);
        assertEquals(null, activity.findViewById(R.id.result_text));
    }
}
