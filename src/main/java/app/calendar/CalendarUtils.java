/*
 * Static helpers over time4j that convert a Gregorian date to Hijri, give month lengths and give
 * localized month names. All of them go through the one VARIANT string, so every result uses the
 * same calendar variant.
 */
package app.calendar;

import com.zenvetor.hqcore.hijridate.HijriDate;

import net.time4j.PlainDate;
import net.time4j.calendar.HijriCalendar;
import net.time4j.calendar.HijriMonth;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Conversions for the date pickers, on the Umm al-Qura Hijri calendar that HijriDate uses.
 */
public final class CalendarUtils {

    private static final String VARIANT = "islamic-umalqura";

    private CalendarUtils() {
    }

    /**
     * The Hijri date of a Gregorian day (month 1 to 12). Throws IllegalArgumentException for an
     * invalid date or one outside the Umm al-Qura range.
     */
    public static HijriDate toHijriDate(int year, int month, int day) {
        HijriCalendar hijri = PlainDate.of(year, month, day).transform(HijriCalendar.class, VARIANT);
        return new HijriDate(hijri);
    }

    /** Number of days of a Hijri month (1 to 12) in the current Hijri year. */
    public static int getDaysInMonth(int month) {
        // The year comes from a new HijriDate, so month lengths follow today's Hijri year; the
        // same month in another year can be a day longer or shorter.
        int year = new HijriDate().getYear();
        return HijriCalendar.of(VARIANT, year, month, 1).lengthOfMonth();
    }

    /** The twelve Hijri month names in the default locale, Muharram first. */
    public static List<String> getMonthNames() {
        List<String> names = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            // HijriMonth.valueOf takes 1 to 12, and the names come from time4j's locale data.
            names.add(HijriMonth.valueOf(month).getDisplayName(Locale.getDefault()));
        }
        return names;
    }
}
