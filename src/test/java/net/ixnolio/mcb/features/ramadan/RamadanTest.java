/*
 * Exercises Ramadan screens under Robolectric: the deeds list with its tabs and the screens its
 * cards open, the tasbih stepper, the imsakiah table, the Quran khatmah tracker and the banner's
 * calendar rules. openDeeds waits until the deeds list has rows, and deedCard finds a deed by
 * title in the adapter's items, scrolls there and returns its card so a click reaches a laid-out
 * view. Screens that start others are checked through the application's recorded started intents.
 * The khatmah test opens a second controller to prove that progress persists in the default shared
 * preferences.
 */
package net.ixnolio.mcb.features.ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import net.ixnolio.mcb.features.deeds.DeedsAdapter;
import net.ixnolio.mcb.features.deeds.DeedsItem;
import net.ixnolio.mcb.features.deeds.DeedsTasbihController;
import net.ixnolio.mcb.features.deeds.DeedsTypeController;
import net.ixnolio.mcb.views.scripts.ScriptsContentViewer;

import java.time.Duration;
import java.util.List;

/** Ramadan deeds, Quran khatmah of the month and the banner's period rules. */
@RunWith(RobolectricTestRunner.class)
public class RamadanTest {

    /** The deeds screen as the Qadr-nights reminder and the drawer open it, on the shipped database.db. */
    private static RecyclerView openDeeds() throws Exception {
        DeedsTypeController screen = Robolectric.buildActivity(DeedsTypeController.class,
                new Intent(RuntimeEnvironment.getApplication(), DeedsTypeController.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.deeds_listview);
        // Rows arrive after setup, so the caller waits until the RecyclerView has at least one
        // child before using it.
        assertTrue(StandInBackend.await(() -> list.getChildCount() > 0));
        return list;
    }

    /** The card of the deed with this title, scrolled to as a user would. */
    private static View deedCard(RecyclerView list, String title) {
        List<DeedsItem> items = ((DeedsAdapter) list.getAdapter()).getItems();
        // Items whose getData() is null are skipped, so only deed rows are compared by title; a
        // title with no match runs past the end and throws IndexOutOfBoundsException.
        int at = 0;
        while (items.get(at).getData() == null || !title.equals(items.get(at).getData().getTitle())) at++;
        // The RecyclerView binds only rows near the screen, so it is scrolled and the looper idled
        // first; otherwise findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        return Seen.seen(list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.card));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void deedsTabScrollsToItsGroup() throws Exception {
        RecyclerView list = openDeeds();
        // the day's deeds, the month's (0) and the pre-dawn ones (-1), each under its header
        TextView firstHeader = Seen.seen((TextView) list.getChildAt(0).findViewById(R.id.title));
        // The first child is the header of the day's group.
        assertEquals(list.getContext().getString(R.string.deeds_general_type_spec), firstHeader.getText().toString());
        TabLayout tabs = ((View) list.getParent()).findViewById(R.id.deeds_type_tablayout);
        // There is one tab per group, and index 2 is the pre-dawn one.
        assertEquals(3, tabs.getTabCount());
        Seen.seen(tabs.getTabAt(2).view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the list scrolls as far as it can toward the pre-dawn group's header, which is then on screen
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(rows.findFirstVisibleItemPosition() > 0);
        // The test places the pre-dawn header three rows from the end, so two deed rows follow it,
        // and expects it fully on screen after the tab's scroll.
        int header = list.getAdapter().getItemCount() - 3;
        assertTrue(header >= rows.findFirstCompletelyVisibleItemPosition() && header <= rows.findLastCompletelyVisibleItemPosition());
        assertEquals("أعمال السحر", ((TextView) rows.findViewByPosition(header).findViewById(R.id.title)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void duaDeedOpensItsScript() throws Exception {
        RecyclerView list = openDeeds();
        deedCard(list, "Sample daily prayer").performClick();
        // The click's intent is recorded by the application's shadow rather than launched, so it
        // is read back there.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScriptsContentViewer.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("id", 0)); // its script_id in database.sql
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void tasbihDeedOpensItsTasbih() throws Exception {
        RecyclerView list = openDeeds();
        deedCard(list, "Sample daily tasbih").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tasbih screen is built from the recorded intent, so it gets exactly the extras the
        // card sent.
        DeedsTasbihController screen = Robolectric.buildActivity(DeedsTasbihController.class, started).setup().get();
        assertEquals("Sample tasbih text", Seen.seen((TextView) screen.findViewById(R.id.tasbih_content_text)).getText().toString());
        View next = Seen.seen(screen.findViewById(R.id.next_tasbih_btn));
        next.performClick();
        // The button's label is found by its tag.
        assertEquals("33/2", ((TextView) next.findViewWithTag("label")).getText().toString());
    }

    @Test
    public void tasbihDeedStepsThroughSeparatedTexts() {
        // The content holds three texts split on the "---" separator, and times is 0.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DeedsTasbihController.class)
                .putExtra("is_deeds", true).putExtra("content", "سبحان الله---الحمد لله---الله أكبر")
                .putExtra("separator", "---").putExtra("times", 0);
        DeedsTasbihController screen = Robolectric.buildActivity(DeedsTasbihController.class, open).setup().get();
        TextView text = screen.findViewById(R.id.tasbih_content_text);
        assertEquals("سبحان الله", text.getText().toString());
        View next = screen.findViewById(R.id.next_tasbih_btn);
        next.performClick();
        next.performClick();
        // Traced: the first tap shows the second text, the second tap shows the third with label
        // 3/3, and the third tap has no further text, so text and label stay on the third.
        next.performClick(); // past the last text: stays there
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("الله أكبر", text.getText().toString());
        assertEquals("3/3", ((TextView) next.findViewWithTag("label")).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // completion dialog
        screen.findViewById(R.id.go_back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back from the third text shows the second.
        assertEquals("الحمد لله", text.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void imsakiahTableListsThirtyDaysInTwoColumns() {
        RamadanImsakiahController screen = Robolectric.buildActivity(RamadanImsakiahController.class).setup().get();
        ViewGroup table = screen.findViewById(R.id.table);
        // Thirty days in two columns give fifteen rows; the last row holds day 15 on the left and
        // day 30 on the right.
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
        // The card at index 2 is tapped twice; the stored total must still be 1.
        Seen.seen(juz3).performClick();
        juz3.performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        // The key is read with a default of 0, so a missing value would fail the check.
        assertEquals(1, prefs.getInt("ramadan_2023_quran_khatmat_total_progress", 0));

        // A controller built from scratch reads the stored progress: 30 parts minus the 1 done
        // leaves 29.
        RamadanQuranKhatmatController again = Robolectric.buildActivity(RamadanQuranKhatmatController.class).setup().get();
        assertEquals("متبقي 29 جزء", ((TextView) again.findViewById(R.id.ramadan_quran_khatmat_progress_label)).getText().toString());
        View badge = ((ViewGroup) again.findViewById(R.id.ramadan_quran_khatmat_list)).getChildAt(2).findViewById(R.id.status_badge);
        // The badge of the part at index 2 shows its icon after the reopen, marking that part
        // done.
        assertEquals(View.VISIBLE, badge.findViewWithTag("icon").getVisibility());
    }

    @Test
    public void bannerPeriodRules() {
        // forDate takes day, month and year. isRamadanOrEndOfShaban holds for the first of month 9
        // and day 29 of month 8, but not for day 28 of month 8 or the first of month 10.
        assertTrue(RamadanBannerView.isRamadanOrEndOfShaban(HijriDate.forDate(1, 9, 1448)));
        assertTrue(RamadanBannerView.isRamadanOrEndOfShaban(HijriDate.forDate(29, 8, 1448)));
        assertFalse(RamadanBannerView.isRamadanOrEndOfShaban(HijriDate.forDate(28, 8, 1448)));
        assertFalse(RamadanBannerView.isRamadanOrEndOfShaban(HijriDate.forDate(1, 10, 1448)));
        // isPreRamadanShaban holds for day 28 of month 8 but not day 29, so the two rules split
        // month 8 between them; it is false in month 9.
        assertTrue(RamadanBannerView.Companion.isPreRamadanShaban(HijriDate.forDate(28, 8, 1448)));
        assertFalse(RamadanBannerView.Companion.isPreRamadanShaban(HijriDate.forDate(29, 8, 1448)));
        assertFalse(RamadanBannerView.Companion.isPreRamadanShaban(HijriDate.forDate(10, 9, 1448)));
    }
}
