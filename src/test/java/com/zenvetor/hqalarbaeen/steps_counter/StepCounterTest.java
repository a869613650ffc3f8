/*
 * Exercises the step counter's home screen, stats sheet and share screen, its sensor service and
 * its boot receiver. setUp resets every datastore key the tests use, and each test then sets only
 * the values its case needs. The set and get helpers block on the suspending StepCounterDatastore
 * calls, so Java tests can read and write its values in order. Screens reach the service through
 * Robolectric's bindService, which is registered to hand back the service's own onBind binder.
 * Sensor tests add a step-counter sensor, push readings to its listeners and poll the datastore
 * until the service has stored the values each reading implies.
 */
package com.zenvetor.hqalarbaeen.steps_counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.core.Seen.seen;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.provider.MediaStore;
import android.content.Context;
import android.content.Intent;
import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvetor.hqalarbaeen.steps_counter.common.StepCounterDatastore;
import com.zenvetor.hqalarbaeen.steps_counter.controllers.StepCounterHomeController;
import com.zenvetor.hqalarbaeen.steps_counter.controllers.StepsCounterShareController;
import com.zenvetor.hqalarbaeen.steps_counter.services.StepCounterBootReceiver;
import com.zenvetor.hqalarbaeen.steps_counter.services.StepCounterService;
import com.zenvetor.hqcore.common.DataStoreItem;
import com.zenvetor.hqcore.location.LiveLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSensor;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.core.StandInBackend;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.ixnolio.mcb.R;

