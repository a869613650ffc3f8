/*
 * Wraps an Umm al-Qura Hijri date from Time4J and turns it into Gregorian dates, Calendar objects
 * and display strings, optionally reshaped by a correction config. loadConfig reads that config
 * from PreferenceStore on every call, either as adjustment JSON or as a plain correction value.
 * applyAdjustment uses the config to shift the date by a day count, or to replace its month and
 * day while keeping the current Hijri year. The contextBased flag, set by the Context constructor
 * and by applyAdjustment, decides whether the unit getters return forced day and month values and
 * whether toPlainDate returns the system's date instead of converting. Instances come from the
 * companion factories, which choose between today's raw date, an adjusted context date and an
 * explicit day, month and year.
 */
package com.zenvetor.hqcore.hijridate

import android.content.Context
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.hqcore.configuration.PreferenceStore
import net.time4j.calendar.HijriCalendar
import net.time4j.PlainDate
import net.time4j.SystemClock
import net.time4j.calendar.HijriMonth
import net.time4j.engine.CalendarDays
import net.time4j.format.expert.ChronoFormatter
import net.time4j.format.expert.PatternType
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HijriDate {
    /**
     * Null until set, and left null when building from a day, month and year throws; the getters
     * then report 0 and toPlainDate returns null.
     */
    private var calendar: HijriCalendar? = null
    /**
     * Only the Context and day-month-year constructors load this; toPlainDate applies its
     * adjustmentAmount to the converted date.
     */
    private var adjustment: HijriAdjustmentInfo = HijriAdjustmentInfo()
    /**
     * Switches getUnitValue to forced values and toPlainDate to the system date; applyAdjustment
     * overwrites it with the inverse of its skip argument.
     */
    private var contextBased = false
    /**
     * When true and the stored correction is Auto, loadConfig parses defaultConfigJson instead of
     * the stored adjustment.
     */
    private var forceDefault = false

    /**
     * Fallback configuration, in the JSON shape that HijriAdjustmentInfo.fromJson reads.
     */
    private val defaultConfigJson =
        "{\"type\": \"forceDate\", \"adjustmentAmount\": -1, \"forcingValidUntil\": \"2023-07-19\", \"forcingDate\": {\"month\": 12, \"day\": 30}}"


    fun getDay(): Int {
        return this.getUnitValue(DateUnit.day)
    }

    fun getMonth(): Int {
        return this.getUnitValue(DateUnit.month)
    }

    fun getYear(): Int {
        return this.getUnitValue(DateUnit.year)
    }

    /**
     * Reads the config again on each call, so a preference change takes effect without rebuilding
     * the object. For a context-based date under a non-Natural mode, the day and month come from
     * the forcing date: with no forcing date the day falls to 0 and the month to the calendar's
     * month. Otherwise each unit comes from the calendar, or is 0 when there is no calendar.
     */
    fun getUnitValue(unit: DateUnit): Int {
        val localAdjustment = this.loadConfig()
        var dateValue = 0
        if (localAdjustment.type != HijriMode.Natural && this.contextBased) {
            if (unit == DateUnit.day) {
                dateValue = localAdjustment.forcingDate?.day ?: 0
            } else if (unit == DateUnit.month) {
                dateValue = localAdjustment.forcingDate?.month ?: calendar!!.month.value
            } else if (unit == DateUnit.year) {
                // The forcing date's year is a fixed default (1445); the calendar set by
                // applyAdjustment carries the current Hijri year.
                dateValue = calendar?.year ?: (localAdjustment.forcingDate?.year ?: 0)
            }
        } else {
            if (unit == DateUnit.day) {
                dateValue = calendar?.dayOfMonth ?: 0
            } else if (unit == DateUnit.month) {
                dateValue = calendar?.month?.value ?: 0
            } else if (unit == DateUnit.year) {
                dateValue = calendar?.year ?: 0
            }
        }
        return dateValue
    }

    /**
     * Starts from today and passes it through loadCalendar, so the result carries the stored
     * adjustment. A class-loading error from Time4J is printed, and the calendar is left at
     * whatever step last succeeded.
     */
    constructor(mContext: Context) {
        this.contextBased = true
        this.adjustment = this.loadConfig()
        try {
            this.calendar = this.loadToday()
            this.calendar = this.loadCalendar()
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the given calendar as is: no adjustment is loaded and contextBased stays false.
     */
    constructor(date: HijriCalendar?) {
        this.calendar = date
    }

    /**
     * Today's unadjusted date; forCurrent uses this as the reference for the current Hijri year
     * and month.
     */
    constructor() {
        this.calendar = this.loadToday()
    }

    /**
     * A zero year or month is replaced by the current Hijri value, so (5, 0, 0) gives day 5 of the
     * current month and year. An out-of-range value makes HijriCalendar.of throw; the error is
     * logged and calendar stays null.
     */
    private constructor(day: Int, month: Int, year: Int) {
        this.contextBased = false
        this.adjustment = this.loadConfig()
        try {
            val targetYear = if (year == 0) forCurrent().getYear() else year
            val targetMonth = if (month == 0) forCurrent().getMonth() else month

            this.calendar = HijriCalendar.of(
                    "islamic-umalqura",
                    targetYear,
                    targetMonth,
                    day
            )
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            Logger.logInfo("HijriDate InitWith day:" + day + ", month:" + month + " year:" + year + " got-error: " + ex.message)
        }
    }

    fun getCalendar(): HijriCalendar? {
        return this.calendar
    }

    /**
     * Applies the stored config to the current calendar without skipping, which also marks this
     * instance as context-based.
     */
    fun loadCalendar(): HijriCalendar? {
        val adjustment = this.loadConfig()
        return this.applyAdjustment(adjustment, false)
    }

    fun getAdjustment(): HijriAdjustmentInfo {
        return adjustment
    }

    /**
     * Returns a default HijriAdjustmentInfo when no PreferenceStore exists. With the correction
     * set to Auto, it parses the stored adjustment JSON, or the embedded default when forceDefault
     * is set; stored JSON that is missing or empty gives the default. Any other correction value
     * is handed to fromAdjustmentValue.
     */
    fun loadConfig(): HijriAdjustmentInfo {
        val defaults = PreferenceStore.getInstance() ?: return HijriAdjustmentInfo()

        if (defaults.getItem(HijriDataStore.correctionValueKey) == "Auto") {
            if (this.forceDefault) {
                return HijriAdjustmentInfo.fromJson(this.defaultConfigJson)
            }

            val adjustmentInfo = defaults.getItem(HijriDataStore.adjustmentInfoKey)

            return if (adjustmentInfo.isNullOrEmpty()) {
                HijriAdjustmentInfo()
            } else {
                HijriAdjustmentInfo.fromJson(adjustmentInfo)
            }
        }

        val correctionString = defaults.getItem(HijriDataStore.correctionValueKey)
        return HijriAdjustmentInfo.fromAdjustmentValue(correctionString)
    }

    /**
     * With skip false and a non-Natural mode, a ForceDate config that has a forcing date replaces
     * the calendar with that month and day in the current Hijri year. An invalid combination is
     * printed and leaves the calendar unchanged, and other non-Natural modes change nothing.
     * Otherwise the calendar shifts by adjustmentAmount days, which needs a calendar already set.
     */
    fun applyAdjustment(adjustment: HijriAdjustmentInfo, skip: Boolean): HijriCalendar? {
        contextBased = !skip

        if (!skip && adjustment.type != HijriMode.Natural) {
            val forcingDate = adjustment.forcingDate

            if (adjustment.type == HijriMode.ForceDate && forcingDate != null) {
                try {
                    // The year comes from today's unadjusted date, not from this instance's
                    // calendar.
                    val date = HijriDate.forCurrent()
                    val year = date.getYear()
                    val month = forcingDate.month
                    val day = forcingDate.day

                    val newCalendar = HijriCalendar.of("islamic-umalqura", year, month, day)
                    this.calendar = newCalendar

                } catch (ex: IllegalArgumentException) {
                    ex.printStackTrace()
                }
            }
        } else {
            this.calendar = when {
                adjustment.adjustmentAmount > 0 -> {
                    this.calendar!!.plus(adjustment.adjustmentAmount, HijriCalendar.Unit.DAYS)
                }
                else -> {
                    val adjustedDate = this.calendar
                    val absoluteAmount = adjustment.adjustmentAmount
                    // Negating turns an amount of -2 into minus(2) days; an amount of 0 becomes
                    // minus(0) and leaves the date as it is.
                    val negativeAmount = absoluteAmount * -1

                    adjustedDate!!.minus(negativeAmount, HijriCalendar.Unit.DAYS)
                }
            }
        }

        return calendar
    }

    /**
     * Follows the device's local date from the system clock, so the result changes at local
     * midnight.
     */
    fun loadToday(): HijriCalendar {
        return SystemClock.inLocalView()
                .today()
                .transform(HijriCalendar::class.java, "islamic-umalqura")
    }

    /**
     * Context-based instances ignore the calendar and return the system's Gregorian date for
     * today. Other instances convert the calendar and then shift it by the stored
     * adjustmentAmount, so +2 adds two days.
     */
    fun toPlainDate(): PlainDate? {
        if (this.calendar == null) {
            return null
        }

        var plainDate: PlainDate?

        if (this.contextBased) {
            return PlainDate.nowInSystemTime()
        } else {
            plainDate = this.calendar!!.transform(PlainDate::class.java)
            Logger.logDebug("HijriDate / plainDate -> " + this.adjustment)

            // The adjustment is applied again here, by sign. An amount of -1 becomes Y(CalendarDays.of(1)),
            // and 0 leaves the date as converted.
            if (this.adjustment.adjustmentAmount > 0) {
                val duration = CalendarDays.of(this.adjustment.adjustmentAmount.toLong())
                plainDate = plainDate.plus(duration)
            } else if (this.adjustment.adjustmentAmount < 0) {
                val duration = CalendarDays.of((this.adjustment.adjustmentAmount * -1).toLong())
                plainDate = plainDate.minus(duration)
            }

            Logger.logDebug("HijriDate / plainDate -> " + plainDate)
        }

        return plainDate
    }

    /**
     * Needs a calendar, since the !! throws when toPlainDate returns null. Only year, month and
     * day are set, so the time-of-day fields keep the current time.
     */
    fun toDate(): Date {
        val plainDate = this.toPlainDate()

        val calendar = Calendar.getInstance()
        // Calendar months are zero-based
        calendar.set(plainDate!!.year, plainDate.month - 1, plainDate.dayOfMonth)

        return calendar.time
    }

    /**
     * Round-trips the plain date through text: month 3, day 5 and year Y give "3-5-Y", which the
     * "MM-d-yyyy" parser reads back as midnight of that date in the default time zone. A missing
     * date or a parse failure returns the current moment instead.
     */
    fun toCalendar(): Calendar {
        val date = this.toPlainDate()

        if (date != null) {
            val locale = Locale.ENGLISH

            val dateFormatter = SimpleDateFormat("MM-d-yyyy", locale)

            @Suppress("MagicNumber")
            try {
                val dateString = String.format(locale, "%d-%d-%d", date.month, date.dayOfMonth, date.year)
                val result = dateFormatter.parse(dateString)

                if (result != null) {
                    val cal = Calendar.getInstance()
                    cal.time = result
                    return cal
                }
            } catch (ex: ParseException) {
                ex.printStackTrace()
            }
        }

        return Calendar.getInstance()
    }

    /**
     * Builds the date for the given Hijri day and month in the current Hijri year, so its
     * Gregorian result carries the stored adjustment shift, then converts it the same way as
     * toCalendar.
     */
    fun toCalendarOn(day: Int, month: Int): Calendar {
        val date = forMonthDay(day, month).toPlainDate()

        if (date != null) {
            val locale = Locale.ENGLISH
            val dateFormatter = SimpleDateFormat("MM-d-yyyy", locale)

            @Suppress("MagicNumber")
            try {
                val dateString = String.format(
                        locale,
                        "%d-%d-%d",
                        date.month,
                        date.dayOfMonth,
                        date.year
                )

                val result = dateFormatter.parse(dateString)

                if (result != null) {
                    val cal = Calendar.getInstance()
                    cal.time = result
                    return cal
                }
            } catch (ex: ParseException) {
                ex.printStackTrace()
            }
        }
        return Calendar.getInstance()
    }

    fun containsDay(days: IntArray): Boolean {
        // getDay runs once per element, so the config is reloaded each time; an empty array gives
        // false.
        return days.any { it == this.getDay() }
    }

    // Compares this date with today's; true when no date is set
    fun compareWithToday(): Boolean {
        // The reference is today's unadjusted calendar from forCurrent.
        val current = this.calendar ?: return true
        return current.isSimultaneous(forCurrent().calendar)
    }

    fun formatShort(): String {
        return this.formatDate(DateFormat.SHORT)
    }

    /**
     * Month 0, which getMonth returns when there is no calendar, yields an empty string. SHORT
     * gives the day, month name, year and era suffix; MEDIUM drops the year and suffix; LONG is
     * the month name alone; any other style gives an empty string. The values come from the
     * getters, so forced day and month values apply.
     */
    fun formatDisplay(style: Int): String {
        val month = this.getMonth()
        if (month == 0) {
            return ""
        }
        val monthName = HijriMonth.valueOf(month).getDisplayName(Locale.getDefault())
        val era = this.getEraSuffix(Locale.getDefault())

        return when (style) {
            DateFormat.SHORT -> {
                String.format(
                        Locale.getDefault(),
                        "%d %s %d %s",
                        this.getDay(),
                        monthName,
                        this.getYear(),
                        era
                )
            }
            DateFormat.MEDIUM -> {
                String.format(
                        Locale.getDefault(),
                        "%d %s",
                        this.getDay(),
                        monthName
                )
            }
            DateFormat.LONG -> monthName
            else -> ""
        }
    }

    /**
     * Only style 4 takes the ChronoFormatter path, whose pattern gives the weekday, day, month
     * name and year followed by the era suffix. Every other style, including DateFormat.SHORT from
     * formatShort, is handled by formatDisplay. A NullPointerException or a missing Time4J class
     * yields an empty string.
     */
    fun formatDate(style: Int): String {
        if (style == 4) {
            val dateFormat = when (style) {
                1 -> "MMMM"
                2 -> "dd MMMM"
                3 -> "d MMMM yyyy"
                4 -> "EEE d MMMM yyyy"
                else -> "MMM"
            }
            return try {
                val calendarSystem = "islamic-umalqura"
                val formattedDate: String

                // Formats this.calendar directly, so forced day and month values from getUnitValue
                // do not appear here.
                val formatter = ChronoFormatter.setUp(HijriCalendar.family(), Locale.getDefault())
                        .addPattern(dateFormat, PatternType.CLDR)
                        .build()
                        .withCalendarVariant(calendarSystem)

                formattedDate = when (style) {
                    3, 4 -> {
                        String.format(
                                "%s %s",
                                formatter.format(this.calendar),
                                getEraSuffix(Locale.getDefault())
                        )
                    }
                    else -> {
                        this.calendar?.let { formatter.format(it) } ?: ""
                    }
                }
                formattedDate
            } catch (e: NoClassDefFoundError) {
                e.printStackTrace()
                ""
            } catch (e: NullPointerException) {
                e.printStackTrace()
                ""
            }
        }
        return this.formatDisplay(style)
    }

    // Formats the plain date with a pattern chosen by style
    fun formatStyled(style: Int): String {
        return try {
            // Styles 0 to 3 run from the abbreviated month up to the weekday with the full date.
            // The Gregorian toPlainDate result is formatted in the default locale, not the Hijri
            // calendar.
            var dateFormat = when (style) {
                0 -> "MMM"
                1 -> "MMMM"
                2 -> "dd MMMM"
                3 -> "EEE d MMMM yyyy"
                else -> "MMM"
            }
            val formatter = ChronoFormatter.setUp(PlainDate::class.java, Locale.getDefault())
            formatter.addPattern(dateFormat, PatternType.CLDR).build().format(this.toPlainDate())
        } catch (e: NullPointerException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Chooses the suffix by language code alone, so every region of Arabic or Persian shares one
     * suffix and all other languages get "H".
     */
    fun getEraSuffix(locale: Locale): String {
        return when (locale.language) {
            "ar" -> "هـ"
            "fa" -> "ه.ق"
            else -> "H"
        }
    }

    override fun toString(): String {
        return this.formatShort()
    }

    /**
     * Formats any Gregorian Date as a two-digit day and full month name in the default locale; it
     * does not read this instance.
     */
    fun formatDayMonth(date: Date?): String {
        val pattern = "dd MMMM"
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())

        return if (date != null) {
            dateFormat.format(date)
        } else {
            ""
        }
    }

    companion object Companion {

        /**
         * Shared day-of-month values; an instance's own day can be checked against them with
         * containsDay.
         */
        @JvmField
        val TARGET_DAYS = intArrayOf(18, 20, 22)

        /**
         * Returns today's Hijri date with no adjustment and no context flag.
         */
        fun forCurrent(): HijriDate {
            return HijriDate()
        }

        @JvmStatic
        fun forDate(day: Int, month: Int, year: Int): HijriDate {
            return HijriDate(day, month, year)
        }

        @JvmStatic
        fun forContext(context: Context): HijriDate {
            return HijriDate(context)
        }

        @JvmStatic
        fun forMonthDay(day: Int, month: Int): HijriDate {
            return HijriDate(day, month, forCurrent().getYear())
        }
    }
}
