/*
 * Decides from a Hijri date whether Ramadan is underway or near, and builds a tappable card that
 * counts the days until 1 Ramadan. The companion checks test only the month and day, so callers
 * can use them to pick which banner to show. createRemainingDaysView turns both the context's
 * current Hijri date and 1 Ramadan into Calendar milliseconds, divides the gap by one day and
 * rounds it. It then fills the inflated card with that count and sends taps to EventsActivity.
 */
package net.ixnolio.mcb.features.ramadan

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.zenvetor.hqcore.hijridate.HijriDate

import java.util.Locale

import kotlin.math.roundToInt

import net.time4j.calendar.HijriMonth

import app.databinding.RamadanComingAlertBinding

import net.ixnolio.mcb.EventsActivity
import net.ixnolio.mcb.R

class RamadanBannerView {

    companion object {
        @JvmStatic
        fun isRamadanOrEndOfShaban(date: HijriDate): Boolean {
            // Returns true for any day of Ramadan and also for Shaban 29 or 30, so the last days
            // of Shaban already count as Ramadan.
            return (date.getMonth() == HijriMonth.RAMADAN.value) ||
                (date.getMonth() == HijriMonth.SHABAN.value && date.getDay() == 29) ||
                (date.getMonth() == HijriMonth.SHABAN.value && date.getDay() == 30)
        }

        /**
         * Returns true only for Shaban 1 to 28. For example, Shaban 20 gives true and Shaban 29
         * gives false.
         */
        fun isPreRamadanShaban(date: HijriDate): Boolean {
            return !isRamadanOrEndOfShaban(date) && date.getMonth() == HijriMonth.SHABAN.value
        }

        private fun openEvents(context: Context, view: View?) {
            context.startActivity(Intent(context, EventsActivity::class.java))
        }
    }

    fun createRemainingDaysView(context: Context, inflater: LayoutInflater): View {
        val nowMillis = HijriDate.forContext(context).toCalendar().timeInMillis
        // The difference below is rounded, not truncated. A gap of 9.6 days shows as 10, and a
        // start date that has already passed gives a negative count.
        val ramadanStartMillis = HijriDate.forMonthDay(1, HijriMonth.RAMADAN.value).toCalendar().timeInMillis
        // 8.64E7 milliseconds per day
        val days = ((ramadanStartMillis - nowMillis).toDouble() / 8.64E7).roundToInt()

        val binding = RamadanComingAlertBinding.inflate(inflater)
        binding.card.setOnClickListener { openEvents(context, it) }
        binding.daysLabel.text = String.format(
            Locale.getDefault(),
            context.resources.getString(R.string.date_days_placeholder),
            days
        )

        return binding.root
    }
}
