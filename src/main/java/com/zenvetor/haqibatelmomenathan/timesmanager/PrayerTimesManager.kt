/*
 * Computes one day's prayer times from the saved location, calculation method, high-latitude rule
 * and per-prayer minute adjustments, then answers questions about them. A constructor builds a
 * PrayerTimesCalculator once, and getPrayerTime maps its seven-entry array to PrayerName. The
 * remaining getters derive suhoor, midnight, the next prayer and formatted strings from those
 * times. Every adjustment passes through applyHourOffset, so a summer-time setting shifts all
 * seven times by an hour. The midnight getter builds a second manager for tomorrow to read its
 * Fajir.
 */
package com.zenvetor.haqibatelmomenathan.timesmanager

import android.content.Context
import com.zenvetor.haqibatelmomenathan.common.CalculationMethod
import com.zenvetor.haqibatelmomenathan.common.HighLatitudeRule
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.hqcore.configuration.PreferenceStore
import com.zenvetor.hqcore.location.UserLocation
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeSet

class PrayerTimesManager {

    /**
     * Kept so that the midnight getter can build tomorrow's manager.
     */
    private val mContext: Context
    /**
     * Set by both constructors, either to the configured calculator or to the fallback one.
     */
    private var prayTimes: PrayerTimesCalculator?
    private val currentDate: Date

