/*
 * Robolectric tests of the app's module navigation. They check the home drawer's list against
 * buildMenu and the intents that getActionIntent builds from backend action codes. They also check
 * that every module and shortcut intent resolves to an activity the package manager knows.
 */
package app.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import java.util.List;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.calendar.events.MenuItemList;
import app.core.AppUtils;
import net.ixnolio.mcb.EventsActivity;
import net.ixnolio.mcb.MainActivity;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.scripts.ScriptsReader;
import com.zenvetor.haqibatelmomenquran.controllers.home.QuranHomeController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {
    @Before
    public void pointBackendAway() {
        // Runs before each test, so the activities and intents built here start from this fixed
        // local backendBase rather than a value left by another test.
        AppUtils.backendBase = "http://127.0.0.1:9";
    }

    /** The home's drawer lists the modules; tapping the calendar cell opens EventsActivity. */
    @Test
    public void drawerListsModulesAndOpensOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.app_main_recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<Object> items = AppModulesMenuItem.Companion.buildMenu();
        // The adapter holds one item per buildMenu entry, so a position in items is also a
        // position in the adapter.
        assertEquals(items.size(), adapter.getItemCount());
        // The loop skips to the first module cell whose module is Hijridate; if there is none, the
        // index runs past the list and get throws.
        int pos = 0;
        while (!(items.get(pos) instanceof AppModulesMenuItem) || ((AppModulesMenuItem) items.get(pos)).getModule() != AppModule.Hijridate) pos++;
        // The holder is created and bound directly, so the cell is tested without scrolling the
        // list to it.
        RecyclerView.ViewHolder cell = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(cell, pos);
        assertEquals(activity.getString(R.string.title_events),
                ((TextView) cell.itemView.findViewById(R.id.light_list_textview)).getText().toString());
        // The click must start EventsActivity, which Robolectric records instead of launching.
        cell.itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventsActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Action codes sent by the backend (cards, push, ads) resolve to the module screens. */
    @Test
    public void actionCodesResolveToModules() {
        Context ctx = RuntimeEnvironment.getApplication();
        // IN-APP with a module code yields an explicit intent to that module's screen.
        assertEquals(EventsActivity.class.getName(), AppUtils.getActionIntent(ctx, "IN-APP", "AC-CALENDAR", "").getComponent().getClassName());
        assertEquals(QuranHomeController.class.getName(), AppUtils.getActionIntent(ctx, "IN-APP", "AC-QURAN", "").getComponent().getClassName());
        Intent dua = AppUtils.getActionIntent(ctx, "IN-APP", "AC-DUA", "");
        assertEquals(ScriptsReader.class.getName(), dua.getComponent().getClassName());
        // The dua code reuses ScriptsReader, which is told what to show by the vtype extra.
        assertEquals("dua", dua.getStringExtra("vtype"));
        assertEquals(Intent.ACTION_VIEW, AppUtils.getActionIntent(ctx, "LINK", "https://x.example/a", "").getAction());
        // An unknown IN-APP code yields null rather than a fallback intent.
        assertNull(AppUtils.getActionIntent(ctx, "IN-APP", "AC-UNKNOWN", ""));
    }

    /** Every drawer cell and home shortcut opens a screen the manifest declares. */
    @Test
    public void everyModuleOpensADeclaredScreen() {
        Context ctx = RuntimeEnvironment.getApplication();
        for (Object item : AppModulesMenuItem.Companion.buildMenu()) {
            if (!(item instanceof AppModulesMenuItem)) continue;
            Intent intent = ((AppModulesMenuItem) item).createLaunchIntent(ctx);
            // resolveActivity returns null for a class the manifest does not declare, and the
            // message names the failing module or shortcut intent.
            assertNotNull(((AppModulesMenuItem) item).getModule().name(), ctx.getPackageManager().resolveActivity(intent, 0));
        }
        for (MenuItemList.FeatureItem shortcut : new MenuItemList(ctx))
            assertNotNull(shortcut.intent.toString(), ctx.getPackageManager().resolveActivity(shortcut.intent, 0));
    }
}
