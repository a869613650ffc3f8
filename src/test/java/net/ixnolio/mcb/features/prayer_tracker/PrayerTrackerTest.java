package net.ixnolio.mcb.features.prayer_tracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import net.ixnolio.mcb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** J22 prayer tracker: the first rak'a of Fajr counted by the proximity sensor (covered = one sajdah). */
@RunWith(RobolectricTestRunner.class)
public class PrayerTrackerTest {
    @Test
    public void proximityEventsCountRakaa() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        UrSallatActivity screen = Robolectric.buildActivity(UrSallatActivity.class).setup().get();
        GridView prayers = screen.findViewById(R.id.ursallah_list);
        prayers.performItemClick(null, 0, 0); // Fajr: 2 rak'as, 4 sujud
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)); // the countdown, then the sensor is registered
        shadowOf(sensors).sendSensorEventToListeners(covered(proximity, 0)); // first sajdah
        shadowOf(sensors).sendSensorEventToListeners(covered(proximity, 5));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(2600); // a tick within 2.5 s (wall clock) of the last one is a bounce
        shadowOf(sensors).sendSensorEventToListeners(covered(proximity, 0)); // second sajdah
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", ((TextView) screen.findViewById(R.id.sallah_rokah)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.sallah_sajdah)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tashahod_view).getVisibility());
    }

    private static SensorEvent covered(Sensor sensor, float distance) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{distance}).build();
    }
}
