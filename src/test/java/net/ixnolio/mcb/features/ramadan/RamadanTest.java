package net.ixnolio.mcb.features.ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvetor.hqcore.hijridate.HijriDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.Seen;
import app.core.StandInBackend;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.features.deeds.DeedsTasbihController;
import net.ixnolio.mcb.features.deeds.DeedsTypeController;

/** J24: Ramadan deeds, Quran khatmah of the month and the banner's period rules. */
@RunWith(RobolectricTestRunner.class)
public class RamadanTest {

    @Test
    public void deedsScreenGroupsTheMonthDeedsIntoTabs() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.getDatabasePath("database.db").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("database.db"), null);
        db.execSQL("CREATE TABLE deeds_content_list (id INTEGER PRIMARY KEY, month INTEGER, day INTEGER, title TEXT, subtitle TEXT, type TEXT, summary TEXT, script_id INTEGER, times INTEGER, sort INTEGER)");
        Object[][] rows = {{9, 0, "Fasting"}, {9, 0, "Suhoor"}, {9, -1, "Night prayer"}, {9, 31, "No such day"}, {8, 0, "Shaban deed"}};
        for (Object[] r : rows)
            db.execSQL("INSERT INTO deeds_content_list (month, day, title, subtitle, type, summary, script_id, times, sort) VALUES (?,?,?,'','note','',0,1,0)", r);
        db.close();

        DeedsTypeController screen = Robolectric.buildActivity(DeedsTypeController.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.deeds_listview);
        assertTrue(StandInBackend.await(() -> list.getAdapter() != null));
        assertEquals(5, list.getAdapter().getItemCount()); // 2 headers + 3 deeds
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.deeds_type_tablayout)).getTabCount());
    }

    @Test
    public void tasbihDeedStepsThroughSeparatedTexts() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DeedsTasbihController.class)
                .putExtra("is_deeds", true).putExtra("content", "سبحان الله---الحمد لله---الله أكبر")
                .putExtra("separator", "---").putExtra("times", 0);
        DeedsTasbihController screen = Robolectric.buildActivity(DeedsTasbihController.class, open).setup().get();
        TextView text = screen.findViewById(R.id.tasbih_content_text);
        assertEquals("سبحان الله", text.getText().toString());
        View next = screen.findViewById(R.id.next_tasbih_btn);
        next.performClick();
        next.performClick();
        next.performClick(); // past the last text: stays there
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("الله أكبر", text.getText().toString());
        assertEquals("3/3", ((TextView) next.findViewWithTag("label")).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // completion dialog
        screen.findViewById(R.id.go_back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("الحمد لله", text.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void imsakiahTableListsThirtyDaysInTwoColumns() {
        RamadanImsakiahController screen = Robolectric.buildActivity(RamadanImsakiahController.class).setup().get();
        ViewGroup table = screen.findViewById(R.id.table);
        View last = table.getChildAt(table.getChildCount() - 1);
        assertEquals("15", ((TextView) last.findViewById(R.id.ramadan_day)).getText().toString());
        assertEquals("30", ((TextView) last.findViewById(R.id.ramadan_day2)).getText().toString());
        assertFalse(((TextView) Seen.seen(last.findViewById(R.id.maghrib2))).getText().toString().isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void khatmahCountsEachPartOnce() {
        RamadanQuranKhatmatController screen = Robolectric.buildActivity(RamadanQuranKhatmatController.class).setup().get();
        assertEquals("متبقي 30 جزء", ((TextView) screen.findViewById(R.id.ramadan_quran_khatmat_progress_label)).getText().toString());
        ViewGroup parts = screen.findViewById(R.id.ramadan_quran_khatmat_list);
        assertEquals(30, parts.getChildCount());
        View juz3 = parts.getChildAt(2).findViewById(R.id.card);
        Seen.seen(juz3).performClick();
        juz3.performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals(1, prefs.getInt("ramadan_2023_quran_khatmat_total_progress", 0));

        RamadanQuranKhatmatController again = Robolectric.buildActivity(RamadanQuranKhatmatController.class).setup().get();
        assertEquals("متبقي 29 جزء", ((TextView) again.findViewById(R.id.ramadan_quran_khatmat_progress_label)).getText().toString());
        View badge = ((ViewGroup) again.findViewById(R.id.ramadan_quran_khatmat_list)).getChildAt(2).findViewById(R.id.status_badge);
        assertEquals(View.VISIBLE, badge.findViewWithTag("icon").getVisibility());
    }

    @Test
    public void bannerPeriodRules() {
        assertTrue(RamadanBannerView.isRamadanOrEndOfShaban(HijriDate.forDate(1, 9, 1448)));
        assertTrue(RamadanBannerView.isRamadanOrEndOfShaban(HijriDate.forDate(29, 8, 1448)));
        assertFalse(RamadanBannerView.isRamadanOrEndOfShaban(HijriDate.forDate(28, 8, 1448)));
        assertFalse(RamadanBannerView.isRamadanOrEndOfShaban(HijriDate.forDate(1, 10, 1448)));
        assertTrue(RamadanBannerView.Companion.isPreRamadanShaban(HijriDate.forDate(28, 8, 1448)));
        assertFalse(RamadanBannerView.Companion.isPreRamadanShaban(HijriDate.forDate(29, 8, 1448)));
        assertFalse(RamadanBannerView.Companion.isPreRamadanShaban(HijriDate.forDate(10, 9, 1448)));
    }
}
