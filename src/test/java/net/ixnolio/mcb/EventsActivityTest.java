/*
 * Tests the Hijri events calendar against a small database.db written by writeEvents. Each event
 * row is keyed by Hijri month and day. The tests cover today's event list, the Gregorian-to-Hijri
 * picker, tapping a day in the month grid, the next-event lookup falling through to the following
 * month, and adding the next event to the device calendar, including a calendar provider that
 * refuses the insert. Rows for "next month" use today.getMonth() % 12 + 1, which wraps month 12
 * round to 1, so a later event exists at any date. setUp sends backend requests to port 9 on the
 * loopback address.
 */
package net.ixnolio.mcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.util.List;
import org.robolectric.util.ReflectionHelpers;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.calendar.data.AppDatabase;
import app.datepicker.HijriDatePickerDialog;
import app.calendar.model.CalendarEvent;
import app.core.AppUtils;
import com.zenvetor.hqcore.hijridate.HijriDate;
import net.time4j.calendar.HijriCalendar;

import android.Manifest;
import android.app.Application;
import android.provider.CalendarContract;
import app.core.Seen;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EventsActivityTest {
    private Context ctx;

    /** The events database normally comes from the database.db asset; the test writes a small one. */
    private void writeEvents(Object[]... rows) {
        // The databases directory may not exist yet in a fresh test application, and SQLite cannot
        // create the file without it.
        ctx.getDatabasePath("database.db").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("database.db"), null);
        db.execSQL("CREATE TABLE calendar_events (id INTEGER PRIMARY KEY, m INTEGER, d INTEGER, event TEXT, event_en TEXT)");
        for (Object[] r : rows)
            db.execSQL("INSERT INTO calendar_events VALUES (?,?,?,?,?)", new Object[]{r[0], r[1], r[2], r[3], r[3]});
        db.setVersion(1);
        db.close();
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        AppUtils.backendBase = "http://127.0.0.1:9";
    }

    /** The calendar opens on today, lists today's event from the database, and opens the converter. */
    @Test
    public void showsTodaysEventAndConverter() {
        HijriDate today = HijriDate.forContext(ctx);
        // With today at month 12, the second row lands on month 1, day 1.
        writeEvents(new Object[]{1, today.getMonth(), today.getDay(), "Test event"},
                new Object[]{2, today.getMonth() % 12 + 1, 1, "Next month event"});
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        // Idling runs the main-looper work posted during setup, so the date label and event list
        // are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today.formatDate(4), activity.hijriDateView.getText().toString());
        LinearLayout list = activity.findViewById(R.id.calendar_dayofmonth_events_list);
        TextView title = list.getChildAt(0).findViewById(R.id.calendar_next_event);
        assertEquals("Test event", title.getText().toString());

        Seen.seen(activity.findViewById(R.id.calendar_miladi_to_hijri)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HijriDatePickerDialog picker = (HijriDatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("pickDate");
        // picking 1 July 2024 shows 25 Dhu al-Hijjah 1445
        ((com.ycuwq.datepicker.date.DatePicker) picker.getView().findViewById(R.id.datePicker)).setDate(2024, 7, 1);
        // The expected title is built from Umm al-Qura 1445-12-25 with the same formatDate(4)
        // call, so the comparison does not depend on how the month name is spelled.
        assertEquals(new HijriDate(HijriCalendar.ofUmalqura(1445, 12, 25)).formatDate(4),
                picker.pickedDateTitle.getText().toString());
    }

    /** Tapping a day in the month grid lists that day's events from the database. */
    @Test
    public void tappedDayListsItsEvents() throws Exception {
        HijriDate today = HijriDate.forContext(ctx);
        // Day 15 is used unless today is the 15th, then 16, so the tapped day is never today and
        // its event cannot already be listed just because the screen opened on today.
        int day = today.getDay() == 15 ? 16 : 15;
        writeEvents(new Object[]{1, today.getMonth(), day, "Picked day event"},
                new Object[]{2, today.getMonth() % 12 + 1, 1, "Next month event"});
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        // The calendar's first child is a pager whose children are month grids; every grid is
        // scanned because the pager can hold neighbouring months. Only plain day cells in today's
        // month with the chosen day are clicked.
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendar)).getChildAt(0);
        for (int g = 0; g < pager.getChildCount(); g++) {
            GridView grid = (GridView) pager.getChildAt(g);
            // The adapter's private days list is read by reflection to find the position of the
            // wanted cell.
            List<calendar.CalendarDay> days = ReflectionHelpers.getField(grid.getAdapter(), "days");
            for (int i = 0; i < days.size(); i++) {
                calendar.CalendarDay d = days.get(i);
                if (d.getType() == calendar.CalendarDay.TYPE_DAY && d.getDate().getMonth() == today.getMonth()
                        && d.getDate().getDay() == day) grid.performItemClick(null, i, i);
            }
        }
        LinearLayout list = activity.findViewById(R.id.calendar_dayofmonth_events_list);
        // The day's events arrive off the main thread, so the test polls up to 100 times at 50 ms,
        // about five seconds, idling the looper on each pass.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getChildCount());
        TextView title = list.getChildAt(0).findViewById(R.id.calendar_next_event);
        assertEquals("Picked day event", title.getText().toString());
    }

    /** With no later event this month, the next event is the first one of the following month. */
    @Test
    public void nextEventFallsBackToNextMonth() {
        // Month 4's rows are inserted with day 9 before day 2, so the earliest of the following
        // month must be chosen by day and not by insertion order.
        writeEvents(new Object[]{1, 3, 20, "Late in month 3"}, new Object[]{2, 4, 9, "Month 4 later"},
                new Object[]{3, 4, 2, "Month 4 first"});
        AppDatabase repo = new AppDatabase(ctx);
        repo.openDatabase();
        HijriDate date = new HijriDate(HijriCalendar.ofUmalqura(1446, 3, 25));
        // On 3/25 nothing in month 3 remains after the 20th, so the result is month 4's day 2; on
        // 3/10 it is month 3's day 20.
        CalendarEvent next = repo.getNextEventFromDate(date, new Locale("ar"));
        assertEquals("Month 4 first", next.getTitle());
        date = new HijriDate(HijriCalendar.ofUmalqura(1446, 3, 10));
        assertEquals("Late in month 3", repo.getNextEventFromDate(date, new Locale("ar")).getTitle());
        repo.close();
    }

    /** The next event's "add to the device calendar" button writes the event and its reminder. */
    @Test
    public void addsNextEventToDeviceCalendar() {
        HijriDate today = HijriDate.forContext(ctx);
        writeEvents(new Object[]{1, today.getMonth() % 12 + 1, 1, "Next month event"});
        // Both calendar permissions are granted up front, so the add button writes straight away
        // instead of asking for them.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup box = activity.findViewById(R.id.next_event_box_container);
        Seen.seen(box.getChildAt(0).findViewById(R.id.add_next_event_notifaction)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's content resolver records each insert; the first recorded insert must carry
        // the event's title.
        assertEquals("Next month event", shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(CalendarContract.Events.TITLE));
        assertEquals(activity.getString(R.string.alert_event_reminder_added), ShadowToast.getTextOfLatestToast());
    }

    /** A calendar that refuses the event: the card isn't marked done, no alarm is kept, no "added" toast. */
    @Test
    public void refusedCalendarInsertIsNotShownAsAdded() {
        HijriDate today = HijriDate.forContext(ctx);
        writeEvents(new Object[]{1, today.getMonth() % 12 + 1, 1, "Next month event"});
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registering this provider under the calendar authority routes the screen's calendar
        // insert to it, where it throws.
        Robolectric.setupContentProvider(RefusingCalendar.class, CalendarContract.AUTHORITY);
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup box = activity.findViewById(R.id.next_event_box_container);
        View add = Seen.seen(box.getChildAt(0).findViewById(R.id.add_next_event_notifaction));
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the refused insert, the card's icon must not have switched to the done drawable.
        assertNotEquals(R.drawable.ic_done_white_36dp,
                shadowOf(((ImageView) add.findViewById(R.id.ad_icn)).getDrawable()).getCreatedFromResId());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A second activity instance reads back whatever the first one stored; the add button
        // being visible again shows the refused insert was not recorded as added.
        EventsActivity again = Robolectric.buildActivity(EventsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        box = again.findViewById(R.id.next_event_box_container);
        assertEquals(View.VISIBLE, box.getChildAt(0).findViewById(R.id.add_next_event_notifaction).getVisibility());
    }

    /** A calendar provider that rejects every event, as the platform's does for a calendar it doesn't hold. */
    public static class RefusingCalendar extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Throwing here stands for the platform's rejection; query returns null, delete and update
         * report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { throw new IllegalArgumentException("Unknown calendar"); }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
