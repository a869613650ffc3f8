/*
 * A value object of a Hijri month and day with no year. Equality, hashing and isSameDay compare
 * just those two numbers, so the same day in different years is equal. Every conversion to a real
 * date fills in the current Hijri year through HijriDate.
 */
package app.calendar.model;

import com.zenvetor.hqcore.hijridate.HijriDate;

import java.util.Calendar;
import java.util.Date;

/**
 * A Hijri month and day in the current Hijri year, as the calendar_events table keys its rows.
 */
public class CalendarDay {
    private final int month;
    private final int day;

    public CalendarDay(int month, int day) {
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(HijriDate date) {
        return new CalendarDay(date.getMonth(), date.getDay());
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** This month and day in the current (unadjusted) Hijri year. */
    public HijriDate toHijriDate() {
        // forMonthDay takes the day before the month, the reverse of the constructor's order.
        return HijriDate.forMonthDay(day, month);
    }

    public Date toDate() {
        return toHijriDate().toDate();
    }

    /** Formatted with one of HijriDate's display styles. */
    public String format(int style) {
        return toHijriDate().formatDate(style);
    }

    /** True when this day of the current year lies before today. */
    public boolean isPast() {
        // Compared against the start of today in the default time zone, so a day is past only when
        // its date falls before today's midnight.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return toDate().before(today.getTime());
    }

    public boolean isSameDay(HijriDate date) {
        // A null date is never the same day.
        return date != null && date.getMonth() == month && date.getDay() == day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay that = (CalendarDay) o;
        return month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        // Months 1 to 12 with days 1 to 30 give distinct hashes; month 9, day 27 hashes to 306.
        return month * 31 + day;
    }

    @Override
    public String toString() {
        // Day first, for example 27/9.
        return day + "/" + month;
    }
}