/** The Arbaeen step counter (home screen, sensor service, boot receiver). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class StepCounterTest {
    /** The platform's geocoding service: the address of a fix lies at the fix. */
    @Implements(Geocoder.class)
    public static class ShadowPlaceGeocoder {
        /**
         * Returns one Address at exactly the given coordinates, with a fixed admin area, country
         * and country code, whatever the position.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAdminArea("البصرة");
            address.setCountryName("العراق");
            address.setCountryCode("IQ");
            return Collections.singletonList(address);
        }
    }

    /**
     * Started fresh for each test; sensor counts that the service pushes show up under "walks" in
     * its state.
     */
    private StandInBackend backend;
    private Application app;
    /**
     * Built on the application context; every test reads and writes through this one instance.
     */
    private StepCounterDatastore store;

    @Before
    public void setUp() throws Exception {
        backend = new StandInBackend("{}");
        app = RuntimeEnvironment.getApplication();
        store = new StepCounterDatastore(app);
        // The datastore outlives a test in this JVM: start every test from the same values.
        set(StepCounterDatastore.Companion.getInitialSteps(), -1L);
        set(StepCounterDatastore.Companion.getTotalSteps(), 0L);
        set(StepCounterDatastore.Companion.getRemainSteps(), 0L);
        set(StepCounterDatastore.Companion.getResetValue(), 0L);
        set(StepCounterDatastore.Companion.getPauseValue(), 0L);
        set(StepCounterDatastore.Companion.getServiceStatus(), true);
        set(StepCounterDatastore.Companion.getActivated(), false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * runBlocking waits until the suspending write is complete, so the next line sees the new
     * value.
     */
    private <T> void set(DataStoreItem<T> item, T value) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> store.set(item, value, cont));
    }

    /**
     * Wraps InterruptedException in an unchecked exception so get can be called inside await
     * lambdas.
     */
    private <T> T get(DataStoreItem<T> item) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> store.getOnce(item, cont));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void activatedCounterShowsStoredSteps() throws Exception {
        set(StepCounterDatastore.Companion.getActivated(), true);
        set(StepCounterDatastore.Companion.getTotalSteps(), 1234L);
        // Android hands the activity the service's own binder.
        StepCounterService service = Robolectric.buildService(StepCounterService.class).create().get();
        // Registers the binder for this component, so the activity's bindService connects to this
        // service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepCounterService.class), service.onBind(null));
        StepCounterHomeController home = Robolectric.buildActivity(StepCounterHomeController.class).setup().get();
        // The scroller only becomes visible for an activated counter; this waits for that before
        // reading the count.
        assertTrue(StandInBackend.await(() -> home.findViewById(R.id.scroller).getVisibility() == View.VISIBLE));
        assertTrue(StandInBackend.await(() -> "1234".equals(((TextView) home.findViewById(R.id.steps_count_label)).getText().toString())));
        // The walk's progress shows on the bar.
        assertEquals(1234, seen((ProgressBar) home.findViewById(R.id.progress_bar)).getProgress());
    }

    /** Activating from Basra sets the bar's maximum to the walk from Basra at once, not from (0,0). */
    @Test
    @Config(shadows = ShadowPlaceGeocoder.class)
    public void activatingSetsTheWalkFromTheStartingPoint() throws Exception {
        // Reports a step-counter sensor and grants activity recognition, so activation is not
        // stopped by a missing feature or permission.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        Location basra = new Location("gps");
        basra.setLatitude(30.5085);
        basra.setLongitude(47.7804);
        // Puts a Basra fix into the shared LiveLocation singleton before activation; the finally
        // block clears it so later tests start with no instance.
        LiveLocation.LiveLocationHolder.getOrCreateInstance().updateLocation(basra);
        StepCounterService service = Robolectric.buildService(StepCounterService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepCounterService.class), service.onBind(null));
        try {
            StepCounterHomeController home = Robolectric.buildActivity(StepCounterHomeController.class).setup().get();
            seen(home.findViewById(R.id.activate_counter)).performClick();
            ProgressBar bar = home.findViewById(R.id.progress_bar);
            // Passes once the bar is shown and its maximum is within 20,000 of 1,028,027; the
            // assertion message reports the maximum it actually had.
            boolean fromBasra = StandInBackend.await(() -> bar.isShown() && Math.abs(bar.getMax() - 1_028_027) < 20_000);
            assertTrue("max " + bar.getMax(), fromBasra);
        } finally {
            LiveLocation.LiveLocationHolder.setInstance(null);
        }
    }

    @Test
    public void statsSheetShowsWalkAndOpensShare() throws Exception {
        set(StepCounterDatastore.Companion.getActivated(), true);
        set(StepCounterDatastore.Companion.getTotalSteps(), 1000L);
        StepCounterService service = Robolectric.buildService(StepCounterService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepCounterService.class), service.onBind(null));
        StepCounterHomeController home = Robolectric.buildActivity(StepCounterHomeController.class).setup().get();
        assertTrue(StandInBackend.await(() -> home.findViewById(R.id.scroller).getVisibility() == View.VISIBLE));
        // Opening the stats sheet goes through the fragment manager, so the looper is idled and
        // the sheet is found by type among the fragments.
        seen(home.findViewById(R.id.show_stats)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View sheet = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StepsCounterStatsSheet).findFirst().get().getView();
        // With 1000 stored steps the distance field must read "414 متر".
        assertTrue(StandInBackend.await(() -> "414 متر".equals(((TextView) sheet.findViewById(R.id.distance)).getText().toString())));
        sheet.findViewById(R.id.share_stats).performClick();
        // The share button starts the share screen; its intent is built into that activity to
        // check what it shows.
        Intent share = shadowOf(home).getNextStartedActivity();
        StepsCounterShareController screen = Robolectric.buildActivity(StepsCounterShareController.class, share).setup().get();
        // The total is shown with digit grouping: 1000 becomes "1,000".
        assertTrue(StandInBackend.await(() -> "1,000".equals(((TextView) screen.findViewById(R.id.total_steps)).getText().toString())));
        // Sharing draws the walk's card into an image handed to the media store.
        seen(screen.findViewById(R.id.share_steps)).performClick();
        // Exactly one insert, into the external images collection, is the saved picture of the
        // card.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(screen.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
    }

    @Test
    public void serviceCountsSensorStepsFromFirstReading() throws Exception {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adds a step-counter sensor to the shadow SensorManager so the service finds it and
        // registers a listener when it starts.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sm).addSensor(counter);
        // Started with the START action through startCommand, as the boot receiver starts it.
        StepCounterService service = Robolectric.buildService(StepCounterService.class,
                new Intent("net.ixnolio.mcb.action.StepCounter.START")).create().startCommand(0, 1).get();
        // The sensor counts since boot: a first reading above 40 becomes the offset.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{1000f}).build());
        // The first reading, 1000, is stored as the initial offset.
        assertTrue(StandInBackend.await(() -> get(StepCounterDatastore.Companion.getInitialSteps()) == 1000L));
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{1120f}).build());
        // The second reading gives 1120 − 1000 = 120 steps in the total.
        assertTrue(StandInBackend.await(() -> get(StepCounterDatastore.Companion.getTotalSteps()) == 120L));
        boolean pushed = StandInBackend.await(() -> {
            // The count reaches the server as a string value ":\"120\""; the failure message
            // prints the whole server state.
            try { return backend.state().getJSONObject("walks").toString().contains(":\"120\""); } catch (Exception e) { return false; }
        });
        assertTrue(backend.state().toString(), pushed);
        // Ends the service that this test started.
        service.onDestroy();
    }

    /**
     * serviceStatus false means paused: a reading of 50 is kept as the pause value and the stored
     * total of 30 is left as it was.
     */
    @Test
    public void pausedCounterKeepsTotal() throws Exception {
        set(StepCounterDatastore.Companion.getInitialSteps(), 0L);
        set(StepCounterDatastore.Companion.getTotalSteps(), 30L);
        set(StepCounterDatastore.Companion.getServiceStatus(), false);
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sm).addSensor(counter);
        // Created without a start command; even so the paused service's sensor listener receives
        // the reading sent next.
        Robolectric.buildService(StepCounterService.class).create().get();
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{50f}).build());
        assertTrue(StandInBackend.await(() -> get(StepCounterDatastore.Companion.getPauseValue()) == 50L));
        assertEquals(30L, (long) get(StepCounterDatastore.Companion.getTotalSteps()));
    }

    @Test
    public void bootKeepsTotalAndRestartsCounting() throws Exception {
        set(StepCounterDatastore.Companion.getActivated(), true);
        set(StepCounterDatastore.Companion.getTotalSteps(), 500L);
        set(StepCounterDatastore.Companion.getInitialSteps(), 9000L);
        // After a reboot the sensor counts from zero again, so the receiver clears the offset to
        // 0, keeps the total of 500 as the remaining steps, and starts the service with the START
        // action.
        new StepCounterBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(StandInBackend.await(() -> get(StepCounterDatastore.Companion.getInitialSteps()) == 0L));
        assertTrue(StandInBackend.await(() -> get(StepCounterDatastore.Companion.getRemainSteps()) == 500L));
        // peek leaves the intent in place for getNextStartedService on the next line.
        assertTrue(StandInBackend.await(() -> shadowOf(app).peekNextStartedService() != null));
        assertEquals("net.ixnolio.mcb.action.StepCounter.START", shadowOf(app).getNextStartedService().getAction());
    }
}
