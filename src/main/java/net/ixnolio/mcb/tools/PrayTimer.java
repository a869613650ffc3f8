/*
 * Each call builds a new PrayTime for the current date and formats its seven times in English. It
 * lowercases them and shifts them from the device offset to the requested one, and deviceZone
 * supplies that device offset.
 */
package net.ixnolio.mcb.tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Old entry point of the prayer-time engine: today's seven times (0 Fajr, 1 Sunrise, 2 Dhuhr,
 * 3 Asr, 4 Sunset, 5 Maghrib, 6 Isha) as text, "hh:mm am" (12-hour) or "HH:mm" when the extra
 * argument 1 is passed. Computed with {@link PrayTime} (Ja'fari method) for the given place and
 * UTC offset in hours; angleFlag "t" turns on the angle-based high-latitude adjustment.
 */
public class PrayTimer {

    private static final int ADJUST_NONE = 0;
    /**
     * Passed to setAdjustHighLats: 0 leaves the times as computed, and 3 is chosen only when
     * angleFlag is "t".
     */
    private static final int ADJUST_ANGLE_BASED = 3;

    /** The device's UTC offset now, in hours, summer time included: 3.0 for UTC+3, 5.5 for UTC+5:30. */
    public static double deviceZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000.0);
    }

    public static ArrayList<String> makePray(double latitude, double longitude, double timeZone, String angleFlag) {
        return makePray(latitude, longitude, timeZone, 0, angleFlag);
    }

    public static ArrayList<String> makePray(double latitude, double longitude, double timeZone, int format24, String angleFlag) {
        PrayTime prayTime = new PrayTime()
                .setAdjustHighLats("t".equals(angleFlag) ? ADJUST_ANGLE_BASED : ADJUST_NONE)
                .calculate(Calendar.getInstance(), longitude, latitude);

        // PrayTime works in the device's offset; move the times to the requested one.
        double deviceZone = deviceZone();
        // The shift is rounded to whole minutes. For a UTC+3 device asked for 5.5, (5.5 - 3) * 60
        // = 150 minutes, so 9,000,000 ms are added.
        long shift = Math.round((timeZone - deviceZone) * 60) * 60 * 1000L;

        SimpleDateFormat format = format24 == 1
                ? new SimpleDateFormat("HH:mm", Locale.ENGLISH)
                : new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Date time = prayTime.get(i);
            if (time == null) {
                // A time PrayTime could not give becomes midnight text, so the list always has
                // seven entries.
                result.add(format24 == 1 ? "00:00" : "12:00 am");
                continue;
            }
            // Lowercasing turns the ENGLISH AM/PM marker into am/pm.
            result.add(format.format(new Date(time.getTime() + shift)).toLowerCase(Locale.ENGLISH));
        }
        return result;
    }
}
