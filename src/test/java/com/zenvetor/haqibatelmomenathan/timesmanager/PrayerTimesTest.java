/*
 * Robolectric tests of PrayerTimesCalculator, PrayerTimesManager and the PrayerTimes screen. The
 * calculator checks compare seven times per day (index 0 is Fajr, 5 Maghrib and 6 Isha) with
 * reference HH:mm strings, allowing two minutes either way. The screen checks build their expected
 * text from the calculator at Baghdad's coordinates, so they hold on any day. The manager check
 * takes the next prayer and midnight for the city saved in setUp.
 */
package com.zenvetor.haqibatelmomenathan.timesmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import static app.core.Seen.seen;

import org.robolectric.RuntimeEnvironment;

import app.core.StandInBackend;

import com.zenvetor.haqibatelmomenathan.PrayerTestSupport;
import com.zenvetor.haqibatelmomenathan.common.CalculationMethod;
import com.zenvetor.haqibatelmomenathan.common.PrayerName;

import net.ixnolio.mcb.PrayerTimes;
import net.ixnolio.mcb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Prayer times. Reference times: adhan-js 4.4.6 (independent implementation), same angles, Shafi Asr. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimesTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        ctx = RuntimeEnvironment.getApplication();
        PrayerTestSupport.saveCity(ctx, PrayerTestSupport.BAGHDAD);
    }

    @After
    public void tearDown() {
        PrayerTestSupport.reset();
    }

    /**
     * Formats in the default zone, which each test sets to GMT+03:00 or GMT+02:00, so the text
     * matches local reference times.
     */
    private static String hm(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.US);
        return f.format(d);
    }

    private static int minutes(String hhmm) {
        // Parses HH:mm by fixed positions: "04:43" gives 4*60 + 43 = 283.
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    private static void assertNear(String expected, Date actual) {
        // The difference is taken around the clock: 23:59 against 00:01 differs by 1438, and 1440
        // - 1438 = 2 still passes.
        int diff = Math.abs(minutes(expected) - minutes(hm(actual)));
        assertTrue("expected " + expected + " got " + hm(actual), Math.min(diff, 1440 - diff) <= 2);
    }

    private static List<Date> times(CalculationMethod method, int y, int m, int d, double lon, double lat, double tz) {
        Calendar day = Calendar.getInstance();
        // Uses noon on the given day, with the 1-based month turned into Calendar's 0-based month.
        day.set(y, m - 1, d, 12, 0, 0);
        // The method is passed as its enum ordinal, so the CalculationMethod order must match the
        // numbering setCalcMethod expects.
        return new PrayerTimesCalculator().setCalcMethod(method.ordinal()).setTimeZone(tz).setLocationOn(day, lon, lat).getPrayerTimes();
    }

    /** The screen opened from the home/drawer shows today's times for the saved city (lon/lat in the right order). */
    @Test
    public void screenShowsTodayTimesForSavedCity() {
        PrayerTimes screen = Robolectric.buildActivity(PrayerTimes.class).setup().get();
        TextView fajr = screen.findViewById(R.id.pray_time_fajir);
        TextView maghrib = screen.findViewById(R.id.pray_time_maghrib);
        // No setCalcMethod here, so the calculator's default method is used, and the screen is
        // expected to use the same one.
        List<Date> expected = new PrayerTimesCalculator().setTimeZone(3.0)
                .setLocationOn(Calendar.getInstance(), 44.3661, 33.3152).getPrayerTimes();
        SimpleDateFormat f = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        // Index 0 (Fajr) and index 5 (Maghrib) are formatted as hh:mm a in the default locale, the
        // way the screen shows them.
        assertEquals(f.format(expected.get(0)), fajr.getText().toString());
        assertEquals(f.format(expected.get(5)), maghrib.getText().toString());
    }

    /** The week and month tabs show one row a day (each followed by its line), with the day and its times. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void weekAndMonthTabsShowTables() throws Exception {
        PrayerTimes screen = Robolectric.buildActivity(PrayerTimes.class).setup().get();
        seen(screen.bottomNavigation.findViewById(R.id.week)).performClick();
        // 14 children: 7 days, each a row followed by its line.
        TableLayout week = awaitTable(screen, 14);
        TextView day = seen((TextView) week.getChildAt(0).findViewById(R.id.day));
        // The first row must be the locale's first day of the week, as computed by weekStart.
        assertEquals(new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(weekStart().getTime()), day.getText().toString());
        // \p{Nd} accepts decimal digits of any script, since the locale may not use ASCII digits.
        assertTrue(seen((TextView) week.getChildAt(0).findViewById(R.id.fajir)).getText().toString().matches(".*\\p{Nd}{2}:\\p{Nd}{2}.*"));

        seen(screen.bottomNavigation.findViewById(R.id.month)).performClick();
        int days = Calendar.getInstance().getActualMaximum(Calendar.DATE);
        // Two children per day, so the last day's row sits at 2*days - 2, because the very last
        // child is its line. For a 31-day month that is 62 children with the last row at 60.
        TableLayout month = awaitTable(screen, 2 * days);
        TextView last = seen((TextView) month.getChildAt(2 * days - 2).findViewById(R.id.day));
        // The last row's day text must start with the month's day count padded to two digits, for
        // example 30 or 31.
        assertTrue(last.getText().toString(), last.getText().toString().startsWith(String.format(Locale.getDefault(), "%02d", days)));
    }

    private static Calendar weekStart() {
        Calendar c = Calendar.getInstance();
        while (c.get(Calendar.DAY_OF_WEEK) != c.getFirstDayOfWeek()) c.add(Calendar.DATE, -1);
        return c;
    }

    /** The rows are built off the main thread; waits until the shown table has them all. */
    private static TableLayout awaitTable(PrayerTimes screen, int children) throws InterruptedException {
        // The table is looked up again on every poll and must have exactly the given number of
        // children, not at least that many.
        assertTrue("table of " + children + " rows and lines not shown", StandInBackend.await(() -> {
            TableLayout table = screen.findViewById(R.id.table);
            return table != null && table.getChildCount() == children;
        }));
        return screen.findViewById(R.id.table);
    }

    /** Astronomy: Baghdad 2024-03-20 and 2024-06-21 with the default method (Fajr 18, Maghrib 4, Isha 14 degrees). */
    @Test
    public void baghdadTimesMatchReference() {
        String[][] ref = {
                {"04:43", "06:06", "12:10", "15:38", "18:14", "18:30", "19:18"},
                {"03:10", "04:54", "12:04", "15:48", "19:15", "19:33", "20:32"}};
        int[][] days = {{2024, 3, 20}, {2024, 6, 21}};
        for (int k = 0; k < 2; k++) {
            // The 3.0 hour offset matches Baghdad's GMT+03:00 default zone, so hm shows the same
            // local times as the reference.
            List<Date> t = times(CalculationMethod.IthnaAshari, days[k][0], days[k][1], days[k][2], 44.3661, 33.3152, 3.0);
            for (int i = 0; i < 7; i++) assertNear(ref[k][i], t.get(i));
        }
    }

    /** Each method name picks its own angles: Muslim World League Isha is 17 degrees (Cairo 19:22), not Karachi's 18 (19:27). */
    @Test
    public void methodNamesPickTheirAngles() {
        // The default zone is switched to +02:00, so hm prints Cairo local times that match the
        // 2.0 offset passed to the calculator.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        List<Date> mwl = times(CalculationMethod.MuslimWorldLeague, 2024, 3, 20, 31.2357, 30.0444, 2.0);
        assertNear("04:39", mwl.get(0));
        assertNear("19:22", mwl.get(6));
        List<Date> karachi = times(CalculationMethod.UniversityOfIslamicSciences, 2024, 3, 20, 31.2357, 30.0444, 2.0);
        assertNear("19:27", karachi.get(6));
    }

    /** The next prayer is the earliest of the five upcoming times; midnight is halfway from sunset to tomorrow's Fajr. */
    @Test
    public void nextPrayerAndMidnight() {
        PrayerTimesManager m = new PrayerTimesManager(ctx);
        PrayerName next = m.getNextPrayer();
        // Each of the five times must be no earlier than the next prayer's time, which only holds
        // if times already past are given for their next occurrence.
        for (PrayerName p : new PrayerName[]{PrayerName.Fajir, PrayerName.Doher, PrayerName.Aser, PrayerName.Maghrib, PrayerName.Isha}) {
            assertTrue(p + " before " + next, !m.getPrayerTime(p).before(m.getPrayerTime(next)));
        }
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        int sunset = minutes(hm(m.getPrayerTime(PrayerName.Sunset)));
        // Tomorrow's Fajr gets 1440 added so that it follows today's sunset on one scale. For
        // example, sunset 18:14 (1094) and Fajr 04:42 (282 + 1440 = 1722) give (1094 + 1722) / 2 =
        // 1408, which is 23:28.
        int fajr = minutes(hm(new PrayerTimesManager(ctx, tomorrow).getPrayerTime(PrayerName.Fajir))) + 1440;
        int mid = (sunset + fajr) / 2 % 1440;
        assertNear(String.format(Locale.US, "%02d:%02d", mid / 60, mid % 60), m.getPrayerTimeMidnight());
        long ahead = m.getPrayerTimeMidnight().getTime() - System.currentTimeMillis();
        // Midnight must fall between 12 hours behind and 24 hours ahead of now, which rules out a
        // midnight a day off in the wrong direction.
        assertTrue("midnight is the coming one", ahead > -12 * 3600_000L && ahead < 24 * 3600_000L);
    }
}
