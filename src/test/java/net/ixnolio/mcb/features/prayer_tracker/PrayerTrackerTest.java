/*
 * Drives the prayer tracker screen with a proximity sensor added to Robolectric's SensorManager
 * before the activity starts. The test opens the prayers sheet, picks the second grid item, and
 * lets the countdown run so the screen registers its listener. It then sends pairs of proximity
 * events and checks the rak'a and sajdah counters and the tashahhud prompt. Real wall-clock sleeps
 * separate the pairs because the screen filters close ticks by wall time, not by looper time.
 */
package net.ixnolio.mcb.features.prayer_tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.core.Seen;
import net.ixnolio.mcb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** Prayer tracker: Dhuhr counted by the proximity sensor (covered = one sajdah). */
@RunWith(RobolectricTestRunner.class)
public class PrayerTrackerTest {
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void proximityEventsCountRakaaAndPromptTashahhudAfterTheSecond() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the activity is built, so it already exists when the screen
        // looks for a proximity sensor.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        UrSallatActivity screen = Robolectric.buildActivity(UrSallatActivity.class).setup().get();
        Seen.seen(screen.findViewById(R.id.start_sallah)).performClick(); // opens the prayers sheet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView prayers = screen.findViewById(R.id.ursallah_list);
        prayers.performItemClick(Seen.seen(prayers.getChildAt(1)), 1, 1); // Dhuhr: 4 rak'as, 8 sujud
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)); // the countdown, then the sensor is registered
        View prompt = screen.findViewById(R.id.tashahod_view);
        for (int sajdah = 1; sajdah <= 4; sajdah++) {
            if (sajdah > 1) Thread.sleep(2600); // a tick within 2.5 s (wall clock) of the last one is a bounce
            // Two events make one sajdah: distance 0 while the sensor is covered, then 5 once it
            // is uncovered.
            shadowOf(sensors).sendSensorEventToListeners(covered(proximity, 0));
            shadowOf(sensors).sendSensorEventToListeners(covered(proximity, 5));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // After two sajdat the counters read rak'a 1 and sajdah 2, and the tashahhud prompt
            // must still be hidden at that point.
            if (sajdah == 2) {
                assertEquals("1", ((TextView) Seen.seen(screen.findViewById(R.id.sallah_rokah))).getText().toString());
                assertEquals("2", ((TextView) screen.findViewById(R.id.sallah_sajdah)).getText().toString());
                assertFalse("no tashahhud after the first rak'a", prompt.isShown());
            }
        }
        // Four sajdat give two rak'as, and after the second rak'a the tashahhud alert shows its
        // text.
        assertEquals("2", ((TextView) screen.findViewById(R.id.sallah_rokah)).getText().toString());
        assertEquals(screen.getString(R.string.tashahod), ((TextView) Seen.seen(screen.findViewById(R.id.tashahod_alert))).getText().toString());
    }

    private static SensorEvent covered(Sensor sensor, float distance) {
        // The event carries a single value, the distance, which is what a proximity sensor
        // reports.
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{distance}).build();
    }
}
