/*
 * Drives the Hajj screens under Robolectric. writeHajjTable builds the hajj table of database.db
 * with four rows before any screen opens, so the home screen's button leads to a reader whose
 * order and filtering the first test checks. The two tawaf tests cover the counter's start, its
 * cap at seven, the completion screen and the reset. Taps whose effects are posted are followed by
 * idling the main looper.
 */
package net.ixnolio.mcb.features.hajj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.robolectric.annotation.Config;

import app.core.AppUtils;
import app.core.Seen;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.features.hajj.controllers.HajjHomeController;
import net.ixnolio.mcb.features.hajj.controllers.HajjReaderController;
import net.ixnolio.mcb.features.hajj.controllers.HajjTawafCounter;

/** Hajj home -> reader on the chosen section's steps; tawaf counter to 7. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class HajjTest {

    /** database.db normally ships as an asset; the test writes the hajj table. */
    private static void writeHajjTable(Context ctx) {
        // The databases directory may not exist yet in a fresh test app, and openOrCreateDatabase
        // cannot create a file in a missing directory.
        ctx.getDatabasePath("database.db").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("database.db"), null);
        db.execSQL("CREATE TABLE hajj (id INTEGER PRIMARY KEY, title TEXT, sort INTEGER, content TEXT, image TEXT, type INTEGER, lang TEXT, audio TEXT)");
        // Rows are tagged with the app's current language so the reader, which the test expects to
        // filter by it, shows them.
        String lang = AppUtils.getAppLocale(ctx).getLanguage();
        // Each row holds title, sort and type: Niyyah and Ihram share type 3 with sorts 1 and 2,
        // Umrah step has type 2, and Other lang has type 3 but the foreign language code set
        // below.
        Object[][] rows = {{"Ihram", 2, 3}, {"Niyyah", 1, 3}, {"Umrah step", 1, 2}, {"Other lang", 0, 3}};
        // Each insert fills content as "text of " plus the title, a fixed image path and null
        // audio; only the Other lang row gets "xx" as its language.
        for (Object[] r : rows)
            db.execSQL("INSERT INTO hajj (title, sort, content, image, type, lang, audio) VALUES (?,?,?,?,?,?,?)",
                    new Object[]{r[0], r[1], "text of " + r[0], "/img.png", r[2], r[0].equals("Other lang") ? "xx" : lang, null});
        db.close();
    }

    @Test
    public void homeOpensReaderOnSectionStepsInOrder() {
        Context ctx = RuntimeEnvironment.getApplication();
        writeHajjTable(ctx);
        HajjHomeController home = Robolectric.buildActivity(HajjHomeController.class).setup().get();
        Seen.seen(home.findViewById(R.id.manasik_hajj_button)).performClick();
        // getNextStartedActivity returns the intent recorded by the click, and the reader is built
        // from it so it receives the same extras.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(HajjReaderController.class.getName(), opened.getComponent().getClassName());

        HajjReaderController reader = Robolectric.buildActivity(HajjReaderController.class, opened).setup().get();
        // Only Niyyah and Ihram pass the type-3 and language filter, so sort 1 comes first and
        // sort 2 is offered as next; Umrah step and Other lang never appear.
        assertEquals("Niyyah", ((TextView) reader.findViewById(R.id.text_view_title)).getText().toString());
        assertEquals("Ihram", ((TextView) reader.findViewById(R.id.next_title_tv)).getText().toString());
        Seen.seen(reader.findViewById(R.id.next_item_container)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ihram", ((TextView) reader.findViewById(R.id.text_view_title)).getText().toString());
        assertEquals("text of Ihram", ((TextView) reader.findViewById(R.id.text_view_content)).getText().toString());
        // Ihram is the last step of the section, so once it is shown no next item remains and its
        // container is hidden.
        assertEquals(View.GONE, reader.findViewById(R.id.next_item_container).getVisibility());
    }

    @Test
    public void tawafCountsSevenRoundsThenIgnoresTaps() {
        HajjTawafCounter counter = Robolectric.buildActivity(HajjTawafCounter.class).setup().get();
        View count = counter.findViewById(R.id.count_button);
        count.performClick(); // before start: ignored
        assertEquals("0", ((TextView) counter.findViewById(R.id.count_text)).getText().toString());
        Seen.seen(counter.findViewById(R.id.start_button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Seen.seen(count);
        // Nine taps after start still leave the count at 7, which shows that taps past the seventh
        // round are ignored.
        for (int i = 0; i < 9; i++) count.performClick();
        assertEquals("7", ((TextView) counter.findViewById(R.id.count_text)).getText().toString());
        // The completion layout appears only after main-looper time passes, so two seconds of
        // looper time are run before checking it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, counter.findViewById(R.id.completed_layout).getVisibility());
        assertEquals(View.GONE, counter.findViewById(R.id.counter_layout).getVisibility());
    }

    @Test
    public void tawafResetStartsANewRound() {
        HajjTawafCounter counter = Robolectric.buildActivity(HajjTawafCounter.class).setup().get();
        Seen.seen(counter.findViewById(R.id.start_button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View count = Seen.seen(counter.findViewById(R.id.count_button));
        for (int i = 0; i < 7; i++) count.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Reset is tapped after the completion screen has shown; the single tap that follows must
        // read 1, so the count restarted from 0.
        Seen.seen(counter.findViewById(R.id.reset_button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Seen.seen(count).performClick();
        assertEquals("1", ((TextView) counter.findViewById(R.id.count_text)).getText().toString());
    }
}
