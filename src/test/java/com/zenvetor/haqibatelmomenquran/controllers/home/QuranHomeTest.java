/*
 * Checks the Quran home screen's three bottom-navigation tabs within one activity: it selects each
 * tab, waits until that tab's list and adapter exist, then asserts row counts. One bookmark is
 * written to the bookmark database before the activity is built, so the bookmarks tab finds it on
 * its first load.
 */
package com.zenvetor.haqibatelmomenquran.controllers.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.StandInBackend;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenvetor.haqibatelmomenquran.data.BookmarkDatabase;
import com.zenvetor.haqibatelmomenquran.data.models.ItemType;

import net.ixnolio.mcb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quran.model.Bookmark;

@RunWith(RobolectricTestRunner.class)
public class QuranHomeTest {
    /**
     * Looks the list up on every call instead of keeping it, so the await conditions see it once
     * the selected tab has put it in place; returns null until then.
     */
    private static RecyclerView list(QuranHomeController a, int id) {
        return a.findViewById(id);
    }

    /** Contents tab lists 114 surahs, bookmarks tab lists a stored bookmark, search finds a verse. */
    @Test
    public void homeTabsShowContentsBookmarksAndSearch() throws Exception {
        // Runs on a worker thread that is joined, so the insert is finished before the home
        // activity loads its bookmarks.
        Thread t = new Thread(() -> BookmarkDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication())
                .bookmarkDao().insert(new Bookmark(1, 2, 255, 42)));
        t.start();
        t.join();
        QuranHomeController a = Robolectric.buildActivity(QuranHomeController.class).setup().get();
        BottomNavigationView nav = a.findViewById(R.id.nav_view);

        nav.setSelectedItemId(R.id.navigation_home);
        assertTrue(StandInBackend.await(() -> list(a, R.id.quran_contents_list) != null
                && list(a, R.id.quran_contents_list).getAdapter() != null));
        // Counts only rows whose view type is SURAH's ordinal, so other rows in the contents
        // adapter are left out; 114 is the number of surahs.
        assertEquals(114, count(list(a, R.id.quran_contents_list).getAdapter(), ItemType.SURAH.ordinal()));

        nav.setSelectedItemId(R.id.navigation_bookmarks);
        assertTrue(StandInBackend.await(() -> list(a, R.id.quran_bookmarks_list) != null
                && list(a, R.id.quran_bookmarks_list).getAdapter() != null));
        // The one stored bookmark gives the adapter two rows.
        assertEquals(2, list(a, R.id.quran_bookmarks_list).getAdapter().getItemCount());

        nav.setSelectedItemId(R.id.navigation_notifications);
        StandInBackend.await(() -> a.findViewById(R.id.search_bar) != null);
        ((SearchView) a.findViewById(R.id.search_bar)).setQuery("Sample text", true);
        assertTrue(StandInBackend.await(() -> list(a, R.id.quran_search_list).getAdapter() != null));
        // Every verse text contains the query, so all 6236 verses match, and the adapter holds one
        // row more than that.
        assertEquals(1 + 6236, list(a, R.id.quran_search_list).getAdapter().getItemCount());
    }

    /**
     * Scans getItemViewType over every position and counts the matches; an empty adapter gives 0.
     */
    private static int count(RecyclerView.Adapter<?> adapter, int viewType) {
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItemViewType(i) == viewType) n++;
        return n;
    }
}
