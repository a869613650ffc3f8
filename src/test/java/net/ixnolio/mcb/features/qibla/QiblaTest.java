/*
 * Checks the qibla screen's bearing and the sensors status screen under Robolectric. bearingFrom
 * places a location in the shared LiveLocation holder, opens QiblaActivity and reads the bearing
 * from its companion object, also checking that the on-screen label shows it. tearDown clears the
 * holder so the location does not carry into the next test. The sensors test adds a named compass
 * sensor and the compass feature, then reads the list and the alert of SensrosStatusActivity.
 */
package net.ixnolio.mcb.features.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetor.hqcore.location.LiveLocation;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.features.qibla.controllers.QiblaActivity;
import net.ixnolio.mcb.settings.SensrosStatusActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** Qibla. Reference bearings: adhan-js 4.4.6 Qibla(): Baghdad 199.8 deg, London 119.0 deg. */
@RunWith(RobolectricTestRunner.class)
public class QiblaTest {

    @After
    public void tearDown() {
        // The holder is a shared instance, so without this the location set by bearingFrom would
        // remain for later tests.
        LiveLocation.LiveLocationHolder.getOrCreateInstance().setLocation(null);
    }

    private static float bearingFrom(double lat, double lon) {
        Location here = new Location("test");
        here.setLatitude(lat);
        here.setLongitude(lon);
        LiveLocation.LiveLocationHolder.getOrCreateInstance().setLocation(here);
        QiblaActivity screen = Robolectric.buildActivity(QiblaActivity.class).setup().get();
        // Idling runs work the activity posted during setup, so the label and the bearing are
        // filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        String label = ((TextView) screen.findViewById(R.id.qibla_location_label)).getText().toString();
        float bearing = QiblaActivity.Companion.getQiblaBearing();
        // The label must contain the bearing's integer part, and (int) truncates: a bearing of
        // 199.8 must appear as 199. The label itself is the failure message.
        assertTrue(label, label.contains(String.valueOf((int) bearing)));
        return bearing;
    }

    @Test
    public void bearingToMeccaFromKnownCities() {
        // Each expected bearing is in degrees and may differ by up to 1.0 degree from what the
        // screen computes for that coordinate pair.
        assertEquals(199.8, bearingFrom(33.3152, 44.3661), 1.0);
        assertEquals(119.0, bearingFrom(51.5074, -0.1278), 1.0);
    }

    @Test
    public void sensorsScreenListsSensors() {
        SensorManager sm = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(compass).setName("Test compass");
        // The test reads the list's last row, expecting the added compass there.
        shadowOf(sm).addSensor(compass);
        // Declaring the compass feature present keeps it out of the alert's count of missing
        // features.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        SensrosStatusActivity screen = Robolectric.buildActivity(SensrosStatusActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout list = screen.findViewById(R.id.sensors_list);
        assertEquals("Test compass", ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.sensor_name)).getText().toString());
        // the alert counts the three sensor features that the device lacks
        assertTrue(((TextView) screen.findViewById(R.id.sensors_status_alert_label)).getText().toString().contains("3"));
    }
}
