/*
 * Exercises the wallpapers screen and the app-background screen under Robolectric, against a
 * StandInBackend that start seeds with JSON and stop shuts down. Each test builds its activity
 * through the full lifecycle and then polls with StandInBackend.await, because the items the
 * assertions check are not yet loaded when setup returns. The tests read the activity's items,
 * adapter and viewer fields directly and drive taps through the adapter's listener, not through
 * touch events. The first test also reads the backend's state back to check that an action reached
 * it.
 */
package net.ixnolio.mcb.views.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.core.Seen.seen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import net.ixnolio.mcb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import app.core.StandInBackend;

/**
 * Robolectric supplies the Android framework on the JVM, so activities, preferences and external
 * storage all work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "net.ixnolio.mcb.com.squareup.picasso");
        // One category (id 3) and one wallpaper in category 3, so the unfiltered list has two
        // entries: the Shrines cell at position 0 and wallpaper 7 at position 1, which is what the
        // first two tests tap.
        backend = new StandInBackend("{\"wallpaper_categories\":[{\"id\":3,\"title\":\"Shrines\",\"cover\":\"c.jpg\"}],"
                + "\"wallpapers\":[{\"id\":7,\"downloads\":2,\"hits\":5,\"tags\":\"Karbala\",\"file\":\"http://127.0.0.1:9/w7.jpg\","
                + "\"thumbnail\":\"http://127.0.0.1:9/t7.jpg\",\"designer\":\"A\",\"preview\":\"\",\"category\":3}]}");
    }

    @After
    public void stop() {
        // Stops whichever backend the field holds, which includes the one
        // scrollingShowsEveryWallpaper puts in place of the seeded one.
        backend.stop();
    }

    /** The list comes from the backend (category first, then wallpapers); a tapped wallpaper opens the viewer, and
     *  'set as app background' stores app_wallpaper for the home and counts the download on the backend. */
    @Test
    public void listOpenViewerSetAppBackground() throws Exception {
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listview);
        // Two entries means the category cell plus wallpaper 7 have both arrived.
        assertTrue(StandInBackend.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Shrines", activity.items.get(0).getTitle());

        // Pre-creates a one-byte Wallpaper-7.jpg in the HaqybatElmomen folder under app pictures
        // storage before the tap, with the same name the preference is later expected to hold.
        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "HaqybatElmomen");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "Wallpaper-7.jpg"))) { out.write(1); }
        // Position 1 is wallpaper 7, because position 0 is the category cell.
        activity.adapter.listener.onItemClick(1);
        assertTrue(activity.viewer.isShowing());
        activity.findViewById(R.id.set_as_app_wallpaper).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The preference stores the bare file name, not a path or URL.
        assertEquals("Wallpaper-7.jpg", prefs.getString("app_wallpaper", ""));
        // The seeded count was 2, so 3 means exactly one download was recorded; an exception while
        // reading the state counts as not yet.
        assertTrue(StandInBackend.await(() -> {
            try { return backend.state().getJSONArray("wallpapers").getJSONObject(0).getInt("downloads") == 3; }
            catch (Exception e) { return false; }
        }));
    }

    /** A category cell opens the same screen filtered by that category. */
    @Test
    public void categoryOpensFilteredList() throws Exception {
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        assertTrue(StandInBackend.await(() -> activity.items.size() == 2));
        // Position 0 is the category cell, which starts a new screen instead of opening the
        // viewer.
        activity.adapter.listener.onItemClick(0);
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // 3 is the seeded category id; the default 0 would mean the extra was never put.
        assertEquals(3, next.getIntExtra("catId", 0));
        // Robolectric only records the started intent, so the filtered screen is built from it by
        // hand.
        WallpapersActivity filtered = Robolectric.buildActivity(WallpapersActivity.class, next).setup().get();
        // Category 3 holds only wallpaper 7, whose title comes from its tags value.
        assertTrue(StandInBackend.await(() -> filtered.items.size() == 1));
        assertEquals("Karbala", filtered.items.get(0).getTitle());
    }

    /** Scrolling to the end shows every stored wallpaper: the pages are as long as the app steps. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void scrollingShowsEveryWallpaper() throws Exception {
        // The seeded backend is stopped and the field reassigned before the activity is built, so
        // this screen sees only the 30-wallpaper state and stop still shuts the new backend down.
        backend.stop();
        StringBuilder walls = new StringBuilder();
        // Thirty wallpapers with ids 1 to 30, tags W1 to W30, all in category 1, and no categories
        // array, so every list entry is a wallpaper.
        for (int i = 1; i <= 30; i++)
            walls.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"downloads\":0,\"hits\":0,\"tags\":\"W").append(i)
                    .append("\",\"file\":\"f.jpg\",\"thumbnail\":\"t.jpg\",\"designer\":\"A\",\"preview\":\"\",\"category\":1}");
        backend = new StandInBackend("{\"wallpapers\":[" + walls + "]}");
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listview);
        assertTrue(StandInBackend.await(() -> {
            // Every poll scrolls to the last loaded entry so later pages get loaded; polling ends
            // once at least 30 are there.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return activity.items.size() >= 30;
        }));
        // The wait and the looper drain let any late page load land, so that exactly 30 shows no
        // wallpaper was added twice.
        Thread.sleep(300);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(30, activity.items.size());
    }

    /** The app-background screen lists the stored wallpapers (after its "no background" cell). */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void appBackgroundsListStoredWallpapers() throws Exception {
        net.ixnolio.mcb.SetAppBackgeound screen = Robolectric.buildActivity(net.ixnolio.mcb.SetAppBackgeound.class).setup().get();
        android.widget.GridView grid = screen.findViewById(R.id.backgrounds_list);
        // Two children: the "no background" cell and wallpaper 7 from the seeded state.
        assertTrue(StandInBackend.await(() -> grid.getAdapter() != null && grid.getChildCount() == 2));
        seen(grid.getChildAt(1));
        // Each adapter item is a JSONArray whose index 2 holds the file name, here the last
        // segment of wallpaper 7's file URL.
        assertEquals("w7.jpg", ((org.json.JSONArray) grid.getAdapter().getItem(1)).getString(2));
    }
}
