/*
 * Robolectric tests of the app health check. The check screen's pager holds one page per failing
 * condition. HealthChecker reads the notification, battery optimisation and storage permission
 * states live, so each call sees the latest shadow setting.
 */
package app.healthcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.features.apphealth.controllers.AppHealthCheckController;

/** The app health check screen pages through the conditions that still fail. */
@RunWith(RobolectricTestRunner.class)
public class HealthCheckTest {

    @Test
    public void screenShowsOnePagePerFailingCondition() {
        Application app = RuntimeEnvironment.getApplication();
        // Notifications are switched off before the screen is built, so its pager is filled from
        // that state.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AppHealthCheckController screen = Robolectric.buildActivity(AppHealthCheckController.class).setup().get();
        ViewPager2 pager = screen.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getItemCount()); // notifications + battery
        // The pager opens on its first page, which is the first failing condition.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void conditionsFollowTheLiveState() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // With battery optimisation ignored, every condition that collectConditions checks holds
        // in the default test state, so the list is empty.
        List<HealthCondition> none = new HealthChecker(app).collectConditions();
        assertTrue(none.isEmpty());
        assertTrue(HealthChecker.Companion.isSatisfied(app, HealthCondition.getBatteryKey()));
        // Flipping the same shadow back needs no new checker, because isSatisfied reads the state
        // on each call.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        assertFalse(HealthChecker.Companion.isSatisfied(app, HealthCondition.getBatteryKey()));
        // A new HealthChecker lists battery first, as the only failing condition.
        assertEquals(HealthCondition.getBatteryKey(), new HealthChecker(app).collectConditions().get(0).getKey());
    }

    @Test
    public void storageConditionSatisfiedOnlyWhenPermissionGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Denying and then granting WRITE_EXTERNAL_STORAGE shows that the storage condition
        // follows that one permission.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(HealthChecker.Companion.isSatisfied(app, HealthCondition.getStorageKey()));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(HealthChecker.Companion.isSatisfied(app, HealthCondition.getStorageKey()));
    }
}
