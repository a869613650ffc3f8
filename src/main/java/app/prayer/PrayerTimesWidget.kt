/*
 * Builds a settings view that lists prayer times, one row per prayer with its formatted time and
 * its localized title. getPrayerTimes picks the rows from the style. createView formats each row
 * through a single PrayerTimesManager and appends the rows to the container in list order. The
 * companion create method only calls the constructor.
 */
package app.prayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import app.res.StringIds
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsCustomView
import app.databinding.PrayerTimeRowBinding
import app.databinding.PrayerTimesBinding

class PrayerTimesWidget(
    private val style: PrayerTimesStyle,
    context: Context
) : InAppSettingsCustomView(context) {

    /**
     * Pairs a prayer with its title string resource. Equality and hash code use both fields.
     */
    class PrayerTimeItem(
        val time: PrayerName,
        @StringRes val title: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrayerTimeItem) return false
            return this.time == other.time && this.title == other.title
        }

        /**
         * For example, a time hash of 2 and a title of 5 give 2 * 31 + 5 = 67.
         */
        override fun hashCode(): Int = time.hashCode() * 31 + title

        override fun toString(): String = "PrayerTimesInlineWidgetItems(time=$time, title=$title)"
    }

    override fun createView(): View {
        val binding = PrayerTimesBinding.inflate(LayoutInflater.from(context), null, false).apply {
            // Created once for each createView call and shared by all rows.
            val timesFormatter = PrayerTimesManager(context)
            getPrayerTimes().forEach {
                // Each row is inflated unattached, then added to the container, which keeps the
                // order of getPrayerTimes.
                PrayerTimeRowBinding.inflate(LayoutInflater.from(context), null, false).apply {
                    timeText.text = timesFormatter.formatPrayerTime(it.time)
                    titleText.text = context.resources.getString(it.title)
                }.also { binding ->
                    container.addView(binding.root)
                }
            }
        }
        return binding.root
    }

    /**
     * Full gives five rows: Fajir, Doher, Aser, Maghrib, Isha. Short leaves out Aser and Isha,
     * which gives Fajir, Doher, Maghrib.
     */
    fun getPrayerTimes(): List<PrayerTimeItem> {
        val items = mutableListOf<PrayerTimeItem>()
        items.add(PrayerTimeItem(PrayerName.Fajir, StringIds.pray_time_fajir))
        items.add(PrayerTimeItem(PrayerName.Doher, StringIds.pray_time_doher))
        if (style == PrayerTimesStyle.Full) {
            items.add(PrayerTimeItem(PrayerName.Aser, StringIds.pray_time_aser))
        }
        items.add(PrayerTimeItem(PrayerName.Maghrib, StringIds.pray_time_magrib))
        if (style == PrayerTimesStyle.Full) {
            items.add(PrayerTimeItem(PrayerName.Isha, StringIds.pray_time_isha))
        }
        return items
    }

    enum class PrayerTimesStyle {
        Full,
        Short
    }

    companion object PrayerTimesWidgetFactory {
        fun create(style: PrayerTimesStyle, context: Context) = PrayerTimesWidget(style, context)
    }
}
