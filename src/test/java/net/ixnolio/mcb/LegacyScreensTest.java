/*
 * Covers older app screens one by one: the intro video handing over to the main screen, the prayer
 * content provider reading stored coordinates, and the setup wizard's location-by-name and GPS
 * buttons. The last test checks that the GPS fallback service stops after its first fix. The GPS
 * tests grant fine location and enable the GPS provider on the shadow LocationManager before
 * anything asks for a position. Results are read from recorded started intents, provider cursors,
 * default shared preferences or the callback's list, never from real hardware.
 */
package net.ixnolio.mcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.core.Seen.belowBar;
import static app.core.Seen.seen;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import net.ixnolio.mcb.service.NativeLocationService;
import net.ixnolio.mcb.wizerd.WizerdScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
    /** The intro video hands over to the home screen (here: the video fails to load). */
    @Test
    public void videoScreenLeadsToHome() {
        VideoScreen screen = Robolectric.buildActivity(VideoScreen.class).setup().get();
        VideoView video = screen.findViewById(R.id.start_video_view);
        // Calling the error listener directly with what=1 and extra=0 acts as a failed load, after
        // which the screen must start MainActivity.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The prayer provider answers its CONTENT_URI with the stored location, and nothing without one. */
    @Test
    public void prayerProviderQuery() {
        Context ctx = RuntimeEnvironment.getApplication();
        // With no stored coordinates, the provider returns a null cursor rather than an empty one.
        assertNull(ctx.getContentResolver().query(PrayerProvider.CONTENT_URI, null, null, null, null));
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putString("gps_lati", "33.3").putString("gps_long", "44.4").putString("time_zone_off", "3").commit();
        Cursor c = ctx.getContentResolver().query(PrayerProvider.CONTENT_URI, null, null, null, null);
        c.moveToFirst();
        // Column 0 is the zone offset: the stored "3" comes back as "3.0", while the coordinates
        // come back exactly as stored.
        assertEquals("3.0", c.getString(0));
        assertEquals("33.3", c.getString(1));
        assertEquals("44.4", c.getString(2));
    }

    /** The setup wizard's "by name" button, below its action bar, opens the location search in wizard mode. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a device
    public void wizardOpensLocationSearch() {
        WizerdScreen wizard = Robolectric.buildActivity(WizerdScreen.class).setup().get();
        belowBar(wizard.findViewById(R.id.location_by_net)).performClick();
        Intent search = shadowOf(wizard).getNextStartedActivity();
        assertEquals(LocationSearcher.class.getName(), search.getComponent().getClassName());
        LocationSearcher searcher = Robolectric.buildActivity(LocationSearcher.class, search).setup().get();
        assertEquals(true, searcher.findViewById(R.id.location_searcher_listview) != null);
    }
    /** The wizard's GPS fix in Tokyo stores Tokyo's time zone (+9), not the phone's. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void wizardGpsFixStoresThePlacesTimeZone() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // With the provider enabled and a last-known fix preset, the wizard's GPS button gets
        // Tokyo's position instead of waiting for an update.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location tokyo = new Location(LocationManager.GPS_PROVIDER);
        tokyo.setLatitude(35.6762);
        tokyo.setLongitude(139.6503);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, tokyo);
        WizerdScreen wizard = Robolectric.buildActivity(WizerdScreen.class).setup().get();
        seen(wizard.findViewById(R.id.location_by_gps)).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // The stored offset is "9", Tokyo's zone, regardless of the test machine's default zone;
        // it is written after the click, so it is awaited.
        assertTrue(StandInBackend.await(() -> "9".equals(prefs.getString("time_zone_off", null))));
    }

    /** The setup's GPS fallback stops listening after the first update. */
    @Test
    public void nativeLocationStopsAfterTheFirstUpdate() {
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        java.util.List<Location> reported = new java.util.ArrayList<>();
        // Nothing keeps the service object; its effect is seen only through the reported list that
        // the callback fills.
        new NativeLocationService(ctx, reported::add);
        Location karbala = new Location(LocationManager.GPS_PROVIDER);
        karbala.setLatitude(32.6160);
        karbala.setLongitude(44.0249);
        shadowOf(lm).simulateLocation(karbala);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int first = reported.size();
        // The first simulated fix must reach the callback once the looper is idled.
        assertTrue(first > 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The second fix gets a newer elapsed-realtime stamp, so it cannot be dropped as stale; an
        // unchanged count then shows the listener was removed.
        karbala.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(karbala);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(first, reported.size());
    }
}
