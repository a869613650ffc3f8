/*
 * Places the keep-reading home-screen widget through Robolectric's AppWidgetManager shadow with a
 * saved position of surah 18, ayah 7. It then taps the reset button and checks that shared
 * preferences went back to 2:1. Finally it places the older QuranKeepReading widget at the same
 * least size, with its next and previous button ids.
 */
package com.zenvetor.haqibatelmomenquran.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.core.Placed;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.widgets.QuranKeepReading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class QuranKeepReadingWidgetTest {
    /** A placed widget wires its buttons; the reset broadcast puts the position back to 2:1. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a device
    public void resetButtonRestoresStart() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The widget keeps its position under these two keys in this preferences file; starting at
        // 18:7 makes the reset visible.
        SharedPreferences prefs = ctx.getSharedPreferences("PRIVATE_Preferences", Context.MODE_PRIVATE);
        // commit writes the values synchronously, so they are in place before the widget is
        // created.
        prefs.edit().putInt("keep_reading_widget_surah_num", 18).putInt("keep_reading_widget_ayah_num", 7).commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));
        int id = widgets.createWidget(QuranKeepReadingWidget.class, R.layout.quran_keep_reading_widget);
        // the verse tap target (set once the verse loads) is android.R.id.background
        assertEquals(true, widgets.getViewFor(id).findViewById(android.R.id.background) != null);
        // at the widget's least size (250x110 dp) its buttons show, as do the older widget's
        Placed.at(widgets.getViewFor(id), 250, 110, R.id.widget_next_ayah, R.id.widget_prev_ayah, R.id.reset_widget)
                .findViewById(R.id.reset_widget).performClick();
        // The reset arrives as a broadcast, so the main looper is idled before preferences are
        // read; the default of -1 makes a missing key fail the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getInt("keep_reading_widget_surah_num", -1));
        assertEquals(1, prefs.getInt("keep_reading_widget_ayah_num", -1));
        int old = widgets.createWidget(QuranKeepReading.class, R.layout.quran_keep_reading);
        Placed.at(widgets.getViewFor(old), 250, 110, R.id.widget_next_ayah, R.id.widget_prev_ayah);
    }
}
