/*
 * Runs the scripts module's screens over its prepackaged database: category list, reader with
 * counter and text format, search and bookmarks. Every test starts a StandInBackend with no seed
 * and stops it in finally, so the app's start-up work talks to it rather than to the network. rows
 * reads the titles of a RecyclerView's attached rows, and each test polls it with await until the
 * list has loaded.
 */
package com.zenvetor.hqscripts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.core.Seen.seen;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.search.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.StandInBackend;

/** The scripts module over its prepackaged database: category list, sections reader with counter, bookmarks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScriptsTest {

    /**
     * Only attached children are read, so rows scrolled off screen are not returned; a missing
     * list yields an empty list so await keeps polling.
     */
    private static List<String> rows(Activity activity, int listId) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = activity.findViewById(listId);
        if (list == null) return texts;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.scripts_row_title);
            // Category rows carry a title view; section rows are themselves TextViews and are read
            // whole.
            texts.add(title != null ? title.getText().toString() : ((TextView) row).getText().toString());
        }
        return texts;
    }

    @Test
    public void categoryScriptsSectionsCounterAndBookmarks() throws Exception {
        // The app's start-up workers fetch config: they get the local stand-in, not the network.
        StandInBackend backend = new StandInBackend(null);
        try {
        // The category_icon extra picks the category that the main screen lists.
        Intent home = new Intent().putExtra("category_icon", "ic_scripts_supplications");
        Activity main = Robolectric.buildActivity(ScriptsMainActivity.class, home).setup().get();
        // The category's scripts, its sub-category's included; other categories' scripts are not.
        assertTrue(StandInBackend.await(() -> rows(main, R.id.scripts_list).size() == 3));
        assertEquals(List.of("دعاء الصباح", "دعاء كميل", "دعاء يوم السبت"), rows(main, R.id.scripts_list));

        // script_id selects the script that the reader loads.
        Intent read = new Intent().putExtra("script_id", 1);
        Activity details = Robolectric.buildActivity(ScriptsDetailsActivity.class, read).setup().get();
        // Two blockquotes give two blocks; the marked span colour is rewritten.
        assertTrue(StandInBackend.await(() -> rows(details, R.id.scripts_sections_list).size() == 2));
        assertTrue(rows(details, R.id.scripts_sections_list).get(0).startsWith("اللهم يا من دلع"));
        // The counter starts at the script's count (1) and each tap adds one.
        TextView count = details.findViewById(R.id.counter_text);
        assertEquals("1", count.getText().toString());
        // The tap target is the counter text's parent view, not the text itself.
        View counter = (View) count.getParent();
        counter.performClick();
        assertTrue(StandInBackend.await(() -> "2".equals(count.getText().toString())));
        counter.performClick();
        assertTrue(StandInBackend.await(() -> "3".equals(count.getText().toString())));

        shadowOf(details).clickMenuItem(R.id.scripts_sections_bookmark);
        // The same intent is opened again after bookmarking, so the new screen reads the saved
        // bookmark.
        Activity bookmarks = Robolectric.buildActivity(ScriptsMainActivity.class, home).setup().get();
        assertTrue(StandInBackend.await(() -> rows(bookmarks, R.id.scripts_list).size() == 3));
        shadowOf(bookmarks).clickMenuItem(R.id.scripts_home_bookmark);
        // The bookmark list is a different RecyclerView (recycler_view) from the script list.
        assertTrue(StandInBackend.await(() -> rows(bookmarks, R.id.recycler_view).contains("دعاء الصباح")));
        } finally {
            backend.stop();
        }
    }
    /** A search of the category shows the scripts that match. */
    @Test
    public void searchShowsMatchingScripts() throws Exception {
        StandInBackend backend = new StandInBackend(null);
        try {
            Activity main = Robolectric.buildActivity(ScriptsMainActivity.class,
                    new Intent().putExtra("category_icon", "ic_scripts_supplications")).setup().get();
            SearchView search = main.findViewById(R.id.scripts_search_view);
            seen(search.getEditText()).setText("كميل");
            // Moves the main looper 400 ms ahead so work delayed after the text change runs before
            // the results are polled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertTrue(StandInBackend.await(() -> rows(main, R.id.scripts_search_results).equals(List.of("دعاء كميل"))));
        } finally {
            backend.stop();
        }
    }

    /** "A+" in the format dialog enlarges the open reader's text at once. */
    @Test
    public void largerTextAppliesToTheOpenReader() throws Exception {
        StandInBackend backend = new StandInBackend(null);
        try {
            // Script 2 has a single section, which the text size comparison uses.
            AppCompatActivity details = (AppCompatActivity) Robolectric.buildActivity(ScriptsDetailsActivity.class, new Intent().putExtra("script_id", 2)).setup().get();
            assertTrue(StandInBackend.await(() -> rows(details, R.id.scripts_sections_list).size() == 1));
            RecyclerView list = details.findViewById(R.id.scripts_sections_list);
            float before = ((TextView) list.getChildAt(0)).getTextSize();
            seen(details.findViewById(R.id.format_button)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The format dialog sits in the child fragment manager of the fragment in
            // fragment_container, under the tag "format_text".
            DialogFragment format = (DialogFragment) details.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                    .getChildFragmentManager().findFragmentByTag("format_text");
            ListView items = ((AlertDialog) format.getDialog()).getListView();
            // Item 0 is the first entry of the dialog's list; clicking it must enlarge the open
            // reader's text without reopening it.
            items.performItemClick(seen(items.getChildAt(0)), 0, 0);
            assertTrue(StandInBackend.await(() -> ((TextView) list.getChildAt(0)).getTextSize() > before));
        } finally {
            backend.stop();
        }
    }

    /** Under Persian the Tuesday reminder opens script 1953, which has no category: the reader shows it. */
    @Test
    @Config(qualifiers = "fa-w360dp-h740dp")
    public void reminderScriptWithoutCategoryOpens() throws Exception {
        StandInBackend backend = new StandInBackend(null);
        try {
            // The intent is built by ScriptsNavigator, as the reminder builds it, rather than by
            // hand.
            Intent open = ScriptsNavigator.Companion.getScriptIntent(RuntimeEnvironment.getApplication(), 1953);
            AppCompatActivity details = (AppCompatActivity) Robolectric.buildActivity(ScriptsDetailsActivity.class, open).setup().get();
            assertTrue(StandInBackend.await(() -> rows(details, R.id.scripts_sections_list).size() == 1));
            assertEquals("Sample", rows(details, R.id.scripts_sections_list).get(0).trim());
            // The action bar title comes from the script itself, in Persian, even though the
            // script has no category.
            assertEquals("دعای توسل", details.getSupportActionBar().getTitle().toString());
        } finally {
            backend.stop();
        }
    }
}
