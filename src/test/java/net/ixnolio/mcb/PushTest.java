/*
 * Delivers simulated push intents to MyFirebaseMessagingService and reads back what it posts.
 * push() sets the message extras, runs the service's create and startCommand, and returns the
 * intent saved in the first notification's content PendingIntent, or null when nothing was posted.
 * Each test checks where that intent leads: a module code, a link, or an unknown code.
 */
package net.ixnolio.mcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenvetor.hqcore.common.NotificationHelper;

import net.ixnolio.mcb.views.quran.KhatmatController;

/** A push message becomes a notification whose tap opens the module it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Intent push(String title, String method, String value) {
        // The title goes under gcm.notification.title and the target under actionMethod and
        // actionValue, the keys the service reads.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.putExtra("gcm.notification.title", title);
        intent.putExtra("actionMethod", method);
        intent.putExtra("actionValue", value);
        // startCommand(0, 1) passes no flags and start id 1; any notification must already be
        // posted when it returns.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty list yields null, which the unknown-code test relies on; Robolectric gives each
        // test a fresh application, so get(0) is this push's notification.
        if (shadowOf(nm).getAllNotifications().isEmpty()) return null;
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(title, shadowOf(n).getContentTitle().toString());
        // Every push notification must use NotificationHelper's misc channel.
        assertEquals(NotificationHelper.miscChannelId, n.getChannelId());
        // getSavedIntent returns the intent inside the PendingIntent, so the target can be checked
        // without firing it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void moduleCodeOpensThatModule() {
        Intent opens = push("Join the khatmah", "MODULE", "AC-QURAN-KHATMAT");
        assertNotNull(opens);
        assertEquals(KhatmatController.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void linkOpensTheAddress() {
        Intent opens = push("New campaign", "LINK", "https://app.example/campaign/tasbih/7");
        // A LINK push opens its value with ACTION_VIEW, and the data URI is kept unchanged.
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("https://app.example/campaign/tasbih/7", opens.getDataString());
    }

    @Test
    public void unknownModuleCodePostsNothing() {
        // An unrecognised module code posts no notification at all, rather than one that opens
        // nothing.
        assertEquals(null, push("Old app", "MODULE", "AC-SOMETHING-NEW"));
    }
}
