/*
 * Starts the app's home activity under Robolectric and switches its bottom navigation to the
 * categories tab. The activity is created only after AppUtils.backendBase points at a closed local
 * port. The test checks the four menu items and the initially selected home item. After the tab
 * tap and an idle of the main looper, the fragment shown inside the navigation host must be the
 * categories fragment with a filled grid.
 */
package net.ixnolio.mcb.homescreen;

import org.robolectric.annotation.Config;
import app.core.Seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.homescreen.controllers.AppHomeScreen;
import net.ixnolio.mcb.homescreen.fragments.categories.AppHomeScreenCategoriesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHomeScreenTest {
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void startsAndSwitchesToCategoriesTab() {
        // No real network: the dashboard layout request goes to a closed local port.
        app.core.AppUtils.backendBase = "http://127.0.0.1:9";
        AppHomeScreen activity = Robolectric.buildActivity(AppHomeScreen.class).setup().get();
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        assertEquals(4, navView.getMenu().size());
        assertEquals(R.id.home_screen, navView.getSelectedItemId());

        // The user taps the categories tab.
        Seen.seen(navView.findViewById(R.id.categories_screen)).performClick();
        // The tab change is handled through the main looper, so it is idled before the fragments
        // are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertNotNull(host);
        // The visible destination is the host's primary navigation fragment in its child fragment
        // manager, not a fragment of the activity's own manager.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof AppHomeScreenCategoriesFragment);
        RecyclerView grid = shown.requireView().findViewById(R.id.recycler_view);
        assertNotNull(grid.getAdapter());
        // More than four categories must be in the grid's adapter.
        assertTrue(grid.getAdapter().getItemCount() > 4);
    }
}
