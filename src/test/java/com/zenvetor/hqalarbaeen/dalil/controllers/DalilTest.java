/*
 * Exercises the Arbaeen places guide on a copy of the bundled zyarah_app.db into which setUp
 * writes two categories and two places. Each test opens one screen with Robolectric: the home
 * tabs, the home pages after a recreate, the search box, the bookmark toggle on place details, and
 * the nearby lists. setUp first clears the database and live-location singletons, so every screen
 * opens the freshly copied file rather than an instance left by an earlier test. Most results
 * appear asynchronously, so tests wait on StandInBackend.await with a condition instead of reading
 * the views immediately.
 */
package com.zenvetor.hqalarbaeen.dalil.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvetor.hqalarbaeen.dalil.DalilHomeAdapterFragment;
import com.zenvetor.hqalarbaeen.dalil.data.BookmarkDatabase;
import com.zenvetor.hqalarbaeen.dalil.data.ZyarahDatabase;
import com.zenvetor.hqcore.location.LiveLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.core.Seen;
import app.core.StandInBackend;
import net.ixnolio.mcb.R;

/** The Arbaeen places guide on the shipped zyarah_app.db (filled with a few rows). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class DalilTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing these holders forces the next getDatabase or getOrCreateInstance call to build
        // a new instance over the new file.
        ZyarahDatabase.Companion.setInstance(null);
        BookmarkDatabase.Companion.setInstance(null);
        LiveLocation.LiveLocationHolder.setInstance(null);
        // The shipped database has the schema but no rows; the app copies it here on first use.
        File copy = new File(app.getExternalFilesDir("database"), "zyarah_app.db");
        // REPLACE_EXISTING overwrites any earlier copy, so the inserts below always run against
        // the bundled empty schema and the fixed ids 1 and 2 cannot collide with rows from before.
        Files.copy(new File("src/main/assets/zyarah_app.db").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Two categories with ids 1 and 2; the home test expects three tabs, with these names at
        // tabs 1 and 2, so tab 0 is not one of these rows.
        db.execSQL("INSERT INTO places_categories VALUES (1, 'مواكب'), (2, 'فنادق')");
        // Place 1 sits at 32.6170, 44.0330; place 2 is at 32.9000, 44.5000, about 31 km further
        // north and 44 km further east, roughly 54 km away. The nearby test relies on that gap.
        db.execSQL("INSERT INTO places_data VALUES (1, 'موكب أبي الفضل', 1, 'طريق يا حسين', '32.6170', '44.0330', 1, '', '', 1)");
        db.execSQL("INSERT INTO places_data VALUES (2, 'فندق الزائرين', 1, 'شارع الجمهورية', '32.9000', '44.5000', 0, '', '', 2)");
        db.close();
    }

    /** Room refuses the main thread. */
    private java.util.List<app.entities.Bookmark> bookmarks() {
        try {
            // supplyAsync runs the DAO call on the common pool, and get() blocks until it returns;
            // checked exceptions are rethrown unchecked so the call fits inside an await lambda.
            return java.util.concurrent.CompletableFuture.supplyAsync(() -> BookmarkDatabase.Companion.getDatabase(app).getBookmarkDao().getAll()).get();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    private static int count(RecyclerView list) {
        // -1 means there is no list or no adapter yet, which keeps it apart from an attached but
        // empty list at 0; the rotation test waits for ">= 0" to know a page exists at all.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void homeListsCategoriesAsTabs() throws Exception {
        DalilHomeActivity home = Robolectric.buildActivity(DalilHomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Categories load after setup, so the tab count is awaited before the titles are read.
        assertTrue(StandInBackend.await(() -> tabs.getTabCount() == 3));
        assertEquals("مواكب", tabs.getTabAt(1).getText().toString());
        assertEquals("فنادق", tabs.getTabAt(2).getText().toString());
    }

    /** A rotation makes the home's pages again, each with its own category's places. */
    @Test
    public void homePagesComeBackAfterARotation() throws Exception {
        ActivityController<DalilHomeActivity> home = Robolectric.buildActivity(DalilHomeActivity.class).setup();
        assertTrue(StandInBackend.await(() -> count(page(home.get())) >= 0));
        // The count seen before the recreate becomes the expectation for the rebuilt page.
        int places = count(page(home.get()));
        // recreate destroys the activity and builds a new one as a configuration change would;
        // home.get() then returns the new instance, so page() is called again inside the wait
        // rather than reusing the old list.
        home.recreate();
        assertTrue(StandInBackend.await(() -> count(page(home.get())) == places));
    }

    /** The list of the first page that the pager holds, or null. */
    private static RecyclerView page(DalilHomeActivity home) {
        // Fragments whose view is still null are skipped, so the method returns null until a page
        // has been laid out, and count() then reports -1.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof DalilHomeAdapterFragment && f.getView() != null) return f.getView().findViewById(R.id.recycler_view);
        return null;
    }

    @Test
    public void searchFindsPlacesFromThreeLetters() throws Exception {
        DalilSearchActivity search = Robolectric.buildActivity(DalilSearchActivity.class).setup().get();
        SearchView box = search.findViewById(R.id.search_view);
        RecyclerView results = search.findViewById(R.id.recycler_search_view);
        // Two letters leave the results list without an adapter, so no search runs below three
        // letters.
        box.setQuery("فن", false);
        assertNull(results.getAdapter());
        // Six letters match only the second place's name, giving exactly one result once the
        // search completes.
        box.setQuery("الزائر", false);
        assertTrue(StandInBackend.await(() -> count(results) == 1));
    }

    @Test
    public void bookmarkFromDetailsIsListedInSavedPlaces() throws Exception {
        DalilPlaceDetailsActivity details = openDetails(2, "فندق الزائرين", "شارع الجمهورية", "32.9000", "44.5000");
        assertEquals("فندق الزائرين", ((TextView) details.findViewById(R.id.text_titel)).getText().toString());
        // The first tap stores a bookmark for place id 2, which is the id passed in the extras;
        // the check goes through the DAO off the main thread.
        Seen.seen(details.findViewById(R.id.saveBookmark)).performClick();
        assertTrue(StandInBackend.await(() -> bookmarks().stream().anyMatch(b -> b.getPlaceId() == 2)));

        // A saved-places screen opened after the bookmark lists exactly one entry.
        DalilSavePlacesActivity saved = Robolectric.buildActivity(DalilSavePlacesActivity.class).setup().get();
        RecyclerView list = saved.findViewById(R.id.rc_save);
        assertTrue(StandInBackend.await(() -> count(list) == 1));

        // The button toggles the bookmark, so tapping the same view again must leave the table
        // empty.
        details.findViewById(R.id.saveBookmark).performClick(); // a second tap removes it
        assertTrue(StandInBackend.await(() -> bookmarks().isEmpty()));
    }

    @Test
    public void detailsListNearbyPlacesWithoutUserLocation() throws Exception {
        DalilPlaceDetailsActivity details = openDetails(1, "موكب أبي الفضل", "طريق يا حسين", "32.6170", "44.0330");
        LinearLayout nearby = details.findViewById(R.id.linear_nearby_places);
        // setUp cleared the live location, so this list must fill with one entry even though there
        // is no user position.
        assertTrue(StandInBackend.await(() -> nearby.getChildCount() == 1));
    }

    /** Place details as the lists open them, with the place's extras. */
    private DalilPlaceDetailsActivity openDetails(int id, String name, String address, String lat, String lng) {
        // The coordinates travel as strings, in the same text form the places table stores.
        Intent open = new Intent(app, DalilPlaceDetailsActivity.class)
                .putExtra("place_id", id).putExtra("place_name", name).putExtra("place_address", address)
                .putExtra("place_lat", lat).putExtra("place_lng", lng);
        return Robolectric.buildActivity(DalilPlaceDetailsActivity.class, open).setup().get();
    }

    @Test
    public void nearbyListsOnlyPlacesAroundTheUser() throws Exception {
        Location here = new Location("test");
        here.setLatitude(32.6171);
        here.setLongitude(44.0331);
        // The user is set about 14 m from place 1 and about 54 km from place 2, so only one place
        // may appear in the nearby list.
        LiveLocation.LiveLocationHolder.getOrCreateInstance().updateLocation(here);
        DalilNearbyPlacesActivity nearby = Robolectric.buildActivity(DalilNearbyPlacesActivity.class).setup().get();
        RecyclerView list = nearby.findViewById(R.id.recycler);
        assertTrue(StandInBackend.await(() -> count(list) == 1));
    }
}
