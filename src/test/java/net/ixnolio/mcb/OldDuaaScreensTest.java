/*
 * Opens the daily and weekly duaa screens with the intent extras a reminder notification carries,
 * then checks their text, title, notification clearing and audio loading. A notification with id
 * 177 is posted first, so DoaaViwer's handling of CORE_NOTIFY_ID shows up as that notification
 * disappearing. The weekly screen is built in the same test. Robolectric's media player shadow is
 * told about the audio source before the play button is clicked.
 */
package net.ixnolio.mcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.core.Seen.belowBar;
import static app.core.Seen.seen;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Older duaa screens, opened the way MainService's reminder notifications open them. */
@RunWith(RobolectricTestRunner.class)
public class OldDuaaScreensTest {
    /** The daily duaa notification (id 2 + 175, title + "#") opens DoaaViwer on that duaa, below the action bar, and
     *  is cleared; the weekly one opens AudioDoaaViwer, whose play button starts loading the duaa's audio. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void dailyDuaaNotificationOpensItsText() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 177 is the 2 + 175 id, and an empty Notification is enough for the manager to count it.
        nm.notify(177, new Notification());
        Intent tap = new Intent(app, DoaaViwer.class)
                .putExtra("doaa_title", "Sample days 3#").putExtra("int_type", "days_prayers").putExtra("CORE_NOTIFY_ID", 177);
        DoaaViwer screen = Robolectric.buildActivity(DoaaViwer.class, tap).setup().get();
        TextView text = belowBar(screen.findViewById(R.id.doaa_text));
        // Only the start of the text is checked, because the screen may show more after the duaa
        // body.
        assertTrue(text.getText().toString().startsWith("Sample text of days 3."));
        assertEquals("Sample days 3", screen.getSupportActionBar().getTitle().toString());
        // No notifications remain, so opening the screen cancelled id 177.
        assertEquals(0, shadowOf(nm).size());

        AudioDoaaViwer audio = Robolectric.buildActivity(AudioDoaaViwer.class, new Intent(app, AudioDoaaViwer.class)
                .putExtra("doaa_title", "دُعاءُ التوسل").putExtra("int_type", "doaa")).setup().get();
        assertEquals("Sample text of dua 6.", ((TextView) belowBar(audio.findViewById(R.id.doaa_text))).getText().toString().trim());
        // the duaa's audio as the player finds it; a source it can't open now puts the play button back
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "http://dwn.media.example/"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        seen(audio.findViewById(R.id.audioPlayBtn)).performClick();
        // The loading spinner is visible right after the click, which shows that preparing the
        // audio has begun.
        assertEquals(View.VISIBLE, audio.findViewById(R.id.audioLoadProg).getVisibility());
    }
}
