/*
 * Tests the settings screen's tabs and the about screen with Robolectric activities. Before each
 * test, the backend base in AppUtils is set to a local address so the screens' requests stay on
 * the test machine. Navigation is checked by reading the next started activity from the shadow
 * instead of launching it.
 */
package net.ixnolio.mcb.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.core.AppUtils;
import app.core.Seen;
import net.ixnolio.mcb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewTest {
    @Before
    public void pointBackendAway() {
        // Set before any activity is built, so the first request the screens make already uses it.
        AppUtils.backendBase = "http://127.0.0.1:9";
    }

    /** The old settings show three tabs; "about" in the third opens the about screen. */
    @Test
    public void moreTabOpensAbout() {
        SettingsView settings = Robolectric.buildActivity(SettingsView.class).setup().get();
        TabLayout tabs = settings.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(settings.getString(R.string.settings_more), tabs.getTabAt(2).getText().toString());
        ((ViewPager) settings.findViewById(R.id.pager)).setCurrentItem(2);
        // Idling the main looper lets the pager create the third page's fragment before the
        // fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        MoreSettingsFragment more = null;
        // The loop keeps the last MoreSettingsFragment it finds among the attached fragments.
        for (Fragment f : settings.getSupportFragmentManager().getFragments())
            if (f instanceof MoreSettingsFragment) more = (MoreSettingsFragment) f;
        more.findPreference("menu_about").performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutAppActivity.class.getName(), started.getComponent().getClassName());
    }

    /** About lists the version first; a row with a link opens it, a row without one opens nothing. */
    @Test
    public void aboutRowsOpenTheirLinks() {
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        ListView list = about.findViewById(R.id.list);
        // Position 1 is the row after the version row at position 0; clicking it must start an
        // ACTION_VIEW intent for that row's link.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://developer.example/", started.getDataString());
        list.performItemClick(null, 3, 3);
        // Row 3 has no link, so nothing is queued and getNextStartedActivity returns null.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
    }

    /** The about screen's first row shows the app's version. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aboutShowsAppVersion() {
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        ListView list = about.findViewById(R.id.list);
        // getChildAt(0) is the first laid-out row, the version row; ListView returns null here if
        // it has laid out no children.
        TextView version = Seen.seen((TextView) list.getChildAt(0).findViewById(R.id.value));
        assertEquals("1.0", version.getText().toString());
    }
}
