/*
 * Shows today's prayer times in a bottom sheet and adds three reminder buttons whose tags name a
 * PrayerName. onCreateView inflates rootView, and every other method then reads views from it
 * through !!, so they need that step to have run first. Tapping a reminder flips the stored alert
 * flag for that prayer through AdhanEditor on the IO dispatcher and reschedules the alarms. Back
 * on the main thread, the button is redrawn from the stored value. Opening the sheet also logs an
 * analytics event.
 */
package net.ixnolio.mcb.views.components

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.core.AppUtils
import app.core.FontHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvetor.haqibatelmomenathan.common.AdhanTimesScheduler
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager
import com.zenvetor.hqcore.configuration.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ixnolio.mcb.R
import animation.AnimateHelper
import animation.AnimationType

class TodayPrayerTimesSheet : BottomSheetDialogFragment() {

    private var rootView: View? = null
    private var typeface: Typeface? = null
    /**
     * A single listener instance is shared by all reminder buttons, and it finds the prayer from
     * the tapped view's tag.
     */
    private val prayerBtnClicker = PrayerButtonClickListener()

    private inner class PrayerButtonClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // With no PreferenceStore instance, the tap is ignored.
            val preference = PreferenceStore.getInstance() ?: return

            // The tag must exactly match a PrayerName constant name, or valueOf throws
            // IllegalArgumentException.
            val currentPrayer = PrayerName.valueOf(view.tag as String)
            val preferenceKey = AdhanEditor.getAlertStatusKey(currentPrayer)
            // The new value is the negation of this read; for example, a stored true for Fajir is
            // written back as false.
            val currentState = preference.getItem<Boolean>(preferenceKey)

            // Toggle the alert off the main thread, then refresh the button on the main thread
            val appContext = requireContext().applicationContext
            // This scope is not tied to the fragment, so the write and the rescheduling finish
            // even after the sheet closes.
            CoroutineScope(Dispatchers.IO).launch {
                // The application context stays valid even if the sheet is detached meanwhile.
                val adhanEditor = AdhanEditor(appContext)
                adhanEditor.setAdhanAlert(currentPrayer, !currentState)
                // The alarms are rescheduled only after setAdhanAlert returns in the same
                // coroutine, so scheduling comes after the new flag is written.
                AdhanTimesScheduler.scheduleUpcomingAlarms(appContext)
                withContext(Dispatchers.Main) {
                    // The sheet may have been dismissed while the IO work ran; touching views or
                    // requireContext then would fail.
                    if (!isAdded) return@withContext
                    // The button is redrawn by re-reading the stored flag instead of using the
                    // toggled value.
                    updateReminderButton(view.id)
                }
            }
        }
    }

    /**
     * Fills eight time labels, but only three reminder buttons are wired; the other prayers have
     * no toggle here.
     */
    private fun bindPrayerTimes() {
        val midnightText = rootView!!.findViewById<TextView>(R.id.pray_time_midnight)
        val prayerTimesManager = PrayerTimesManager(requireContext())

        val fajirText = rootView!!.findViewById<TextView>(R.id.pray_time_fajir)
        val sunriseText = rootView!!.findViewById<TextView>(R.id.pray_time_sunrise)
        val dohrText = rootView!!.findViewById<TextView>(R.id.pray_time_doher)
        val sunsetText = rootView!!.findViewById<TextView>(R.id.pray_time_sunset)
        val maghribText = rootView!!.findViewById<TextView>(R.id.pray_time_maghrib)
        val asrText = rootView!!.findViewById<TextView>(R.id.pray_time_aser)
        val ishaText = rootView!!.findViewById<TextView>(R.id.pray_time_isha)

        fajirText.text = prayerTimesManager.formatPrayerTime(PrayerName.Fajir)
        sunriseText.text = prayerTimesManager.formatPrayerTime(PrayerName.Sunrise)
        sunsetText.text = prayerTimesManager.formatPrayerTime(PrayerName.Sunset)
        dohrText.text = prayerTimesManager.formatPrayerTime(PrayerName.Doher)
        maghribText.text = prayerTimesManager.formatPrayerTime(PrayerName.Maghrib)
        ishaText.text = prayerTimesManager.formatPrayerTime(PrayerName.Isha)
        asrText.text = prayerTimesManager.formatPrayerTime(PrayerName.Aser)
        midnightText.text = prayerTimesManager.formatPrayerTime(PrayerName.Midnight)

        updateReminderButton(R.id.fajir_activitor)
        updateReminderButton(R.id.doher_activitor)
        updateReminderButton(R.id.maghrib_activitor)
    }

    /**
     * Each call also attaches the shared click listener, so the first calls from bindPrayerTimes
     * are what make the buttons respond to taps.
     */
    private fun updateReminderButton(id: Int) {
        val button = rootView!!.findViewById<Button>(id)
        button.setOnClickListener(prayerBtnClicker)

        // The listener is attached before this check, so the buttons stay tappable even when no
        // store exists; their look is then left unchanged.
        val preference = PreferenceStore.getInstance() ?: return
        val preferenceKey =
            AdhanEditor.getAlertStatusKey(PrayerName.valueOf(button.tag as String))
        val currentState: Boolean = preference.getItem(preferenceKey)


        // Off uses the off icon, the variant tint and a fade to half alpha over 200 ms; on adds a
        // 600 ms swing, the active icon, the secondary tint and full alpha.
        if (!currentState) {
            val offIcon = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.outline_notifications_off_white_24
            )!!
            ViewCompat.setBackgroundTintList(
                button,
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.appOnSurfaceVariantColor)
                )
            )
            button.background = offIcon
            button.animate().alpha(0.5F).setDuration(200).start()
        } else {
            AnimateHelper.start(AnimationType.Swing).duration(600)
                .playOn(button)
            val onIcon = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.round_notifications_active_white_24
            )!!
            ViewCompat.setBackgroundTintList(
                button,
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.appSecondaryColor)
                )
            )
            button.background = onIcon
            button.animate().alpha(1F).setDuration(200).start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.index_prayers_fullscreen, container)
        typeface = FontHelper.getMediumTypeface(context)

        bindPrayerTimes()

        // Runs every time the view is created and passes the same string for all three event
        // arguments.
        AppUtils.logAnalyticsEvent(
            context,
            "PrayerTimes_Home_Sheet",
            "PrayerTimes_Home_Sheet",
            "PrayerTimes_Home_Sheet"
        )

        return rootView
    }
}
