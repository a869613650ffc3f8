/*
 * Drives the shortcut editor under Robolectric and checks that tapping its cards changes the set
 * saved under the app_shortcats preference key. It then checks that MainActivity's home row builds
 * one child per saved entry. Each test builds a fresh editor and lays out its RecyclerView through
 * clickCardAt, so the wanted row has a view holder. Results are read back from the default
 * preferences or from the editor's own loader.
 */
package net.ixnolio.mcb.views.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import app.core.AppUtils;
import net.ixnolio.mcb.MainActivity;
import net.ixnolio.mcb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdjustHomeShortcatsActivityTest {
    @Before
    public void pointBackendAway() {
        // Set before each test, so any backend request the activities start goes to this local
        // address.
        AppUtils.backendBase = "http://127.0.0.1:9";
    }

    /**
     * A RecyclerView creates view holders only for rows that fit its laid-out height, so it is
     * measured and laid out at 1080 by 20000 first; without a layout pass,
     * findViewHolderForAdapterPosition returns null and the click throws.
     */
    private static void clickCardAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card).performClick();
    }

    /** Adding a shortcut in the editor stores it, and the home row shows it. */
    @Test
    public void addedShortcutShowsOnHome() {
        AdjustHomeShortcatsActivity editor = Robolectric.buildActivity(AdjustHomeShortcatsActivity.class).setup().get();
        // rows: header, 4 default shortcuts (0-3), header, then index 4 at position 6
        clickCardAt(editor.shortcutList, 6);
        Set<String> saved = PreferenceManager.getDefaultSharedPreferences(editor).getStringSet("app_shortcats", null);
        assertTrue(saved.contains("4"));
        // The four defaults plus the added index 4 give five entries.
        assertEquals(5, saved.size());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout row = home.findViewById(R.id.shortcatsMenu);
        // One child per saved shortcut, so 5 matches the five entries stored by the editor; both
        // activities read the same default preferences of the test application.
        assertEquals(5, row.getChildCount());
    }

    /** Tapping a selected shortcut removes it; the defaults are not written back. */
    @Test
    public void removingSelectedShortcut() {
        AdjustHomeShortcatsActivity editor = Robolectric.buildActivity(AdjustHomeShortcatsActivity.class).setup().get();
        // Position 0 is the header, so position 1 is the first selected row.
        clickCardAt(editor.shortcutList, 1); // index 0
        Set<String> saved = editor.loadSelectedShortcuts();
        assertFalse(saved.contains("0"));
        // Removing index 0 leaves the other three defaults.
        assertEquals(3, saved.size());
        // the list was rebuilt: header, 3 selected rows, then the second header
        assertTrue(editor.shortcutList.getAdapter().getItemViewType(4) != 1);
    }
}
