/*
 * Produces the cells in reading order: the seven labels first, then the leading empty cells, then
 * days 1 to the month's length, so a seven-column grid filled left to right puts each day under
 * its week day. The month's first day comes from HijriDate, and its calendar supplies both the
 * month length and that day's week day.
 */
package calendar;

import android.content.Context;

import com.zenvetor.hqcore.hijridate.HijriDate;

import net.time4j.calendar.HijriCalendar;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lays out one Hijri month of the current Hijri year as grid cells: seven week-day labels starting
 * on Saturday, empty cells up to the first day's week day, then one cell per day.
 */
public final class CalendarMonthBuilder {

    private CalendarMonthBuilder() {
    }

    public static ArrayList<CalendarDay> buildMonth(int month, Context context) {
        ArrayList<CalendarDay> cells = new ArrayList<>();
        Locale locale = context.getResources().getConfiguration().locale;
        // Falls back to the default locale when the configuration has none; the returned array is
        // indexed by java.util.Calendar week-day constants.
        String[] names = new DateFormatSymbols(locale != null ? locale : Locale.getDefault()).getShortWeekdays();
        // java.util.Calendar numbering: SUNDAY=1 ... SATURDAY=7; the grid starts on Saturday.
        int[] order = {7, 1, 2, 3, 4, 5, 6};
        for (int weekday : order) {
            cells.add(CalendarDay.label(names[weekday]));
        }

        HijriDate first = HijriDate.forMonthDay(1, month);
        HijriCalendar calendar = first.getCalendar();
        // Without a calendar the grid assumes 30 days starting on Saturday.
        int length = calendar != null ? calendar.lengthOfMonth() : 30;
        // Weekday.getValue(): MONDAY=1 ... SUNDAY=7; Saturday (6) comes first in the grid.
        int weekday = calendar != null ? calendar.getDayOfWeek().getValue() : 6;
        // Columns before the first day: Saturday (6) gives 0 empty cells, Sunday (7) gives 1,
        // Monday (1) gives 2, Friday (5) gives 6.
        int offset = (weekday + 1) % 7;
        for (int i = 0; i < offset; i++) {
            cells.add(CalendarDay.empty());
        }
        for (int day = 1; day <= length; day++) {
            cells.add(CalendarDay.day(month, day));
        }
        return cells;
    }
}
