package com.zenvetor.haqibatelmomenquran.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import net.ixnolio.mcb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class QuranKeepReadingWidgetTest {
    /** J15: a placed widget wires its buttons; the reset broadcast puts the position back to 2:1. */
    @Test
    public void resetButtonRestoresStart() {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = ctx.getSharedPreferences("PRIVATE_Preferences", Context.MODE_PRIVATE);
        prefs.edit().putInt("keep_reading_widget_surah_num", 18).putInt("keep_reading_widget_ayah_num", 7).commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));
        int id = widgets.createWidget(QuranKeepReadingWidget.class, R.layout.quran_keep_reading_widget);
        // the verse tap target (set once the verse loads) is android.R.id.background
        assertEquals(true, widgets.getViewFor(id).findViewById(android.R.id.background) != null);
        widgets.getViewFor(id).findViewById(R.id.reset_widget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getInt("keep_reading_widget_surah_num", -1));
        assertEquals(1, prefs.getInt("keep_reading_widget_ayah_num", -1));
    }
}
