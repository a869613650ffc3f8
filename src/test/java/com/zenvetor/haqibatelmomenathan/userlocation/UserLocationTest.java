package com.zenvetor.haqibatelmomenathan.userlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenvetor.haqibatelmomenathan.PrayerTestSupport;
import com.zenvetor.haqibatelmomenathan.timesmanager.CountrySupportChecker;
import com.zenvetor.hqcore.location.UserLocation;

import net.ixnolio.mcb.MainActivity;
import net.ixnolio.mcb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J8 location: pick a city from the catalog; the high-latitude country warning. */
@RunWith(RobolectricTestRunner.class)
public class UserLocationTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PrayerTestSupport.settle(app);
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void tearDown() {
        PrayerTestSupport.reset();
    }

    /** A UK city gets the warning once; "don't show again" keeps it away on the next check. */
    @Test
    public void countryWarningDontShowAgain() throws Exception {
        PrayerTestSupport.store(app, com.zenvetor.hqcore.configuration.AppBaseStoreItems.Companion.getLocation(),
                new UserLocation(-0.1278, 51.5074, "London", "United Kingdom", "GB").toString());
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.reset();
        CountrySupportChecker.checkCountrySupported(host);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowDialog.reset();
        CountrySupportChecker.checkCountrySupported(host);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