    /**
     * Today's times: currentDate and the calculator's day both come from the current time.
     */
    constructor(context: Context) {
        mContext = context
        currentDate = Calendar.getInstance().time
        // applyHourOffset(0) is the summer-time shift alone (−60, 0 or +60 minutes); Sunrise and
        // Sunset get only this shift because they have no user adjustment.
        val hourOffset = applyHourOffset(0)
        // Offsets in minutes: Fajir, Sunrise, Doher, Aser, Sunset, Maghrib, Isha
        val offsets = intArrayOf(
                getPrayerOffset(PrayerName.Fajir),
                hourOffset,
                getPrayerOffset(PrayerName.Doher),
                getPrayerOffset(PrayerName.Aser),
                hourOffset,
                getPrayerOffset(PrayerName.Maghrib),
                getPrayerOffset(PrayerName.Isha)
        )
        // On NumberFormatException the error is logged at debug level, and a calculator with
        // method 0, location 0/0 and the same offsets is used instead.
        prayTimes = try {
            val appStore = PreferenceStore.getInstance()!!
            val calculationMethod = CalculationMethod.valueOf(appStore.getItem(AdhanEditor.getCalculationMethodKey()))
            val highLatitudeRule = HighLatitudeRule.valueOf(appStore.getItem(AdhanEditor.getHighLatitudeKey()))
            val userLocation = UserLocation.loadSaved()
            val latitude = userLocation.latitude
            val longitude = userLocation.longitude
            PrayerTimesCalculator()
                    .setHighLatitudeMethod(highLatitudeRule.ordinal)
                    .setCalcMethod(calculationMethod.ordinal)
                    .setTuneOffsets(offsets)
                    .setTimeZone(getTimeZoneOffset())
                    .setLocationOn(Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()), longitude, latitude)
        } catch (e: NumberFormatException) {
            Logger.logDebug("PrayTimesManager -> error -> " + e.message)
            PrayerTimesCalculator().setTuneOffsets(offsets).setCalcMethod(0).setLocation(0.0, 0.0)
        }
    }

    /**
     * Times for the given day; prayerTimeMidnight uses it for tomorrow. Its fallback keeps the
     * requested date, while the first constructor's fallback calls setLocation without one.
     */
    constructor(context: Context, date: Calendar) {
        currentDate = date.time
        mContext = context
        val hourOffset = applyHourOffset(0)
        // Offsets in minutes: Fajir, Sunrise, Doher, Aser, Sunset, Maghrib, Isha
        val offsets = intArrayOf(
                getPrayerOffset(PrayerName.Fajir),
                hourOffset,
                getPrayerOffset(PrayerName.Doher),
                getPrayerOffset(PrayerName.Aser),
                hourOffset,
                getPrayerOffset(PrayerName.Maghrib),
                getPrayerOffset(PrayerName.Isha)
        )
        prayTimes = try {
            val userLocation = UserLocation.loadSaved()
            val latitude = userLocation.latitude
            val longitude = userLocation.longitude
            val appStore = PreferenceStore.getInstance()!!
            val calculationMethod = CalculationMethod.valueOf(appStore.getItem(AdhanEditor.getCalculationMethodKey()))
            val highLatitudeRule = HighLatitudeRule.valueOf(appStore.getItem(AdhanEditor.getHighLatitudeKey()))
            PrayerTimesCalculator()
                    .setHighLatitudeMethod(highLatitudeRule.ordinal)
                    .setTimeZone(getTimeZoneOffset())
                    .setCalcMethod(calculationMethod.ordinal)
                    .setTuneOffsets(offsets)
                    .setLocationOn(date, longitude, latitude)
        } catch (e: NumberFormatException) {
            Logger.logDebug("PrayTimesManager -> error -> " + e.message)
            PrayerTimesCalculator().setTuneOffsets(offsets).setCalcMethod(0).setLocationOn(date, 0.0, 0.0)
        }
    }


    /**
     * Reads the stored minute adjustment for the prayer and adds the summer-time shift. For
     * example, an adjustment of 2 gives 62 with "PlusHour" and −58 with "MinusHour". Without a
     * store the result is 0.
     */
    fun getPrayerOffset(
            time: PrayerName
    ): Int {
        val appStore = PreferenceStore.getInstance()
        return appStore?.let { applyHourOffset(it.getItem<Int>(AdhanEditor.getTimesAdjustmentKey(time)).toInt()) } ?: 0
    }

    fun getPrayerTime(type: PrayerName): Date? {
        // The index order matches the offsets array given to setTuneOffsets: 0 Fajir, 1 Sunrise, 2
        // Doher, 3 Aser, 4 Sunset, 5 Maghrib, 6 Isha. Midnight is computed separately, and any
        // other name gives null.
        val arr = prayTimes!!.prayerTimes
        return when (type) {
            PrayerName.Fajir -> arr[0]
            PrayerName.Sunrise -> arr[1]
            PrayerName.Sunset -> arr[4]
            PrayerName.Midnight -> this.prayerTimeMidnight
            PrayerName.Doher -> arr[2]
            PrayerName.Aser -> arr[3]
            PrayerName.Maghrib -> arr[5]
            PrayerName.Isha -> arr[6]
            else -> null
        }
    }

    // Getting SuhoorTime
    val suhoorTime: Date
        get() {
            // For example, Fajir at 04:30 gives a suhoor time of 04:20 on the same day.
            val calendar = Calendar.getInstance()
            calendar.time = getPrayerTime(PrayerName.Fajir)
            calendar.add(Calendar.MINUTE, -10)
            return calendar.time
        }

    // Getting_MidnightTime: halfway between sunset and tomorrow's Fajir (or sunrise)
    val prayerTimeMidnight: Date
        get() {
            val tomorrowCalendar = Calendar.getInstance()
            // Adding one to DAY_OF_WEEK moves the date forward a day, so the new manager
            // calculates tomorrow's times.
            tomorrowCalendar.add(Calendar.DAY_OF_WEEK, 1)
            val FajirDate = PrayerTimesManager(
                    mContext,
                    tomorrowCalendar
            ).getPrayerTime(PrayerName.Fajir)
            val SunsetDate = getPrayerTime(PrayerName.Sunset)
            val SunriseDate = getPrayerTime(PrayerName.Sunrise)
            val SunsetCalendar = Calendar.getInstance()
            SunsetCalendar.time = SunsetDate
            val FajirCalendar = Calendar.getInstance()
            FajirCalendar.time = FajirDate
            val SunriseCalendar = Calendar.getInstance()
            SunriseCalendar.time = SunriseDate
            // Reads the 12-hour HOUR field, treating sunset as PM and Fajir as AM. Sunset at 6:30
            // PM is 390 minutes and Fajir at 4:30 AM is 270, so the night is 720 − 390 + 270 = 600
            // minutes.
            val SunsetToFajirHours =
                    720 - (SunsetCalendar.get(Calendar.HOUR) * 60 + SunsetCalendar.get(
                            Calendar.MINUTE
                    )) + (FajirCalendar.get(Calendar.HOUR) * 60 + FajirCalendar.get(
                            Calendar.MINUTE
                    ))
            val appStore = PreferenceStore.getInstance()
            // "SunsetToSunrise" measures the night up to sunrise instead; any other stored value,
            // or a missing store, keeps the sunset-to-Fajir span.
            val FajirToIshaHours =
                    if (appStore != null && appStore.getItem<String>(AdhanEditor.getMidnightCalculationMethodKey()) == "SunsetToSunrise") {
                        720 - (SunsetCalendar.get(Calendar.HOUR) * 60 + SunsetCalendar.get(
                                Calendar.MINUTE
                        )) + (SunriseCalendar.get(Calendar.HOUR) * 60 + SunriseCalendar.get(
                                Calendar.MINUTE
                        ))
                    } else {
                        SunsetToFajirHours
                    }
            // Adds half the night to sunset's minutes past twelve: 390 + 600 / 2 = 690.
            val Hours =
                    (SunsetCalendar.get(Calendar.HOUR) * 60 + SunsetCalendar.get(Calendar.MINUTE) + FajirToIshaHours.toDouble() / 2).toInt()
            // For 690, Minutes is 690 / 60 = 11 and HoursMinutes is 690 % 60 = 30.
            val Minutes = Hours / 60
            val HoursMinutes = Hours % 60
            val MidnightCaland = Calendar.getInstance()
            // Only HOUR and MINUTE are set, with PM, so the date and seconds come from the current
            // time; the example gives 11:30.
            MidnightCaland[Calendar.AM_PM] = Calendar.PM
            MidnightCaland[Calendar.HOUR] = Minutes
            MidnightCaland[Calendar.MINUTE] = 0
            MidnightCaland.add(Calendar.MINUTE, HoursMinutes)
            return MidnightCaland.time
        }

    // Getting_MainNextPrayerTime
    val nextMainPrayerTime: Date?
        get() {
            // TreeSet keeps the dates sorted, so higher(now) returns the earliest of Fajir, Doher
            // and Maghrib strictly after now, or null once all three have passed.
            val fajirDate = getPrayerTime(PrayerName.Fajir)
            val dohrDate = getPrayerTime(PrayerName.Doher)
            val magrhibDate = getPrayerTime(PrayerName.Maghrib)
            val CurrentDate = Date()
            val prayerTimesSet = TreeSet<Date?>()
            prayerTimesSet.add(fajirDate)
            prayerTimesSet.add(dohrDate)
            prayerTimesSet.add(magrhibDate)
            return prayerTimesSet.higher(CurrentDate)
        }

    // Getting_NextPrayerTime
    val nextPrayerTime: Date?
        get() {
            // Same approach over the five daily prayers; the result is null after Isha.
            val CurrentDate = Date()
            val prayerTimesSet = TreeSet<Date?>()
            prayerTimesSet.add(getPrayerTime(PrayerName.Fajir))
            prayerTimesSet.add(getPrayerTime(PrayerName.Doher))
            prayerTimesSet.add(getPrayerTime(PrayerName.Aser))
            prayerTimesSet.add(getPrayerTime(PrayerName.Maghrib))
            prayerTimesSet.add(getPrayerTime(PrayerName.Isha))
            return prayerTimesSet.higher(CurrentDate)
        }

    // Getting_MainNextPrayer
    val nextMainPrayer: PrayerName
        get() {
            // When no main prayer remains the result is Unknown; otherwise the time is matched to
            // Fajir, then Doher, and any other time is reported as Maghrib.
            val MainPrayerTime = nextMainPrayerTime ?: return PrayerName.Unknown
            val time = MainPrayerTime.time
            return if (time == getPrayerTime(PrayerName.Fajir)!!.time) {
                PrayerName.Fajir
            } else if (time == getPrayerTime(PrayerName.Doher)!!.time) {
                PrayerName.Doher
            } else PrayerName.Maghrib
        }

    // Getting_NextPrayer
    val nextPrayer: PrayerName
        get() {
            // Compares the next time with Doher, Fajir, Aser and Isha in that order; a time that
            // matches none of them is taken as Maghrib.
            val NextPrayerTime = nextPrayerTime!!
            return if (NextPrayerTime.time == getPrayerTime(PrayerName.Doher)!!.time) {
                PrayerName.Doher
            } else if (NextPrayerTime.time == getPrayerTime(PrayerName.Fajir)!!.time) {
                PrayerName.Fajir
            } else if (NextPrayerTime.time == getPrayerTime(PrayerName.Aser)!!.time) {
                PrayerName.Aser
            } else if (NextPrayerTime.time == getPrayerTime(PrayerName.Isha)!!.time) {
                PrayerName.Isha
            } else PrayerName.Maghrib
        }

    // Adding or Removing Hour From Now Time setting
    fun applyHourOffset(DefaultOffset: Int): Int {
        // Starts from DefaultOffset: "MinusHour" subtracts 60, "PlusHour" adds 60, and any other
        // setting leaves it unchanged. With no store the result is 0 whatever DefaultOffset was.
        var offset = DefaultOffset
        PreferenceStore.getInstance()?.let {
            val summerTimeOption: String = it.getItem(
                    AdhanEditor.getSummerTimeKey()
            )
            if (summerTimeOption == "MinusHour") {
                offset -= 60
            } else if (summerTimeOption == "PlusHour") {
                return offset + 60
            }
            return offset
        }
        return 0
    }

    // Getting_TimeZone
    fun getTimeZoneOffset(): Double {
        //Time Zone will be 3.5 if device is on Iran!!
        val userLocation = UserLocation.loadSaved()
        // The device zone's offset at this moment, so daylight saving is already included; for
        // example, 10,800,000 ms gives 3.0 hours.
        val offset = TimeZone.getDefault()
                .getOffset(Calendar.getInstance().timeInMillis)
                .toLong()
        // A saved location with iso code "IR" replaces the device zone with a fixed 3.5.
        return if (userLocation.isoCode == "IR") {
            3.5
        } else {
            offset.millisToHours()
        }
    }

    // Make Millis As Hours Unit
    fun Long.millisToHours(): Double {
        return this.toDouble() / 3600000.0
    }

    fun isEnabled(): Boolean {
        return true
    }

    // Current date as month/day
    fun getShortDate(): String {
        // Formats the manager's own date, not the time of the call, as a two-digit month and day.
        return SimpleDateFormat("MM/dd", Locale.getDefault()).format(currentDate)
    }

    fun formatPrayerTime(type: PrayerName): String {
        val date = getPrayerTime(type)
        // Twelve-hour time with an AM/PM marker in the default locale, for example "04:30 AM".
        return SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
    }

    fun formatTime(date: Date?): String {
        return SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
    }

    // Short weekday name of the current date
    fun getDayName(): String {
        return SimpleDateFormat("EEE", Locale.getDefault()).format(currentDate)
    }
}
