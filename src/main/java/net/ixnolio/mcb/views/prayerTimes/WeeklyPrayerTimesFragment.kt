/*
 * Builds a table of prayer times for the current week or the current month, one row per day.
 * onCreateView inflates the layout, logs an analytics event, then starts a coroutine on the
 * default dispatcher. That coroutine picks the date range from the isMonth argument, computes each
 * day's times with PrayerTimesManager and inflates the row off the main thread. Each finished row
 * and a divider line are then appended to the TableLayout on the main thread, in date order. The
 * calendar getters build a fresh Calendar from the current time on every read.
 */
package net.ixnolio.mcb.views.prayerTimes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.core.AppUtils
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ixnolio.mcb.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class WeeklyPrayerTimesFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_weekly_prayer_times, container, false)

        AppUtils.logAnalyticsEvent(
            context,
            "PrayerTimes_Weekly",
            "PrayerTimes_Weekly",
            "PrayerTimes_Weekly"
        )

        val table = view.findViewById<TableLayout>(R.id.table)

        // Only the day-of-month number is kept, and a row is highlighted when its own day-of-month
        // matches it.
        val nowday: Int = Calendar.getInstance().get(Calendar.DATE)
        // Without an activity the empty table layout is returned and no rows are built.
        if (activity == null) return view
        CoroutineScope(Dispatchers.Default).launch {
            // A missing argument bundle, or an isMonth flag that is false or absent, gives the
            // week view.
            val dates = if (arguments != null) {
                val args = requireArguments()

                val isMonth = args.getBoolean("isMonth", false)
                if (isMonth) {
                    listDatesBetween(monthStart.time, monthEnd.time)
                } else {
                    listDatesBetween(
                        weekStart.time,
                        addSixDays(weekStart).time
                    )
                }
            } else {
                listDatesBetween(
                    weekStart.time,
                    addSixDays(weekStart).time
                )
            }

            for ((index, date) in dates.withIndex()) {
                // Checked before each row because the fragment may be detached while rows are
                // built; the context is taken once so a later detach cannot take it away.
                val ctx = context ?: return@launch
                if (!isAdded) return@launch
                val calendar = Calendar.getInstance()
                calendar.time = date
                // One manager is created per row, from a calendar set to that row's date.
                val pt = PrayerTimesManager(ctx, calendar)
                // The row is inflated with no parent so it can be built here and attached later on
                // the main thread.
                val tableRow = LayoutInflater.from(ctx)
                    .inflate(R.layout.prayer_times_table_raw_layout, null, false)
                val line = LayoutInflater.from(ctx)
                    .inflate(R.layout.prayer_times_table_line_layout, null, false)
                val day = tableRow.findViewById<TextView>(R.id.day)
                val fjr = tableRow.findViewById<TextView>(R.id.fajir)
                val sun = tableRow.findViewById<TextView>(R.id.sunrise)
                val dhr = tableRow.findViewById<TextView>(R.id.doher)
                val gob = tableRow.findViewById<TextView>(R.id.sunset)
                val mgr = tableRow.findViewById<TextView>(R.id.maghrib)
                val mdn = tableRow.findViewById<TextView>(R.id.midnight)
                val asr = tableRow.findViewById<TextView>(R.id.aser)
                val isa = tableRow.findViewById<TextView>(R.id.isha)

                val formattedDate = formatDayLabel(date)
                day.text = formattedDate
                fjr.text = pt.formatPrayerTime(PrayerName.Fajir)
                sun.text = pt.formatPrayerTime(PrayerName.Sunrise)
                gob.text = pt.formatPrayerTime(PrayerName.Sunset)
                dhr.text = pt.formatPrayerTime(PrayerName.Doher)
                mgr.text = pt.formatPrayerTime(PrayerName.Maghrib)
                mdn.text = pt.formatPrayerTime(PrayerName.Midnight)
                isa.text = pt.formatPrayerTime(PrayerName.Isha)
                asr.text = pt.formatPrayerTime(PrayerName.Aser)

                // Rows at indices 0, 3, 6 and so on get the app background, and the other rows get
                // the card background.
                val rowBg = if (index % 3 == 0) {
                    ContextCompat.getColor(ctx, R.color.app_background)
                } else {
                    ContextCompat.getColor(ctx, R.color.card_background)
                }
                tableRow.setBackgroundColor(rowBg)

                // Today's row overrides the striped colour set just above.
                if (nowday == calendar.get(Calendar.DATE)) {
                    tableRow.setBackgroundColor(
                        ContextCompat.getColor(
                            ctx,
                            R.color.appSecondaryContainerColor
                        )
                    )
                }
                // Views are attached only on the main thread, and each row appears as soon as it
                // is built, followed by its divider.
                withContext(Dispatchers.Main) {
                    table.addView(tableRow)
                    table.addView(line)
                }
            }
        }

        return view
    }

    /**
     * Today, with the day set to 1 and the current time of day kept.
     */
    private val monthStart: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar[Calendar.DATE] = 1
            return calendar
        }

    // Walks back from today to the locale's first day of the week
    private val weekStart: Calendar
        get() {
            val calendar = Calendar.getInstance()
            while (calendar[Calendar.DAY_OF_WEEK] != calendar.firstDayOfWeek) {
                calendar.add(Calendar.DATE, -1)
            }
            return calendar
        }

    private val monthEnd: Calendar
        get() {
            // monthStart is used only to read the month's length. The calendar returned is a
            // separate instance for today, moved to that last day, for example the 29th in a
            // leap-year February.
            val calendar = monthStart
            val calndr = Calendar.getInstance()
            calndr.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
            return calndr
        }

    /**
     * Moves the given calendar itself forward and returns it, so callers must pass an instance
     * they do not reuse.
     */
    private fun addSixDays(calendar: Calendar): Calendar {
        calendar.add(Calendar.DATE, 6)
        return calendar
    }

    fun formatDayLabel(date: Date): String {
        // Two-digit day, then the full month name in the default locale, for example "05 March" in
        // English.
        val sdf = SimpleDateFormat("dd MMMM", Locale.getDefault())
        return sdf.format(date)
    }

    companion object {
        // Every day from startDate to endDate, both included
        fun listDatesBetween(startDate: Date, endDate: Date): List<Date> {
            val datesList: MutableList<Date> = ArrayList()

            val calendarStart = GregorianCalendar()
            calendarStart.setTime(startDate)
            val calendarEnd = GregorianCalendar()
            calendarEnd.setTime(endDate)
            // The end is pushed one day forward so the strict before() test still takes in the end
            // date. Example: start Monday 10:00 and end Sunday 10:00 become next Monday 10:00,
            // which gives seven dates. A start after the end gives an empty list.
            calendarEnd.add(Calendar.DATE, 1)

            while (calendarStart.before(calendarEnd)) {
                val result = calendarStart.getTime()
                datesList.add(result)
                calendarStart.add(Calendar.DATE, 1)
            }

            return datesList
        }
    }
}
