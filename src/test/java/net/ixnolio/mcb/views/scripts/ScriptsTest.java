/*
 * Covers the scripts reader, the content viewer and the favourites list. The tests read a dua from
 * the reader's list and check that the viewer saves font size and reading mode to preferences.
 * They toggle a favourite and confirm FavouritesActivity lists it and opens the same id. They also
 * open a version 1 bookmarks database and show content passed in the intent. State stored by one
 * activity is read back by another built in the same test.
 */
package net.ixnolio.mcb.views.scripts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.FavouritesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppUtils;
import app.core.Seen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScriptsTest {

    /**
     * Builds and starts the viewer, then drains the main looper so work posted during setup has
     * run before any assertion.
     */
    private static ScriptsContentViewer open(Intent intent) {
        ScriptsContentViewer v = Robolectric.buildActivity(ScriptsContentViewer.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    /** Duas tab lists the database's duas; the tapped one opens with its text; font size, night mode and favourite are kept. */
    @Test
    public void readDuaAndKeepSettings() {
        // Any network request the reader makes goes to this local address.
        AppUtils.backendBase = "http://127.0.0.1:9";
        ScriptsReader reader = Robolectric.buildActivity(ScriptsReader.class,
                new Intent(RuntimeEnvironment.getApplication(), ScriptsReader.class).putExtra("vtype", "dua")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((ViewPager) reader.findViewById(R.id.pager)).findViewById(R.id.list);
        // Requires four or more rows rather than an exact count.
        assertTrue(list.getAdapter().getCount() >= 4);
        View row = list.getAdapter().getView(0, null, list);
        String rowTitle = ((TextView) row.findViewById(R.id.title)).getText().toString();
        list.performItemClick(row, 0, 0);
        Intent started = shadowOf(reader).getNextStartedActivity();
        // Kept so the favourite opened later can be compared against it; 0 is returned when the
        // extra is absent.
        int id = started.getIntExtra("id", 0);

        ScriptsContentViewer viewer = open(started);
        assertTrue(((TextView) viewer.findViewById(R.id.content)).getText().toString().contains("Sample"));
        assertEquals(rowTitle, viewer.getSupportActionBar().getTitle().toString());
        Seen.seen(viewer.findViewById(R.id.reader_toolbar_font_btn_card)).performClick();
        ViewGroup stepper = viewer.findViewById(R.id.ns);
        // Taps the stepper's third child once; the font size saved afterwards must be 36.
        Seen.seen(stepper.getChildAt(2)).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(viewer);
        assertEquals(36, prefs.getInt("scripts_content_font_size", 0));
        Seen.seen(viewer.findViewById(R.id.change_background_color_card)).performClick();
        // One tap on the background card leaves reading_mode at 2.
        assertEquals(2, prefs.getInt("reading_mode", 0));
        Seen.seen(viewer.findViewById(R.id.add_to_favourite_btn_card)).performClick();

        FavouritesActivity favs = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        ListView favList = favs.findViewById(R.id.listview);
        assertEquals(1, favList.getAdapter().getCount());
        // The alert is hidden while a favourite exists; favouriteTogglesOff checks that it shows
        // when the list is empty.
        assertEquals(View.GONE, favs.findViewById(R.id.alert).getVisibility());
        favList.performItemClick(favList.getAdapter().getView(0, null, favList), 0, 0);
        Intent fromFavs = shadowOf(favs).getNextStartedActivity();
        // The intent's text is used as the failure message, so a mismatch shows its extras.
        assertEquals(fromFavs.toString(), id, fromFavs.getIntExtra("id", 0));
    }

    /** A second tap on the favourite button removes it again; the list then shows the empty alert. */
    @Test
    public void favouriteTogglesOff() {
        // Id 2 has to exist in the database, because an unknown id closes the viewer, as the last
        // test shows.
        ScriptsContentViewer viewer = open(new Intent(RuntimeEnvironment.getApplication(), ScriptsContentViewer.class).putExtra("id", 2));
        Seen.seen(viewer.findViewById(R.id.add_to_favourite_btn_card)).performClick();
        Seen.seen(viewer.findViewById(R.id.add_to_favourite_btn_card)).performClick();
        FavouritesActivity favs = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        assertEquals(0, ((ListView) favs.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, favs.findViewById(R.id.alert).getVisibility());
    }

    /** A favourite saved before the app update (bookmarks.db version 1) is still listed after it. */
    @Test
    public void favouriteKeptAcrossUpdate() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // The databases directory may not exist yet in a fresh test application, and
        // openOrCreateDatabase fails without it.
        ctx.getDatabasePath("bookmarks.db").getParentFile().mkdirs();
        android.database.sqlite.SQLiteDatabase db =
                android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("bookmarks.db"), null);
        // Builds the version 1 table with one favourite for script 2, so FavouritesActivity must
        // open a database written in the old version.
        db.execSQL("CREATE TABLE `scripts_favourite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`script_id` INTEGER,`time` INTEGER)");
        db.execSQL("INSERT INTO scripts_favourite (script_id, time) VALUES (2, 0)");
        db.setVersion(1);
        db.close();
        FavouritesActivity favs = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        assertEquals(1, ((ListView) favs.findViewById(R.id.listview)).getAdapter().getCount());
    }

    /** Content passed in the intent (deeds, notifications) is shown without a favourite button; an unknown id closes the screen. */
    @Test
    public void contentFromIntentAndUnknownId() {
        ScriptsContentViewer viewer = open(new Intent(RuntimeEnvironment.getApplication(), ScriptsContentViewer.class)
                .putExtra("withContent", true).putExtra("title", "T").putExtra("content", "Line one\nLine two"));
        assertEquals("Line one\nLine two", ((TextView) viewer.findViewById(R.id.content)).getText().toString());
        assertEquals(View.GONE, viewer.findViewById(R.id.add_to_favourite_btn).getVisibility());
        ScriptsContentViewer missing = Robolectric.buildActivity(ScriptsContentViewer.class,
                new Intent(RuntimeEnvironment.getApplication(), ScriptsContentViewer.class).putExtra("id", 99999)).create().get();
        assertTrue(missing.isFinishing());
    }
}
