/*
 * Runs the app's home-screen widget providers under Robolectric and checks what they draw. setUp
 * pins the default time zone, picks the Basrah city through the location editor's list and waits
 * until that choice is saved, so every test computes prayer times for the same place. tearDown
 * stops the backend and resets PrayerTestSupport. Providers that update by component are observed
 * through captureProviderUpdates, which must be installed before deliverUpdate so that each pushed
 * RemoteViews lands in its list in call order; apply then inflates one into real views.
 * PrayerTimesMainWidget updates by widget id instead, so its views are read back from
 * ShadowAppWidgetManager.
 */
package net.ixnolio.mcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.util.ReflectionHelpers;
import android.widget.TextView;
import android.view.ViewGroup;
import java.util.Date;
import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.core.Placed;
import app.core.StandInBackend;
import com.zenvetor.haqibatelmomenathan.PrayerTestSupport;
import com.zenvetor.haqibatelmomenathan.userlocation.UserLocationEditor;
import com.zenvetor.hqcore.location.UserLocation;
import net.ixnolio.mcb.tools.PrayTimesManager;

import net.ixnolio.mcb.widgets.PrayerTimesMainWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetProvidersTest {
    private Context ctx;
    /**
     * Shadow of the application's AppWidgetManager, used to create a widget with a real id and to
     * read back the views last set for that id.
     */
    private ShadowAppWidgetManager widgets;

    private StandInBackend backend;

    /** The city is chosen as a user does: a tap on its row in the location editor. */
    @Before
    public void setUp() throws Exception {
        // The providers and PrayTimesManager format times in the default zone, so fixing the zone
        // keeps the expected strings the same on any machine that runs the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        ctx = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(ctx));
        PrayerTestSupport.settle(ctx);
        android.provider.Settings.Secure.putString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        backend = new StandInBackend(null);
        UserLocationEditor editor = Robolectric.buildActivity(UserLocationEditor.class).setup().get();
        ViewGroup list = editor.findViewById(R.id.locations_container);
        String basrah = ctx.getString(R.string.city_basrah);
        // Walks the editor's rows and taps the click area of the row whose name text equals the
        // Basrah string; if no row matches, nothing is tapped and the await below fails the setup.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (basrah.equals(text(list.getChildAt(i), R.id.name))) list.getChildAt(i).findViewById(R.id.click_area).performClick();
        }
        // Both conditions are needed: the editor finishing shows the tap was handled, and
        // loadSaved().hasCity() shows the choice is stored where the widgets read it.
        assertTrue(StandInBackend.await(() -> editor.isFinishing() && UserLocation.UserLocationFactory.loadSaved().hasCity()));
    }

    @After
    public void tearDown() {
        // The backend created in setUp is stopped before PrayerTestSupport resets shared state, so
        // the next test starts from a fresh setUp.
        backend.stop();
        PrayerTestSupport.reset();
    }


    /** Widgets updated by component go through the widget service; record what reaches it. */
    private List<RemoteViews> captureProviderUpdates() throws Exception {
        List<RemoteViews> sent = new ArrayList<>();
        // The widget service interface is loaded by name because it is not part of the public SDK,
        // and a dynamic proxy implements it.
        Class<?> service = Class.forName("com.android.internal.appwidget.IAppWidgetService");
        Object proxy = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (o, m, args) -> {
            // updateAppWidgetProvider takes the provider component first and the RemoteViews
            // second, hence args[1].
            if (m.getName().equals("updateAppWidgetProvider")) sent.add((RemoteViews) args[1]);
            // A call whose declared return type is a primitive must not receive null, because
            // unboxing null would throw NullPointerException; such calls get false or zero, and
            // all other calls get null.
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            return null;
        });
        // Replacing the manager's private mService field routes all of its service calls into the
        // proxy for the rest of the test.
        ReflectionHelpers.setField(AppWidgetManager.getInstance(ctx), "mService", proxy);
        return sent;
    }

    private View apply(RemoteViews views) {
        // RemoteViews.apply inflates the layout against a new FrameLayout parent and replays the
        // recorded actions, giving a view tree whose texts and drawables can be read.
        return views.apply(ctx, new FrameLayout(ctx));
    }

    /** What Android does for a manifest receiver: a new provider instance gets the broadcast. */
    private void deliverUpdate(AppWidgetProvider provider, int id) {
        // The intent names the provider class and carries a one-element id array, matching the
        // broadcast for a single placed widget.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(ctx, provider.getClass())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id});
        provider.onReceive(ctx, update);
        // Idling the main looper runs any work the provider posted, so its updates have reached
        // the service before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view with this id is not a TextView and
        // NullPointerException if it is absent, either of which fails the calling test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Each home-screen widget fills its views when the launcher places it (APPWIDGET_UPDATE). */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void widgetsFillTheirViews() throws Exception {
        // sent.get(0) is the main provider's update and sent.get(1) the prayer provider's, by the
        // order of the two deliverUpdate calls.
        List<RemoteViews> sent = captureProviderUpdates();
        deliverUpdate(new WidgetMainProvider(), 1);
        // at the least size (250x110 dp) the tap area shows, holding the texts
        View v = Placed.at(apply(sent.get(0)), 250, 110, R.id.widget_main_body_layout, R.id.widget_hijridate, R.id.widget_miladate);
        // The Hijri text must equal what a fresh HijriDate for the same context produces; the
        // Gregorian text only has to be non-empty.
        assertEquals(new HijriDate(ctx).getString(), text(v, R.id.widget_hijridate));
        assertTrue(text(v, R.id.widget_miladate).length() > 0);
        // With FLAG_NO_CREATE, getActivity returns null unless a matching PendingIntent already
        // exists, so this passes only if the update built one for VideoScreen.
        assertNotNull(PendingIntent.getActivity(ctx, 0, new Intent(ctx, VideoScreen.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));

        deliverUpdate(new WidgetPrayerProvider(), 2);
        v = Placed.at(apply(sent.get(1)), 250, 110, R.id.widget_main_body_layout, R.id.widget_miladate, R.id.widget_current_sallah);
        assertTrue(text(v, R.id.widget_miladate).startsWith(ctx.getString(R.string.pray_time_widget_s)));
        // The next-prayer image counts as drawn when its ImageView holds a drawable.
        assertNotNull(((ImageView) v.findViewById(R.id.widget_next_pray)).getDrawable());

        int main = widgets.createWidget(PrayerTimesMainWidget.class, R.layout.prayer_times_main_widget_layout);
        ((TextView) widgets.getViewFor(main).findViewById(R.id.prayer_widget_fajir)).setText("");
        // The fajir text was emptied just before this update, so the startsWith check below passes
        // only if the update rewrote it.
        deliverUpdate(new PrayerTimesMainWidget(), main);
        v = widgets.getViewFor(main);
        // The fajir cell holds the prayer's name, a line break and then its time.
        assertTrue(text(v, R.id.prayer_widget_fajir).startsWith(ctx.getString(R.string.pray_time_fajir) + "\n"));
        assertTrue(text(v, R.id.prayer_widget_title).length() > 0);
    }

    /** The prayer widget's own AUTO_UPDATE broadcast redraws it. */
    @Test
    public void autoUpdateBroadcastRedraws() throws Exception {
        List<RemoteViews> sent = captureProviderUpdates();
        // No widget ids are passed here; the test expects the broadcast alone to produce exactly
        // one provider update.
        new WidgetPrayerProvider().onReceive(ctx, new Intent(WidgetPrayerProvider.ACTION_AUTO_UPDATE));
        assertEquals(1, sent.size());
        assertTrue(text(apply(sent.get(0)), R.id.widget_current_sallah).length() > 0);
    }

    /** The prayer widget counts down to the next prayer of the city chosen in the location editor. */
    @Test
    public void prayerWidgetUsesChosenCity() throws Exception {
        List<RemoteViews> sent = captureProviderUpdates();
        deliverUpdate(new WidgetPrayerProvider(), 2);
        String shown = text(apply(sent.get(0)), R.id.widget_current_sallah);
        // the widget's calculator at the city's coordinates, under the keys the older setup screens save them
        UserLocation city = UserLocation.UserLocationFactory.loadSaved();
        // commit writes synchronously, so the PrayTimesManager built next already reads these
        // coordinates.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("gps_lati", String.valueOf(city.getLatitude()))
                .putString("gps_long", String.valueOf(city.getLongitude())).commit();
        PrayTimesManager atCity = new PrayTimesManager(ctx);
        Date next = atCity.getNextDate();
        // When getNextDate returns null the expectation formats the current time instead, matching
        // what the widget shows in that case.
        assertEquals(atCity.string(next == null ? new Date() : next), shown);
    }

    @Test
    public void countdownText() {
        WidgetPrayerProvider p = new WidgetPrayerProvider();
        // 30,000 ms, half a minute, still reads as the one-minute text; 45 × 60,000 ms gives 45
        // minutes; 90 × 60,000 ms splits into 1 hour, padded to 01, and 30 minutes.
        assertEquals("دقيقة واحدة", p.timeToString(30_000));
        assertEquals("45 دقيقة", p.timeToString(45 * 60_000));
        assertEquals("01 ساعات و 30 دقيقة", p.timeToString(90 * 60_000));
    }
}
