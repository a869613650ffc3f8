/*
 * Checks the ringtones screen against a StandInBackend seeded with one category and one ringtone.
 * The list shows a header row plus that ringtone, and tapping the ringtone opens a
 * RingtonePlayerSheet. The sheet's share and set buttons start a chooser and a permission request.
 * A separate test reseeds thirty ringtones to check paging. Tests that open the player register
 * media info for the ringtone file with ShadowMediaPlayer, and every test waits with
 * StandInBackend.await because the list fills after a background request.
 */
package net.ixnolio.mcb.views.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.core.Seen.seen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.components.RingtonePlayerSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "net.ixnolio.mcb.com.squareup.picasso");
        // Ringtone 4's file URI is the one the player tests register with ShadowMediaPlayer.
        backend = new StandInBackend("{\"ringtone_categories\":[{\"id\":2,\"title\":\"Nasheed\",\"cover\":\"c.jpg\"}],"
                + "\"ringtones\":[{\"id\":4,\"cat_id\":0,\"title\":\"Adhan tone\",\"file\":\"http://127.0.0.1:9/r4.mp3\",\"tags\":\"\",\"downloads\":1,\"likes\":0}]}");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Ringtones listed from the backend (under a header); tapping one opens the player sheet for it. */
    @Test
    public void listAndOpenPlayer() throws Exception {
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; 3000 is
        // the duration in milliseconds and 0 the preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                org.robolectric.RuntimeEnvironment.getApplication(), android.net.Uri.parse("http://127.0.0.1:9/r4.mp3")),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        RingtonesActivity activity = Robolectric.buildActivity(RingtonesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // Waits on the adapter's data rather than on the views, since rows arrive only after the
        // request completes.
        assertTrue(StandInBackend.await(() -> activity.ringtonesAdapter.getRingtones().size() == 1));
        // The count of 2 is the header plus the single ringtone, so the ringtone sits at position
        // 1.
        assertEquals(2, list.getAdapter().getCount());
        // getView builds a row to pass to the click without a layout pass.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Idling lets the fragment transaction that adds the sheet commit.
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) shown |= f instanceof RingtonePlayerSheet;
        assertTrue(shown);
        // Reads the title from the first fragment, taken to be the sheet just opened.
        assertEquals("Adhan tone", ((android.widget.TextView) activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.track_title)).getText().toString());
    }

    /**
     * Unlike listAndOpenPlayer, this also waits until the ListView has both child rows, because it
     * clicks the real child at index 1. It returns the sheet's root view, or fails the test when
     * no sheet was added.
     */
    private View openFirstRingtone(RingtonesActivity activity) throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                org.robolectric.RuntimeEnvironment.getApplication(), android.net.Uri.parse("http://127.0.0.1:9/r4.mp3")),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        ListView list = activity.findViewById(R.id.list);
        assertTrue(StandInBackend.await(() -> activity.ringtonesAdapter.getRingtones().size() == 1 && list.getChildCount() == 2));
        list.performItemClick(seen(list.getChildAt(1)), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof RingtonePlayerSheet) return f.getView();
        throw new AssertionError("no player sheet");
    }

    /** The shared text names the ringtone. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void shareTextNamesTheRingtone() throws Exception {
        RingtonesActivity activity = Robolectric.buildActivity(RingtonesActivity.class).setup().get();
        seen(openFirstRingtone(activity).findViewById(R.id.share)).performClick();
        // The share button starts a chooser, and the SEND intent it carries is wrapped in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Adhan tone"));
    }

    /** "Set as ringtone" asks for storage, which Android grants only when the manifest asks for it on this SDK. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void setRingtoneAsksForADeclaredPermission() throws Exception {
        RingtonesActivity activity = Robolectric.buildActivity(RingtonesActivity.class).setup().get();
        seen(openFirstRingtone(activity).findViewById(R.id.set)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first permission in the last request the activity made.
        String asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
        // GET_PERMISSIONS fills requestedPermissions from the app's manifest.
        String[] declared = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(asked + " is not declared for this SDK", java.util.Arrays.asList(declared).contains(asked));
    }

    /** Scrolling to the end shows every stored ringtone: the pages are as long as the app steps. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void scrollingShowsEveryRingtone() throws Exception {
        // Replaces the seed with thirty ringtones, ids 1 to 30, all with cat_id 1.
        backend.stop();
        StringBuilder tones = new StringBuilder();
        for (int i = 1; i <= 30; i++)
            tones.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"cat_id\":1,\"title\":\"Tone ").append(i)
                    .append("\",\"file\":\"http://127.0.0.1:9/r.mp3\",\"tags\":\"\",\"downloads\":0,\"likes\":0}");
        backend = new StandInBackend("{\"ringtones\":[" + tones + "]}");
        RingtonesActivity activity = Robolectric.buildActivity(RingtonesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // Each poll scrolls to the last row, which can start loading the next page, until thirty
        // ringtones are held.
        assertTrue(StandInBackend.await(() -> {
            list.setSelection(list.getCount() - 1);
            return activity.ringtonesAdapter.getRingtones().size() >= 30;
        }));
        // The pause and idle let any further page request finish, so the exact count of 30 also
        // catches duplicated or extra rows.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, activity.ringtonesAdapter.getRingtones().size());
    }
}
