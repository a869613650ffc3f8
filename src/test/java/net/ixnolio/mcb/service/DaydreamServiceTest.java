/*
 * Checks that the daydream screensaver fills its two text views when its window attaches. The test
 * builds the service and commits coordinates and a time-zone offset to default preferences. It
 * then hands the dream a phone window through reflection, calls onAttachedToWindow directly and
 * compares the texts shown.
 */
package net.ixnolio.mcb.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.ixnolio.mcb.HijriDate;
import net.ixnolio.mcb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DaydreamServiceTest {
    /** When the screensaver window attaches, it shows the Hijri date and the next prayer. */
    @Test
    public void dreamShowsDateAndNextPrayer() throws Exception {
        DaydreamService dream = Robolectric.buildService(DaydreamService.class).create().get();
        // commit writes synchronously, so the values are stored before onAttachedToWindow runs
        // below.
        PreferenceManager.getDefaultSharedPreferences(dream).edit()
                .putString("gps_lati", "33.3").putString("gps_long", "44.4").putString("time_zone_off", "3").commit();
        // the system gives a dream its window when it binds; here the test does
        Object window = ReflectionHelpers.callConstructor(Class.forName("com.android.internal.policy.PhoneWindow"),
                ReflectionHelpers.ClassParameter.from(Context.class, dream));
        ((Window) window).setWindowManager((WindowManager) dream.getSystemService(Context.WINDOW_SERVICE), null, null);
        ((Window) window).getWindowManager().addView(((Window) window).getDecorView(), ((Window) window).getAttributes());
        // The window goes into the private mWindow field because a dream's findViewById looks
        // views up through its window, and the lookups below need this one.
        ReflectionHelpers.setField(dream, "mWindow", window);
        dream.onAttachedToWindow();
        assertEquals(new HijriDate(dream).getString(), ((TextView) dream.findViewById(R.id.daydream_hijri)).getText().toString());
        String next = ((TextView) dream.findViewById(R.id.daydream_nextpray)).getText().toString();
        // Any of three prayer-name strings is accepted, because which prayer comes next depends on
        // the clock when the test runs.
        assertEquals(true, next.equals(dream.getString(R.string.dilay_sllah_sn2))
                || next.equals(dream.getString(R.string.daily_sallah_sn4))
                || next.equals(dream.getString(R.string.dilay_sallah_sn1)));
    }
}
