/*
 * Shows today's prayer times on one screen and lets the user switch each main prayer's alert on or
 * off. onCreateView builds a PrayerTimesManager and takes its next main prayer, which picks the
 * background gradient and whether the sun or moon layer is shown; it then fills the time labels
 * and styles each alarm toggle. The on/off state of a toggle is read from PreferenceStore under a
 * key built from the button's tag. A click flips that state through AdhanEditor on a background
 * coroutine, reschedules alarms, then redraws the button on the main thread. Long presses and the
 * adjust sheet open AdhanSettingsController, passing the prayer name in the "prayer" extra.
 */
package net.ixnolio.mcb.views.prayerTimes

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import com.zenvetor.haqibatelmomenathan.common.AdhanTimesScheduler
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.haqibatelmomenathan.editor.controllers.AdhanSettingsController
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager
import com.zenvetor.haqibatelmomenathan.userlocation.UserLocationEditor
import com.zenvetor.hqcore.configuration.PreferenceStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.ixnolio.mcb.R
import net.ixnolio.mcb.views.components.SelectableSheet
import net.ixnolio.mcb.views.components.VibrationHelper

import app.calendar.events.PrayerTimeItem
import app.core.AppUtils
import app.core.FontHelper

class TodayPrayersFragment : Fragment() {

    /**
     * Created in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var timesManager: PrayerTimesManager
    /**
     * Stays Unknown until onCreateView replaces it with the next main prayer, and it is not
     * refreshed while the view is shown.
     */
    var currentPrayer: PrayerName = PrayerName.Unknown
    /**
     * updateAlarmButton finds its buttons through this view, so it must be assigned before any
     * button is styled.
     */
    private lateinit var rootView: View

    /* -------------------------------------------------------------
     * Lifecycle
     * ------------------------------------------------------------- */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        AppUtils.logAnalyticsEvent(
            context,
            "PrayerTimes_Today",
            "PrayerTimes_Today",
            "PrayerTimes_Today"
        )

        // A new manager is built each time the view is created, so the times and the next prayer
        // reflect the moment of creation.
        timesManager = PrayerTimesManager(requireContext())
        currentPrayer = timesManager.nextMainPrayer

        val view = inflater.inflate(
            R.layout.fragment_today_prayers,
            container,
            false
        )
        // Assigned here, ahead of the alarm-button loop below, which reads rootView.
        rootView = view

        /* -------------------- Listeners -------------------- */
        view.findViewById<View>(
            R.id.btn_prayer_times_set_location
        ).setOnClickListener { openLocationEditor() }

        view.findViewById<View>(
            R.id.btn_prayer_times_adjust
        ).setOnClickListener { showPrayerAdjustMenu() }

        /* -------------------- UI background -------------------- */
        val bgLayout = view.findViewById<View>(R.id.bg_layout)
        val moonLayout = view.findViewById<ImageView>(R.id.moon_layout)
        val sunLayout = view.findViewById<FrameLayout>(R.id.sun_layout)

