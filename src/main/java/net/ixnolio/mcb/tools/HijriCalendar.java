/*
 * Converts once, in the constructor, and keeps the Hijri year, 1-based month and day. Later calls
 * only read those fields or build a throwaway calendar for a month name.
 */
package net.ixnolio.mcb.tools;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Old Hijri converter: a Gregorian date (year, 1-based month, day) read as an Umm al-Qura
 * Hijri date, plus the Arabic Hijri month names.
 */
public class HijriCalendar {

    private final int hijriYear;
    private final int hijriMonth;
    private final int hijriDay;

    public HijriCalendar(int year, int month, int day) {
        UmmalquraCalendar hijri = new UmmalquraCalendar();
        // If any part is 0 or negative, the calendar keeps the moment it was created with, and
        // that date is converted instead.
        if (year > 0 && month > 0 && day > 0) {
            // GregorianCalendar months count from 0, hence month - 1.
            hijri.setTime(new GregorianCalendar(year, month - 1, day).getTime());
        }
        hijriYear = hijri.get(Calendar.YEAR);
        hijriMonth = hijri.get(Calendar.MONTH) + 1;
        hijriDay = hijri.get(Calendar.DAY_OF_MONTH);
    }

    public int getHijriYear() {
        return hijriYear;
    }

    /** 1 = Muharram ... 12 = Dhu al-Hijjah. */
    public int getHijriMonth() {
        return hijriMonth;
    }

    public int getHijriDay() {
        return hijriDay;
    }

    /** Month name by 0-based index. */
    public String getMonthNameByNum(int index) {
        // Folds any index into 0..11, so -1 gives 11 and 13 gives 1; year 1440 and day 1 only
        // anchor a valid date.
        UmmalquraCalendar month = new UmmalquraCalendar(1440, (index % 12 + 12) % 12, 1);
        return month.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar"));
    }
}
