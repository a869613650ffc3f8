package com.zenvetor.hqalarbaeen.steps_counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.zenvetor.hqalarbaeen.steps_counter.common.StepCounterDatastore;
import com.zenvetor.hqalarbaeen.steps_counter.controllers.StepCounterHomeController;
import com.zenvetor.hqalarbaeen.steps_counter.controllers.StepsCounterShareController;
import com.zenvetor.hqalarbaeen.steps_counter.services.StepCounterBootReceiver;
import com.zenvetor.hqalarbaeen.steps_counter.services.StepCounterService;
import com.zenvetor.hqcore.common.DataStoreItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.core.StandInBackend;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.ixnolio.mcb.R;

/** J34: the Arbaeen step counter (home screen, sensor service, boot receiver). */
@RunWith(RobolectricTestRunner.class)
public class StepCounterTest {
    private StandInBackend backend;
    private Application app;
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

    private <T> void set(DataStoreItem<T> item, T value) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> store.set(item, value, cont));
    }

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
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepCounterService.class), service.onBind(null));
        StepCounterHomeController home = Robolectric.buildActivity(StepCounterHomeController.class).setup().get();
        assertTrue(StandInBackend.await(() -> home.findViewById(R.id.scroller).getVisibility() == View.VISIBLE));
        assertTrue(StandInBackend.await(() -> "1234".equals(((TextView) home.findViewById(R.id.steps_count_label)).getText().toString())));
    }

    @Test
    public void statsSheetShowsWalkAndOpensShare() throws Exception {
        set(StepCounterDatastore.Companion.getActivated(), true);
        set(StepCounterDatastore.Companion.getTotalSteps(), 1000L);
        StepCounterService service = Robolectric.buildService(StepCounterService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepCounterService.class), service.onBind(null));
        StepCounterHomeController home = Robolectric.buildActivity(StepCounterHomeController.class).setup().get();
        home.findViewById(R.id.show_stats).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View sheet = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StepsCounterStatsSheet).findFirst().get().getView();
        assertTrue(StandInBackend.await(() -> "414 متر".equals(((TextView) sheet.findViewById(R.id.distance)).getText().toString())));
        sheet.findViewById(R.id.share_stats).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        StepsCounterShareController screen = Robolectric.buildActivity(StepsCounterShareController.class, share).setup().get();
        assertTrue(StandInBackend.await(() -> "1,000".equals(((TextView) screen.findViewById(R.id.total_steps)).getText().toString())));
    }

    @Test
    public void serviceCountsSensorStepsFromFirstReading() throws Exception {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sm).addSensor(counter);
        StepCounterService service = Robolectric.buildService(StepCounterService.class,
                new Intent("net.ixnolio.mcb.action.StepCounter.START")).create().startCommand(0, 1).get();
        // The sensor counts since boot: a first reading above 40 becomes the offset.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{1000f}).build());
        assertTrue(StandInBackend.await(() -> get(StepCounterDatastore.Companion.getInitialSteps()) == 1000L));
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{1120f}).build());
        assertTrue(StandInBackend.await(() -> get(StepCounterDatastore.Companion.getTotalSteps()) == 120L));
        boolean pushed = StandInBackend.await(() -> {
            try { return backend.state().getJSONObject("walks").toString().contains(":\"120\""); } catch (Exception e) { return false; }
        });
        assertTrue(backend.state().toString(), pushed);
        service.onDestroy();
    }

    @Test
    public void pausedCounterKeepsTotal() throws Exception {
        set(StepCounterDatastore.Companion.getInitialSteps(), 0L);
        set(StepCounterDatastore.Companion.getTotalSteps(), 30L);
        set(StepCounterDatastore.Companion.getServiceStatus(), false);
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sm).addSensor(counter);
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
        new StepCounterBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(StandInBackend.await(() -> get(StepCounterDatastore.Companion.getInitialSteps()) == 0L));
        assertTrue(StandInBackend.await(() -> get(StepCounterDatastore.Companion.getRemainSteps()) == 500L));
        assertTrue(StandInBackend.await(() -> shadowOf(app).peekNextStartedService() != null));
        assertEquals("net.ixnolio.mcb.action.StepCounter.START", shadowOf(app).getNextStartedService().getAction());
    }
}