        // Uses the next prayer to choose the gradient: Doher or Aser gives three stops and shows
        // the sun, Fajir gives two stops and shows the sun, and Maghrib or Isha gives two stops
        // and shows the moon. Sunrise, Sunset, Midnight and Unknown fall to null, so the layout's
        // own background stays and neither layer is made visible here.
        val gradientColors = when (currentPrayer) {
            PrayerName.Doher, PrayerName.Aser -> {
                sunLayout.visibility = View.VISIBLE
                intArrayOf(
                    Color.parseColor("#0091fe"),
                    Color.parseColor("#007bfd"),
                    Color.parseColor("#0153ff")
                )
            }
            PrayerName.Fajir -> {
                sunLayout.visibility = View.VISIBLE
                intArrayOf(
                    Color.parseColor("#9d01c7"),
                    Color.parseColor("#fd7310")
                )
            }
            PrayerName.Maghrib, PrayerName.Isha -> {
                moonLayout.visibility = View.VISIBLE
                intArrayOf(
                    Color.parseColor("#080c18"),
                    Color.parseColor("#160052")
                )
            }
            else -> null
        }
        // The background is replaced only when a gradient was chosen.
        gradientColors?.let {
            val background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                it
            ).apply { cornerRadius = 0f }
            bgLayout.background = background
        }

        // Posting delays the animation until the view has been attached and laid out.
        view.post { animateSunAndClouds(view) }

        val scroll = view.findViewById<View>(R.id.scroll_list)
        // The cast requires scroll_list to be a ViewGroup; any other view type throws
        // ClassCastException here.
        applyTypefaceRecursively(scroll as ViewGroup)

        /* -------------------- Times list -------------------- */
        val timesMap = listOf(
            view.findViewById<TextView>(R.id.pray_time_fajir)    to PrayerName.Fajir,
            view.findViewById<TextView>(R.id.pray_time_sunrise)  to PrayerName.Sunrise,
            view.findViewById<TextView>(R.id.pray_time_doher)    to PrayerName.Doher,
            view.findViewById<TextView>(R.id.pray_time_sunset)   to PrayerName.Sunset,
            view.findViewById<TextView>(R.id.pray_time_maghrib)  to PrayerName.Maghrib,
            view.findViewById<TextView>(R.id.pray_time_midnight) to PrayerName.Midnight,
            view.findViewById<TextView>(R.id.pray_time_aser)     to PrayerName.Aser,
            view.findViewById<TextView>(R.id.pray_time_isha)     to PrayerName.Isha
        )
        // findViewById may return null, so a label missing from the layout is skipped rather than
        // failing.
        timesMap.forEach { (textView, prayer) ->
            textView?.text = timesManager.formatPrayerTime(prayer)
        }

        /* -------------------- Alarm buttons init -------------------- */
        val alarmButtons = listOf(
            R.id.fajir_activitor,
            R.id.doher_activitor,
            R.id.maghrib_activitor,
            R.id.aser_activitor,
            R.id.isha_activitor
        )
        // Only these five prayers get toggles. Each button's tag must hold a PrayerName constant
        // name, because updateAlarmButton passes it to valueOf.
        alarmButtons.forEach { updateAlarmButton(it) }

        // The listener returns false, so the long press is not consumed; the Boolean returned by
        // the shortcut is ignored.
        view.findViewById<View>(R.id.prayer_times_raw_fajir)
            .setOnLongClickListener { openFajirSettings(); false }

        view.findViewById<View>(R.id.prayer_times_raw_doher)
            .setOnLongClickListener { openDoherSettings(); false }

        view.findViewById<View>(R.id.prayer_times_raw_maghrib)
            .setOnLongClickListener { openMaghribSettings(); false }

        /* -------------------- Asr / Isha visibility -------------------- */
        val appContext = requireContext().applicationContext
        // The Asr/Isha flag is read off the main thread. The coroutine uses the application
        // context captured above, since requireContext would throw if the fragment detached before
        // the work ran.
        CoroutineScope(Dispatchers.IO).launch {
            val adhanEditor = AdhanEditor(appContext)
            // The cast assumes the stored value is a Boolean.
            val isEnabled = adhanEditor.get(AdhanEditor.getAserIshaEnabledKey()) as Boolean
            withContext(Dispatchers.Main) {
                // The cards are only ever made visible here; when the flag is off they keep
                // whatever visibility the layout gives them.
                if (isEnabled) {
                    view.findViewById<CardView>(R.id.home_prayers_aserview).visibility = View.VISIBLE
                    view.findViewById<CardView>(R.id.home_prayers_ishaview).visibility = View.VISIBLE
                }
            }
        }

        return view
    }

    /* -------------------------------------------------------------
     * UI helpers
     * ------------------------------------------------------------- */
    private fun openLocationEditor() {
        startActivity(
            Intent(context, UserLocationEditor::class.java)
        )
    }

    private fun showPrayerAdjustMenu() {
        // Adds one sheet row per PrayerTimeItem, and each row opens the settings screen for its
        // own prayer.
        val times = PrayerTimeItem.createPrayerTimes()
        val sheet = SelectableSheet(
            getString(R.string.setting_edit_prayer_times),
            requireActivity()
        )
        times.forEach { item ->
            sheet.addItem(
                item.titleRes,
                item.iconRes
            ) { openAdhanSettingsFor(item) }
        }
        sheet.show(parentFragmentManager, sheet.tag)
    }

    private fun openAdhanSettingsFor(item: PrayerTimeItem) {
        val intent = Intent(context, AdhanSettingsController::class.java).apply {
            // The enum constant's name goes under the "prayer" key, the same key the long-press
            // shortcuts use.
            putExtra("prayer", item.prayer.name)
        }
        requireContext().startActivity(intent)
    }

    /**
     * Moves the sun area to a translation of 0 on Y and 140 pixels on X over 1300 ms, and the
     * cloud area to 0 on X over 900 ms.
     */
    private fun animateSunAndClouds(view: View) {
        view.findViewById<View>(R.id.sun_area_layout).animate()
            .translationY(0f)
            .translationX(140f)
            .setDuration(1300)
            .start()
        view.findViewById<View>(R.id.cloude_area_layout).animate()
            .translationX(0f)
            .setDuration(900)
            .start()
    }

    /* -------------------------------------------------------------
     * Alarm helpers
     * ------------------------------------------------------------- */
    private fun updateAlarmButton(buttonId: Int) {
        val button = rootView.findViewById<Button>(buttonId)
        // The listener is attached before the preference check, so the button stays clickable even
        // when PreferenceStore is null and styling is skipped.
        button.setOnClickListener(prayerBtnClicker)

        val prefStore = PreferenceStore.getInstance() ?: return
        val isEnabled = prefStore.getItem(
            AdhanEditor.getAlertStatusKey(
                PrayerName.valueOf(button.tag as String)
            )
        )

        // When disabled, the button gets the notifications-off icon, the surface-variant tint and
        // half alpha. When enabled, it swings, then gets the active icon, the secondary tint and
        // full alpha.
        val drawable = if (!isEnabled) {
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.outline_notifications_off_white_24
            )!!.also {
                ViewCompat.setBackgroundTintList(
                    button,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.appOnSurfaceVariantColor
                        )
                    )
                )
            }
        } else {
            // The swing plays on every call for an enabled button, both on first display and after
            // each toggle.
            YoYo
                .with(Techniques.Swing)
                .duration(600)
                .playOn(button)

            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.round_notifications_active_white_24
            )!!.also {
                ViewCompat.setBackgroundTintList(
                    button,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.appSecondaryColor
                        )
                    )
                )
            }
        }

        button.background = drawable
        // Fades to the target alpha over 200 ms, so repeated toggles animate smoothly.
        button.animate().alpha(if (isEnabled) 1f else .5f)
            .setDuration(200)
            .start()
    }

    /**
     * Reads the current state on the main thread; the coroutine then stores its inverse, so a
     * press on an enabled prayer writes false.
     */
    private val prayerBtnClicker = View.OnClickListener { clickedBtn ->
        val prefStore = PreferenceStore.getInstance() ?: return@OnClickListener
        val prayer = PrayerName.valueOf(clickedBtn.tag as String)
        val isEnabled = prefStore.getItem(
            AdhanEditor.getAlertStatusKey(prayer)
        )

        val appContext = requireContext().applicationContext
        // The alert state is written first and alarms are rescheduled only afterwards. The button
        // is redrawn last, on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val adhanEditor = AdhanEditor(appContext)
            val newStat = !isEnabled
            adhanEditor.setAdhanAlert(prayer, newStat)
            AdhanTimesScheduler.scheduleUpcomingAlarms(appContext)
            withContext(Dispatchers.Main) {
                // Skips the redraw if the fragment detached or its view was destroyed during the
                // background work, because updateAlarmButton needs requireContext and rootView.
                if (isAdded && view != null) updateAlarmButton(clickedBtn.id)
            }
        }
    }

    /* -------------------------------------------------------------
     * Settings shortcuts
     * ------------------------------------------------------------- */
    private fun openFajirSettings(): Boolean {
        // A short vibration confirms the long press before the settings screen opens.
        VibrationHelper.vibrateShort(requireContext())
        val intent = Intent(context, AdhanSettingsController::class.java).apply {
            putExtra("prayer", PrayerName.Fajir.name)
        }
        requireContext().startActivity(intent)
        return false
    }

    private fun openDoherSettings(): Boolean {
        VibrationHelper.vibrateShort(requireContext())
        val intent = Intent(context, AdhanSettingsController::class.java).apply {
            putExtra("prayer", PrayerName.Doher.name)
        }
        requireContext().startActivity(intent)
        return false
    }

    private fun openMaghribSettings(): Boolean {
        VibrationHelper.vibrateShort(requireContext())
        val intent = Intent(context, AdhanSettingsController::class.java).apply {
            putExtra("prayer", PrayerName.Maghrib.name)
        }
        requireContext().startActivity(intent)
        return false
    }

    /* -------------------------------------------------------------
     * Font utilities
     * ------------------------------------------------------------- */
    private fun applyTypefaceRecursively(viewGroup: ViewGroup) {
        val typeface = FontHelper.getRegularTypeface(context)

        // Only direct children are visited. Recursion descends into LinearLayout and CardView
        // only, so text inside other containers, such as a FrameLayout, keeps its font. EditText
        // and Button both extend TextView, so the cast in the first branch always holds.
        for (i in 0 until viewGroup.childCount) {
            when (val child = viewGroup.getChildAt(i)) {
                is TextView,
                is EditText,
                is Button -> (child as TextView).typeface = typeface
                is LinearLayout -> applyTypefaceRecursively(child)
                is CardView -> applyTypefaceRecursively(child)
            }
        }
    }
}
