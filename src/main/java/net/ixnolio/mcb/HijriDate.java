/*
 * Wraps a Time4J HijriCalendar in the "islamic-umalqura" variant, built from today's date or from
 * given fields, and formats it as Hijri or Gregorian text in the default locale. Constructors that
 * take a Context read a whole-day offset from default shared preferences and move the Hijri date
 * forward by a positive offset or back by a negative one. getPlainDate applies the same offset the
 * other way when converting to a Gregorian date. Without preferences the offset is zero.
 */
package net.ixnolio.mcb;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import net.time4j.PlainDate;
import net.time4j.SystemClock;
import net.time4j.calendar.HijriCalendar;
import net.time4j.engine.CalendarDays;
import net.time4j.format.expert.ChronoFormatter;
import net.time4j.format.expert.PatternType;

/**
 * Treats an Hijri instance as a weak entity type with three key attributes - day, month and year
 */

public class HijriDate {
    /**
     * Stays null if the Context constructor catches a class-loading error, which the day, month
     * and year getters guard against.
     */
    private HijriCalendar hijriCalendar;
    /**
     * Null unless a Context constructor or setPrefs ran; while null, getDateDefrence returns 0.
     */
    private SharedPreferences prefs;

    public static final int DISPLAY_MONTH = 1;
    static final int DISPLAY_SHORT = 2;
    public static final int DISPLAY_FULL = 3;
    public static final int DISPLAY_HIJRI_FULL = 4;
    public static final String calendarType = "islamic-umalqura";

    public void setPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Formats the offset-adjusted Gregorian date; any code outside the first three,
     * DISPLAY_HIJRI_FULL included, falls back to the abbreviated "MMM" pattern.
     */
    public String toJulianString(int format) {
        String formatChars;

        if (format == DISPLAY_MONTH)
            formatChars = "MMMM";
        else if (format == DISPLAY_SHORT)
            formatChars = "dd MMMM";
        else if (format == DISPLAY_FULL)
            formatChars = "EEE d MMMM yyyy";
        else
            formatChars = "MMM";

        ChronoFormatter f = ChronoFormatter.setUp(PlainDate.class, Locale.getDefault()).addPattern(formatChars, PatternType.CLDR).build();
        return f.format(getPlainDate());
    }

    boolean isPassed() {
        // Compares against today's date from the no-argument constructor, which applies no
        // preference offset.
        return hijriCalendar.isBefore(HijriDate.getInstance().getCalendar());
    }

    private PlainDate getPlainDate() {
        PlainDate plainDate = hijriCalendar.transform(PlainDate.class);
        // Shifting opposite to the constructors maps a shifted Hijri date back to its real
        // Gregorian day, for example an offset of 1 subtracts one day.
        float f = getDateDefrence();
        if (f > 0) {
            plainDate = plainDate.minus(CalendarDays.of((int) f));
        } else if (f < 0) {
            plainDate = plainDate.plus(CalendarDays.of((int) (f * -1)));
        }
        return plainDate;
    }

