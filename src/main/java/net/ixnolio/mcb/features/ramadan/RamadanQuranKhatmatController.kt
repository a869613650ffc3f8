/*
 * Shows a 30-row checklist of Quran juz for a Ramadan reading plan and keeps completion in the
 * default SharedPreferences. Each juz has its own boolean key ending in its number, and a shared
 * counter key holds how many juz are done. onCreate reads these keys to set the remaining-count
 * label, the overall progress bar and each row's badge. Tapping a row logs an analytics event,
 * marks that juz done, refreshes the label, bar and row, and then opens the reader at that juz.
 */
package net.ixnolio.mcb.features.ramadan

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.preference.PreferenceManager

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.base.BaseActivity
import app.core.AppUtils
import app.core.FontHelper
import com.zenvetor.haqibatelmomenquran.common.QuranApi

import net.ixnolio.mcb.R

class RamadanQuranKhatmatController : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ramadan_quran_khatmat_controller)
        enableHomeAsUp()

        setStyledTitle("ختمة شهر رمضان المبارك")

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)

        val progressTextLabel = findViewById<TextView>(R.id.ramadan_quran_khatmat_progress_label)
        val itemsList = findViewById<LinearLayout>(R.id.ramadan_quran_khatmat_list)
        val overallKhatmahProgress = findViewById<ProgressBar>(R.id.khatmah_progress)

        // The remaining count is 30 minus the stored total. With nothing saved it reads 30, and
        // after 4 finished juz it reads 26.
        val remainingText = String.format(
            Locale.getDefault(),
            "متبقي %d جزء",
            30 - sharedPrefs.getInt("ramadan_2023_quran_khatmat_total_progress", 0)
        )
        progressTextLabel.text = remainingText

        overallKhatmahProgress.progress =
            sharedPrefs.getInt("ramadan_2023_quran_khatmat_total_progress", 0)

        // Each card's tag holds its 1-based juz number, set in the loop below. The cast to Int and
        // the pos - 1 child index both depend on rows being added in order from 1 to 30.
        val onClick = View.OnClickListener { v ->
            val pos = v.tag as Int

            AppUtils.logAnalyticsEvent(
                this,
                "Ramadan_khamtmat_subscribe",
                "Ramadan_khamtmat_subscribe",
                "Juz $pos"
            )

            val prefProgressKey = "ramadan_2023_quran_khatmat_progress_$pos"

            val editor = sharedPrefs.edit()
            // The counter goes up only on the first tap of a juz. Tapping a finished juz again
            // still opens the reader but leaves the total unchanged.
            if (!sharedPrefs.getBoolean(prefProgressKey, false)) {
                editor.putInt(
                    "ramadan_2023_quran_khatmat_total_progress",
                    sharedPrefs.getInt("ramadan_2023_quran_khatmat_total_progress", 0) + 1
                )
            }

            editor.putBoolean(prefProgressKey, true)
            editor.apply()

            // Reading the total right after apply() sees the new value, because apply updates the
            // in-memory preferences at once and writes to disk later.
            val totalProgress = sharedPrefs.getInt("ramadan_2023_quran_khatmat_total_progress", 0)
            progressTextLabel.text = String.format(Locale.getDefault(), "متبقي %d جزء", 30 - totalProgress)
            overallKhatmahProgress.progress = totalProgress
            // Swaps this row's progress indicator for the done icon, the same way the loop below
            // draws rows that are already finished.
            val juzItem = itemsList.getChildAt(pos - 1)
            juzItem.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            juzItem.findViewById<CardView>(R.id.status_badge)
                .findViewWithTag<ImageView>("icon").visibility = View.VISIBLE

            // Build the reader intent off the main thread, then open it on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val intent = QuranApi.intentForJuz(this@RamadanQuranKhatmatController, pos)
                withContext(Dispatchers.Main) {
                    startActivity(intent)
                }
            }
        }

        var juzIndex = 0
        // juzIndex is incremented first, so the body runs with 1 through 30, matching the 1-based
        // tags and preference keys.
        while (juzIndex < 30) {
            juzIndex++
            val view = layoutInflater.inflate(R.layout.ramadan_quran_khatmat_item, null)
            itemsList.addView(view)

            val juzCard = view.findViewById<CardView>(R.id.card)
            juzCard.tag = juzIndex
            juzCard.setOnClickListener(onClick)

            val juzTitle = view.findViewById<TextView>(R.id.title)
            juzTitle.typeface = FontHelper.getMediumTypeface(this)
            juzTitle.text = String.format(
                "الجزء %s",
                AppUtils.getArabicOrdinal(juzIndex, this)
            )

            val statusCard = view.findViewById<CardView>(R.id.status_badge)
            val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
            val statusIcon = statusCard.findViewWithTag<ImageView>("icon")

            // Finished juz show the status icon, and unfinished ones show the progress bar
            // instead.
            if (sharedPrefs.getBoolean("ramadan_2023_quran_khatmat_progress_$juzIndex", false)) {
                statusIcon.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.VISIBLE
            }
        }
    }
}
