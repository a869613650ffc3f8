/*
 * Computes seven daily clock times from the sun's position, indexed 0 fajr, 1 sunrise, 2 dhuhr, 3
 * asr, 4 sunset, 5 maghrib and 6 isha. setLocation or setLocationOn calls computeTimesFor and
 * computeTimes, which store latitude, longitude and a longitude-shifted Julian day in fields.
 * computeDates then refines fixed hour guesses with iterateTimes, converts them to zone hours and
 * applies the method's rules in finalizeTimes, adds minute offsets in tuneTimes and builds Dates
 * in toDates. Results are computed inside setLocation, so the method, Asr rule, time zone and
 * offsets must be set before it.
 */
package com.zenvetor.haqibatelmomenathan.timesmanager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class PrayerTimesCalculator {
    public ArrayList<Date> prayerTimes;
    /**
     * Key into methodParams; every lookup dereferences the entry directly, so only keys 0 to 7
     * work.
     */
    public int calcMethod;
    public double latitude;
    public double longitude;
    /**
     * Hours east of UTC, e.g. 3.0 for UTC+3; 0 until setTimeZone.
     */
    public double timeZone;
    /**
     * Julian day of local midnight: julianDay's 0h UT value moved back by longitude/360 days; day
     * fractions are added to it for each solar position.
     */
    public double julianDate;
    /* ---------------------- Calc Method Parameters -------------------------- */
    public HashMap<Integer, double[]> methodParams;
    /*
     * Each entry of methodParams holds {fa, ms, mv, is, iv}:
     *
     * fa : fajr angle ms : maghrib selector (0 = angle; 1 = minutes after sunset)
     * mv : maghrib parameter value (in angle or minutes) is : isha selector (0 =
     * angle; 1 = minutes after maghrib) iv : isha parameter value (in angle or
     * minutes)
     */
    public int asrJuristic;
    public int dhuhrMinutes;
    /**
     * 0 means none (finalizeTimes skips adjustment), 1 half the night, 2 a seventh, 3 angle/60 of
     * the night.
     */
    public int highLatitudeMethod;
    /**
     * Minutes added per slot in tuneTimes, indexed like the times array.
     */
    public int[] tuneOffsets;
    public Calendar date;
    public int iterations;

    public PrayerTimesCalculator() {
        highLatitudeMethod = 0; // no adjustment
        setCalcMethod(0);
        setAsrJuristic(0);
        setDhuhrMinutes(0);
        setHighLatitudeMethod(3);
        resetIterations();
        tuneOffsets = new int[7];
        tuneOffsets[0] = 0;
        tuneOffsets[1] = 0;
        tuneOffsets[2] = 0;
        tuneOffsets[3] = 0;
        tuneOffsets[4] = 0;
        tuneOffsets[5] = 0;
        tuneOffsets[6] = 0;

        methodParams = new HashMap<>();

        // Entry 0 uses angles for all three: fajr 18°, maghrib 4°, isha 14° below the horizon.
        methodParams.put(0, new double[]{18.0, 0.0, 4.0, 0.0, 14.0});
        // Keys follow CalculationMethod ordinals: 1 MuslimWorldLeague 18/17, 2 Karachi 18/18, 3 ISNA 15/15.
        methodParams.put(2, new double[]{18.0, 1.0, 0.0, 0.0, 18.0});

        methodParams.put(3, new double[]{15.0, 1.0, 0.0, 0.0, 15.0});
        methodParams.put(1, new double[]{18.0, 1.0, 0.0, 0.0, 17.0});
        // Isha selector 1: isha is 90 minutes after maghrib, which equals sunset (0 minutes).
        methodParams.put(4, new double[]{18.5, 1.0, 0.0, 1.0, 90.0});
        methodParams.put(5, new double[]{19.5, 1.0, 0.0, 0.0, 17.5});
        methodParams.put(6, new double[]{17.7, 0.0, 4.5, 0.0, 14.0});
        methodParams.put(7, new double[]{16.0, 1.0, 0.0, 0.0, 14.0});
    }

    /**
     * Guesses are in hours; with the default single iteration one refinement pass runs, each pass
     * recomputing all seven from the previous results.
     */
    public final ArrayList<Date> computeDates() {
        double[] times = {5.0, 6.0, 12.0, 13.0, 18.0, 18.0, 18.0};
        for (int i = 1; i <= getIterations(); i++) {
            times = iterateTimes(times);
        }
        times = finalizeTimes(times);
        times = tuneTimes(times);
        return toDates(times);

    }

    public final double[] finalizeTimes(double[] times) {
        for (int i = 0; i < times.length; i++) {
            // Results are local mean solar hours; adding timeZone − longitude/15 gives zone clock
            // hours, e.g. +1 h at longitude 30 in UTC+3.
            times[i] += getTimeZone() - getLongitude() / 15;
        }

        times[2] += (double) getDhuhrMinutes() / 60;
        // Minute-based maghrib and isha replace the angle results from iterateTimes; isha comes
        // second because it counts from maghrib. With entry 4 and sunset 18.5, maghrib is 18.5 and
        // isha 20.0.
        if (methodParams.get(getCalcMethod())[1] == 1) {
            times[5] = times[4] + methodParams.get(getCalcMethod())[2] / 60;
        }
        if (methodParams.get(getCalcMethod())[3] == 1) {
            times[6] = times[5] + methodParams.get(getCalcMethod())[4] / 60;
        }

        if (getHighLatitudeMethod() != 0) {
            return adjustHighLatitudes(times);
        }
        return times;
    }

    public final double[] tuneTimes(double[] times) {
        for (int i = 0; i < times.length; i++) {
            times[i] = times[i] + (double) tuneOffsets[i] / 60;
        }
        return times;
    }

    /**
     * NaN times keep the stored date's own hour and minute; hours are set as wall-clock fields in
     * the device's default zone, not converted from timeZone.
     */
    public final ArrayList<Date> toDates(double[] times) {
        ArrayList<Date> dates = new ArrayList<>();
        for (double time : times) {
            int[] hourMinute = toHourMinute(time);

            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.setTime(date.getTime());

            if (hourMinute != null) {
                calendar.set(Calendar.HOUR_OF_DAY, hourMinute[0]);
                calendar.set(Calendar.MINUTE, hourMinute[1]);
            }

            calendar.set(Calendar.SECOND, 0);

            Calendar now = Calendar.getInstance();
            // Any time at or before now moves to the next day, so a 04:30 fajr computed at 14:00
            // comes back as tomorrow at 04:30.
            if (calendar.compareTo(now) <= 0)
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            dates.add(calendar.getTime());
        }
        return dates;
    }

    public final ArrayList<Date> computeTimesFor(Calendar date, double latitude, double longitude, double timezone) {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        return computeTimes(year, month, day, latitude, longitude, timezone);
    }

    public final ArrayList<Date> computeTimes(int year, int month, int day, double latitude, double longitude, double tZone) {
        setLatitude(latitude);
        setLongitude(longitude);
        setTimeZone(tZone);
        setJulianDate(julianDay(year, month, day));
        // longitude/(15·24) days is longitude/360: 45° east moves the day start 0.125 day (3 h)
        // earlier.
        setJulianDate(getJulianDate() - getLongitude() / (15.0 * 24.0));
        return computeDates();
    }

    public final double[] iterateTimes(double[] times) {
        times = normalizeToDays(times);

        double[] finalTimes = new double[7];

        // Calculate Fajr
        double imsaakAngle = this.methodParams.get(getCalcMethod())[0];
        // An angle above 90 marks a morning event: 180 − 18 = 162 has the same depression as 18
        // but lands before noon, as sunrise's 179.167 mirrors sunset's 0.833.
        double imsaak = computeAngleTime(180.0 - imsaakAngle, times[0]);
        finalTimes[0] = imsaak;

        // Calculate Sunrise
        double sunrise = computeAngleTime(179.167, times[1]);
        finalTimes[1] = sunrise;

        // Calculate Dhuhr
        double dhuhr = computeDhuhr(times[2]);
        finalTimes[2] = dhuhr;

        // Calculate Asr
        double asr = asrTime(getAsrJuristic() + 1, times[3]);
        finalTimes[3] = asr;

        // Calculate Sunset
        double sunsetAngle = 0.833;
        double sunset = computeAngleTime(sunsetAngle, times[4]);
        finalTimes[4] = sunset;

        // Calculate Maghrib
        double maghrib = computeAngleTime(methodParams.get(getCalcMethod())[2], times[5]);
        finalTimes[5] = maghrib;

        // Calculate Isha
        double isha = computeAngleTime(methodParams.get(getCalcMethod())[4], times[6]);
        finalTimes[6] = isha;

        return finalTimes;
    }

    /**
     * shadowRatio is asrJuristic + 1. The altitude arccot(ratio + tan|latitude − declination|) is
     * negated because computeAngleTime takes depression: with latitude equal to declination and
     * ratio 1 it is −45, a sun 45° up.
     */
    public final double asrTime(double shadowRatio, double time) {
        double decl = getSunDeclination(getJulianDate() + time);
        double angle = -arccotDegrees(shadowRatio + tanDegrees(Math.abs(getLatitude() - decl)));
        return computeAngleTime(angle, time);
    }

    /**
     * Noon is 12 − eqt hours wrapped into 0–24, e.g. eqt 0.25 gives 11.75; the wrap also absorbs
     * an eqt that sunPosition leaves off by 24.
     */
    public final double computeDhuhr(double time) {
        // zawal value
        double noon = equationOfTime(getJulianDate() + time);
        return fixHour(12 - noon);
    }

    /**
     * Hour angle from cos H = (−sin angle − sin δ sin φ)/(cos δ cos φ), in hours after noon, or
     * before it for angles above 90. Where the sun never reaches that depression acos yields NaN,
     * which adjustHighLatitudes and toHourMinute test.
     */
    public final double computeAngleTime(double angle, double time) {
        double decl = getSunDeclination(getJulianDate() + time);
        double noon = computeDhuhr(time);
        double t = arccosDegrees((-sinDegrees(angle) - sinDegrees(decl) * sinDegrees(getLatitude()))
                / (cosDegrees(decl) * cosDegrees(getLatitude()))) / 15.0;
        // day portion
        if (angle > 90) {
            t = -t;
        }
        return noon + t;
    }

    /**
     * Night runs from sunset forward to sunrise, e.g. 21 to 4 gives 7 h. Fajr, isha and maghrib
     * that are NaN or farther out than a portion of it are clamped; with rule 3 and an 18° fajr
     * the limit is 0.3 × 7 = 2.1 h before sunrise.
     */
    public final double[] adjustHighLatitudes(double[] times) {
        double nightTime = getTimeDifference(times[4], times[1]); // sunset to sunrise

        double[] nightPortions = new double[2];

        nightPortions[0] = getNightPortion(methodParams.get(getCalcMethod())[0]);
        // Minute-based isha is limited as if its angle were 18, and minute-based maghrib below as
        // if it were 4.
        nightPortions[1] = methodParams.get(getCalcMethod())[3] == 0 ? getNightPortion(methodParams.get(getCalcMethod())[4]) : getNightPortion(18); // isha

        // fajr time
        double timeDiff = getTimeDifference(times[0], times[1]);
        if (Double.isNaN(times[0]) || timeDiff > (nightPortions[0] * nightTime)) {
            times[0] = times[1] - (nightPortions[0] * nightTime);
        }

        // isha Time
        timeDiff = getTimeDifference(times[4], times[6]);
        if (Double.isNaN(times[6]) || timeDiff > (nightPortions[1] * nightTime)) {
            times[6] = times[4] + (nightPortions[1] * nightTime);
        }

        // maghrib time
        timeDiff = getTimeDifference(times[4], times[5]);
        double portion = methodParams.get(getCalcMethod())[1] == 0 ? getNightPortion(methodParams.get(getCalcMethod())[2])
                : getNightPortion(4); // maghrib
        if (Double.isNaN(times[5]) || timeDiff > (portion * nightTime)) {
            times[5] = times[4] + (portion * nightTime);
        }

        return times;
    }

    /**
     * Rule 3 turns 18° into 0.3, while rules 1 and 2 ignore the angle. Any other nonzero rule
     * yields 0, which moves each differing time onto sunrise or sunset.
     */
    public final double getNightPortion(double angle) {
        int adjustHighLats = highLatitudeMethod;
        double nightPortion = 0.0;

        if (adjustHighLats == 3) {
            nightPortion = angle / 60.0;
        } else if (adjustHighLats == 1) {
            nightPortion = 1 / 2.0;
        } else if (adjustHighLats == 2) {
            nightPortion = 0.14286;
        }

        return nightPortion;
    }

    /**
     * Low-precision model from days since J2000: g mean anomaly, q mean longitude, l ecliptic
     * longitude, e obliquity. It returns declination in degrees and an unwrapped eqt in hours.
     */
    public final double[] sunPosition(double jd) {
        double dd = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * dd);
        double q = fixAngle(280.459 + 0.98564736 * dd);
        double l = fixAngle(q + (1.915 * sinDegrees(g)) + (0.020 * sinDegrees(2 * g)));

        double e = 23.439 - (0.00000036 * dd);
        double d = arcsinDegrees(sinDegrees(e) * sinDegrees(l));
        double ra = arctan2Degrees(cosDegrees(e) * sinDegrees(l), cosDegrees(l)) / 15.0;
        ra = fixHour(ra);
        double eqt = (q / 15.0) - ra;
        return new double[]{d, eqt};
    }

    public final int getCalcMethod() {
        return calcMethod;
    }

    public PrayerTimesCalculator setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod;
        return this;
    }

    public final int getAsrJuristic() {
        return asrJuristic;
    }

    public final PrayerTimesCalculator setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
        return this;
    }

    public final int getDhuhrMinutes() {
        return dhuhrMinutes;
    }

    public final PrayerTimesCalculator setDhuhrMinutes(int dhuhrMinutes) {
        this.dhuhrMinutes = dhuhrMinutes;
        return this;
    }

    public final int getHighLatitudeMethod() {
        return highLatitudeMethod;
    }

    public PrayerTimesCalculator setHighLatitudeMethod(int highLatitudeMethod) {
        this.highLatitudeMethod = highLatitudeMethod;
        return this;
    }

    public final double fixHour(double a) {
        a = a - 24.0 * Math.floor(a / 24.0);
        a = a < 0 ? a + 24.0 : a;
        return a;
    }

    public final double fixAngle(double a) {
        a = a - 360.0 * Math.floor(a / 360.0);
        a = a < 0 ? a + 360.0 : a;
        return a;
    }

    public final double sinDegrees(double d) {
        return Math.sin(degreesToRadians(d));
    }

    public final double cosDegrees(double d) {
        return Math.cos(degreesToRadians(d));
    }

    public final double tanDegrees(double d) {
        return Math.tan(degreesToRadians(d));
    }

    public final double arcsinDegrees(double d) {
        return radiansToDegrees(Math.asin(d));
    }

    public final double arccosDegrees(double d) {
        return radiansToDegrees(Math.acos(d));
    }

    public final double arctan2Degrees(double y, double x) {
        return radiansToDegrees(Math.atan2(y, x));
    }

    /**
     * atan2(1, x) lies in (0, 180); positive x gives (0, 90), e.g. x = 1 gives 45.
     */
    public final double arccotDegrees(double x) {
        return radiansToDegrees(Math.atan2(1.0, x));
    }

    public final double radiansToDegrees(double alpha) {
        return ((alpha * 180.0) / Math.PI);
    }

    public final double degreesToRadians(double alpha) {
        return ((alpha * Math.PI) / 180.0);
    }

    /**
     * January and February count as months 13 and 14 of the previous year, b is the Gregorian
     * correction and the .5 places the result at 0h UT: 2000-01-01 gives 2451544.5.
     */
    public final double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4.0);
        double c = Math.floor(365.25 * (year + 4716));
        double d = Math.floor(30.6001 * (month + 1));

        double jd = c + d + day + b - 1524.5;
        return jd;
    }

    public final double getSunDeclination(double jd) {
        return sunPosition(jd)[0];
    }

    public final double equationOfTime(double jd) {
        return sunPosition(jd)[1];
    }

    public final int[] toHourMinute(double time) {
        if (Double.isNaN(time)) return null;

        // The half minute plus floor rounds to the nearest minute, so 23.995 h (23:59.7) becomes
        // 24.003 and wraps to 0:00.
        time = fixHour(time + 0.5 / 60.0); // add 0.5 minutes to round
        int hr = (int) Math.floor(time);
        double min = Math.floor((time - hr) * 60.0);
        return new int[]{hr, (int) min};
    }

    public final double[] normalizeToDays(double[] floatTime) {
        for (int i = 0; i < 7; i++) {
            floatTime[i] /= 24.0;
        }

        return floatTime;
    }

    public ArrayList<Date> getPrayerTimes() {
        return prayerTimes;
    }

    public final PrayerTimesCalculator setJulianDate(double julianDate) {
        this.julianDate = julianDate;
        return this;
    }

    public final double getJulianDate() {
        return julianDate;
    }

    public final PrayerTimesCalculator setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final PrayerTimesCalculator setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public final double getLongitude() {
        return longitude;
    }

    public PrayerTimesCalculator setTimeZone(double timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public final double getTimeZone() {
        return timeZone;
    }

    public final PrayerTimesCalculator resetIterations() {
        this.iterations = 1;
        return this;
    }

    public final int getIterations() {
        return iterations;
    }

    /**
     * Forward distance from time1 to time2 wrapped into [0, 24), e.g. 21 to 4 gives 7.
     */
    public final double getTimeDifference(double time1, double time2) {
        return fixHour(time2 - time1);
    }

    /**
     * Copies into the existing seven-slot array: shorter input leaves later slots unchanged, and
     * longer input makes arraycopy throw.
     */
    public PrayerTimesCalculator setTuneOffsets(int[] tuneOffsets) {
        System.arraycopy(tuneOffsets, 0, this.tuneOffsets, 0, tuneOffsets.length);
        return this;
    }

    /**
     * Takes longitude first and computes at once for the current day, using the timeZone already
     * set.
     */
    public PrayerTimesCalculator setLocation(double longitude, double latitude) {
        setLongitude(longitude);
        setLatitude(latitude);
        this.date = Calendar.getInstance();
        this.prayerTimes = computeTimesFor(this.date, getLatitude(), getLongitude(), getTimeZone());
        return this;
    }

    public PrayerTimesCalculator setLocationOn(Calendar date, double longitude, double latitude) {
        setLongitude(longitude);
        setLatitude(latitude);
        this.date = date;
        this.prayerTimes = computeTimesFor(date, getLatitude(), getLongitude(), getTimeZone());
        return this;
    }
}
