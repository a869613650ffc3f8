package net.ixnolio.mcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import net.ixnolio.mcb.widgets.PrayerTimesMainWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetProvidersTest {
    private Context ctx;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(ctx));
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putString("gps_lati", "33.3").putString("gps_long", "44.4").putString("time_zone_off", "3").commit();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** J10: each home-screen widget fills its views when the launcher places it (APPWIDGET_UPDATE). */
    @Test
    public void widgetsFillTheirViews() {
        int dates = widgets.createWidget(WidgetMainProvider.class, R.layout.widget_main);
        View v = widgets.getViewFor(dates);
        assertEquals(new HijriDate(ctx).getString(), text(v, R.id.widget_hijridate));
        assertTrue(text(v, R.id.widget_miladate).length() > 0);
        assertNotNull(PendingIntent.getActivity(ctx, 0, new Intent(ctx, VideoScreen.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));

        int prayer = widgets.createWidget(WidgetPrayerProvider.class, R.layout.widget_prayer_time);
        v = widgets.getViewFor(prayer);
        assertTrue(text(v, R.id.widget_miladate).startsWith(ctx.getString(R.string.pray_time_widget_s)));
        assertNotNull(((ImageView) v.findViewById(R.id.widget_next_pray)).getDrawable());

        int main = widgets.createWidget(PrayerTimesMainWidget.class, R.layout.prayer_times_main_widget_layout);
        v = widgets.getViewFor(main);
        assertTrue(text(v, R.id.prayer_widget_fajir).startsWith(ctx.getString(R.string.pray_time_fajir) + "\n"));
        assertTrue(text(v, R.id.prayer_widget_title).length() > 0);
    }

    /** The prayer widget's own AUTO_UPDATE broadcast redraws it. */
    @Test
    public void autoUpdateBroadcastRedraws() {
        int prayer = widgets.createWidget(WidgetPrayerProvider.class, R.layout.widget_prayer_time);
        ((TextView) widgets.getViewFor(prayer).findViewById(R.id.widget_current_sallah)).setText("");
        new WidgetPrayerProvider().onReceive(ctx, new Intent(WidgetPrayerProvider.ACTION_AUTO_UPDATE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(widgets.getViewFor(prayer), R.id.widget_current_sallah).length() > 0);
    }

    @Test
    public void countdownText() {
        WidgetPrayerProvider p = new WidgetPrayerProvider();
        assertEquals("دقيقة واحدة", p.timeToString(30_000));
        assertEquals("45 دقيقة", p.timeToString(45 * 60_000));
        assertEquals("01 ساعات و 30 دقيقة", p.timeToString(90 * 60_000));
    }
}