    public java.util.Date getTime() {
        PlainDate date = getPlainDate();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, PlainDate months start at 1
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDayOfMonth());
        return calendar.getTime();
    }

    public String getDisplayName(int format) {
        String formatChars;
        if (format == DISPLAY_MONTH)
            formatChars = "MMMM";
        else if (format == DISPLAY_SHORT)
            formatChars = "dd MMMM";
        else if (format == DISPLAY_FULL)
            formatChars = "d MMMM yyyy";
        else if (format == DISPLAY_HIJRI_FULL) {
            formatChars = "EEE d MMMM yyyy";
        } else
            formatChars = "MMM";

        try {
            // If the Time4J classes cannot load, the NoClassDefFoundError is caught and the method
            // returns an empty string.
            ChronoFormatter f = ChronoFormatter.setUp(HijriCalendar.family(), Locale.getDefault()).addPattern(formatChars, PatternType.CLDR).build().withCalendarVariant(calendarType);
            // Only the two full formats get the era label appended after a space.
            if(format == DISPLAY_HIJRI_FULL || format == DISPLAY_FULL)
                return String.format("%s %s", f.format(hijriCalendar),  getHijriLabelForLocal(Locale.getDefault()));
            return f.format(hijriCalendar);
        } catch (NoClassDefFoundError except) {
            except.printStackTrace();
        }
        return "";
    }

    private String getHijriLabelForLocal(Locale locale) {
        if(locale.getLanguage().equals("ar")) {
            // Returns the Arabic suffix only when the locale's language code is "ar".
            return "هـ";
        } else return "H";

    }

    public HijriDate(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // Converts the device's local date for today into the Umm al-Qura variant.
            hijriCalendar = SystemClock.inLocalView().today().transform(HijriCalendar.class, calendarType);
            float f = getDateDefrence();
            if (f > 0) {
                hijriCalendar = hijriCalendar.plus((int) f, HijriCalendar.Unit.DAYS);
            } else if (f < 0) {
                hijriCalendar = hijriCalendar.minus((int) (f * -1), HijriCalendar.Unit.DAYS);
            }
        } catch (ExceptionInInitializerError except) {
            except.printStackTrace();
        } catch (NoClassDefFoundError except) {
            except.printStackTrace();
        }
    }

    public HijriDate(HijriCalendar hc) {
        hijriCalendar = hc;
    }

    public HijriDate() {
        hijriCalendar = SystemClock.inLocalView().today().transform(HijriCalendar.class, calendarType);
    }

    public HijriDate(int month, int day) {
        // Takes the year from today's date without any preference offset.
        hijriCalendar = HijriCalendar.of(calendarType, HijriDate.getInstance().getYear(), month, day);
    }

    public HijriDate(int year, int month, int day) {
        hijriCalendar = HijriCalendar.of(calendarType, year, month, day);
    }

    public HijriDate(Context context, int year, int month, int day) {
        hijriCalendar = HijriCalendar.of(calendarType, year, month, day);
        setPrefs(context);
        float f = getDateDefrence();
        if (f > 0) {
            hijriCalendar = hijriCalendar.plus((int) f, HijriCalendar.Unit.DAYS);
        } else if (f < 0) {
            hijriCalendar = hijriCalendar.minus((int) (f * -1), HijriCalendar.Unit.DAYS);
        }
    }

    /**
     * Reads the "edit_month_stack" preference as either an Integer or a numeric String. A value of
     * any other type leaves 0, and a non-numeric String makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int getDateDefrence() {

        if(prefs == null) return 0;
        Map<String, ?> map = prefs.getAll();
        int r = 0;
        for(Map.Entry<String, ?> entry : map.entrySet()){
            Object value = entry.getValue();
            if(entry.getKey().equals("edit_month_stack")) {
                if (value instanceof Integer) {
                    r = (int) value;
                } else if (value instanceof String) {
                    r = Integer.parseInt((String) value);
                }
            }
        }
        return r;
    }

    public HijriCalendar getCalendar() {
        return hijriCalendar;
    }

    public static HijriDate getInstance() {
        // Builds a fresh instance for today on every call, with no preferences and so no offset.
        return new HijriDate();
    }

    public int getDay() {

        if(hijriCalendar == null) return 0;

        return hijriCalendar.getDayOfMonth();
    }

    public int getMonth() {

        if(hijriCalendar == null) return 0;

        return hijriCalendar.getMonth().getValue();
    }

    public int getYear() {

        if(hijriCalendar == null) return 0;

        return hijriCalendar.getYear();
    }

    public boolean equals(@Nullable HijriDate h) {
        // The argument must be non-null because its getters are called directly. Dates with equal
        // day, month and year match even if only one of them was shifted.
        return h.getDay() == getDay() && h.getMonth() == getMonth() && h.getYear() == getYear();
    }

    @Override
    @NonNull
    public String toString() {
        return getString();
    }

    public String getString() {
        return getDisplayName(DISPLAY_FULL);
    }
}
