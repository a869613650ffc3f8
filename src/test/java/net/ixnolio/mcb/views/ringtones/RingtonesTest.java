package net.ixnolio.mcb.views.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

import app.core.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "net.ixnolio.mcb.com.squareup.picasso");
        backend = new StandInBackend("{\"ringtone_categories\":[{\"id\":2,\"title\":\"Nasheed\",\"cover\":\"c.jpg\"}],"
                + "\"ringtones\":[{\"id\":4,\"cat_id\":0,\"title\":\"Adhan tone\",\"file\":\"http://127.0.0.1:9/r4.mp3\",\"tags\":\"\",\"downloads\":1,\"likes\":0}]}");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** J28: ringtones listed from the backend (under a header); tapping one opens the player sheet for it. */
    @Test
    public void listAndOpenPlayer() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                org.robolectric.RuntimeEnvironment.getApplication(), android.net.Uri.parse("http://127.0.0.1:9/r4.mp3")),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        RingtonesActivity activity = Robolectric.buildActivity(RingtonesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertTrue(StandInBackend.await(() -> activity.ringtonesAdapter.getRingtones().size() == 1));
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) shown |= f instanceof RingtonePlayerSheet;
        assertTrue(shown);
        assertEquals("Adhan tone", ((android.widget.TextView) activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.track_title)).getText().toString());
    }
}
