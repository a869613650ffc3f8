package net.ixnolio.mcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J18 older duaa screens, opened the way MainService's reminder notifications open them. */
@RunWith(RobolectricTestRunner.class)
public class OldDuaaScreensTest {
    /** The daily duaa notification (id 2 + 175, title + "#") opens DoaaViwer on that duaa and is cleared. */
    @Test
    public void dailyDuaaNotificationOpensItsText() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(177, new Notification());
        Intent tap = new Intent(app, DoaaViwer.class)
                .putExtra("doaa_title", "Sample days 3#").putExtra("int_type", "days_prayers").putExtra("CORE_NOTIFY_ID", 177);
        DoaaViwer screen = Robolectric.buildActivity(DoaaViwer.class, tap).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.doaa_text)).getText().toString().startsWith("Sample text of days 3."));
        assertEquals("Sample days 3", screen.getSupportActionBar().getTitle().toString());
        assertEquals(0, shadowOf(nm).size());
    }
}
