package com.zenvetor.hqalarbaeen.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.zenvetor.hqalarbaeen.dalil.controllers.DalilHomeActivity;
import com.zenvetor.hqalarbaeen.face_detection.controllers.AlarbaeenGuidingHomeController;
import com.zenvetor.hqcore.common.CoreDataStore;
import com.zenvetor.hqcore.common.DataStoreItem;
import com.zenvetor.hqcore.hijridate.HijriDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import app.core.StandInBackend;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.ixnolio.mcb.MainActivity;
import net.ixnolio.mcb.R;

/** J31: the Arbaeen card on the home screen and the one-time index sheet. */
@RunWith(RobolectricTestRunner.class)
public class AlarbaeenGateTest {

    /** The card's entries depend on the Hijri date; the card is laid out for a given date. */
    private static View cardFor(AppCompatActivity activity, HijriDate date) throws Exception {
        LinearLayout root = new LinearLayout(activity);
        AlarbaeenIndexLayoutManager manager = new AlarbaeenIndexLayoutManager(activity);
        Method layout = AlarbaeenIndexLayoutManager.class.getDeclaredMethod("setUIChanges", LinearLayout.class, HijriDate.class);
        layout.setAccessible(true);
        layout.invoke(manager, root, date);
        return root;
    }

    @Test
    public void homeCardOpensPlacesGuideInSafar() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = cardFor(home, HijriDate.forDate(10, 2, 1448));
        assertEquals(View.VISIBLE, card.findViewById(R.id.alarbaeen_lost_guide).getVisibility());
        card.findViewById(R.id.alarbaeen_zyara_button).performClick();
        assertEquals(DalilHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        card.findViewById(R.id.alarbaeen_lost_guide).performClick();
        assertEquals(AlarbaeenGuidingHomeController.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardEntriesFollowTheDate() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View lateMuharram = cardFor(activity, HijriDate.forDate(20, 1, 1448));
        assertEquals(View.VISIBLE, lateMuharram.findViewById(R.id.alarbaeen_lost_guide).getVisibility());
        assertEquals(View.GONE, lateMuharram.findViewById(R.id.walk_request_button).getVisibility());
        View endOfSafar = cardFor(activity, HijriDate.forDate(23, 2, 1448));
        assertEquals(View.GONE, endOfSafar.findViewById(R.id.alarbaeen_lost_guide).getVisibility());
        assertEquals(View.VISIBLE, endOfSafar.findViewById(R.id.walk_request_button).getVisibility());
        View rajab = cardFor(activity, HijriDate.forDate(5, 7, 1448));
        assertEquals(View.GONE, rajab.findViewById(R.id.alarbaeen_zyara_button).getVisibility());
    }

    @Test
    public void agreeStoresTheKeyThatStopsTheSheet() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlarbaeenIndexSheet sheet = new AlarbaeenIndexSheet();
        sheet.show(activity.getSupportFragmentManager(), "index");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sheet.getDialog().findViewById(R.id.agree).performClick();
        DataStoreItem<Integer> launches = new DataStoreItem<>(PreferencesKeys.intKey("alarbaeen.sheet.index.launch.times"), 0);
        CoreDataStore store = new CoreDataStore(activity);
        assertTrue(StandInBackend.await(() -> {
            try {
                return Integer.valueOf(2).equals(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> store.getOnce(launches, c)));
            } catch (InterruptedException e) { return false; }
        }));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("index") == null);
    }
}
