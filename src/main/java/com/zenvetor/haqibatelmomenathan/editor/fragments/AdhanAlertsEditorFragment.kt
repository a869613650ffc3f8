/*
 * The whole screen is built in code as a vertical list inside a ScrollView, with no layout file.
 * Each control is initialised from PreferenceStore when the view is created, and its listener
 * writes back: style and audio mode update the store synchronously before launching the editor
 * write, while the alert switch relies on the editor call alone and reschedules the upcoming
 * alarms after it in the same coroutine. The preview player is created on the first reciter tap
 * and stopped on pause, on alarm stop and before a test alarm.
 */
package com.zenvetor.haqibatelmomenathan.editor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenvetor.haqibatelmomenathan.common.AdhanPlayer
import com.zenvetor.haqibatelmomenathan.common.AdhanReciterItem
import com.zenvetor.haqibatelmomenathan.common.AdhanTimesScheduler
import com.zenvetor.haqibatelmomenathan.common.AlarmStopListener
import com.zenvetor.haqibatelmomenathan.common.NotificationType
import com.zenvetor.haqibatelmomenathan.common.PlaybackMode
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.hqcore.configuration.PreferenceStore
import kotlinx.coroutines.launch

/**
 * Per-prayer adhan editor: alert on/off, reciter (a tap previews it), alarm style, progressive
 * volume and a test alarm five seconds ahead. Each change is written to the editor's DataStore and
 * to the in-memory PreferenceStore, which the scheduler, receiver and player read.
 */
class AdhanAlertsEditorFragment : Fragment(), AlarmStopListener {

    /**
     * Set once in onCreate from the arguments and read by every listener to pick the per-prayer
     * preference keys.
     */
    private lateinit var prayer: PrayerName
    /**
     * Stays null until the first reciter tap, so the stop calls before then do nothing.
     */
    private var player: AdhanPlayer? = null

    /**
     * requireArguments throws when the fragment was created without arguments; newInstance always
     * sets them. A missing key falls back to Fajir, while an unknown name makes valueOf throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "prayer" carries the PrayerName constant's name, as AdhanSettingsFragment and
        // AdhanSettingsController pass it.
        prayer = PrayerName.valueOf(requireArguments().getString("prayer", PrayerName.Fajir.name))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The !! makes view creation fail if the store has not been created yet.
        val store = PreferenceStore.getInstance()!!
        val editor = AdhanEditor(context)
        // 16 dp in pixels; at density 2.0 this is 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }

        val alertSwitch = SwitchCompat(context).apply {
            text = "تفعيل الأذان"
            isChecked = store.getItem(AdhanEditor.getAlertStatusKey(prayer))
            // The listener is attached after isChecked is set, so the initial state causes no
            // write or rescheduling.
            setOnCheckedChangeListener { _, checked ->
                lifecycleScope.launch {
                    editor.setAdhanAlert(prayer, checked)
                    AdhanTimesScheduler.scheduleUpcomingAlarms(context)
                }
            }
        }
        root.addView(alertSwitch)

        root.addView(sectionTitle("صوت الأذان"))
        val reciters = RadioGroup(context)
        val currentId = store.getItem(AdhanEditor.getReciterIdKey(prayer))
        AdhanReciterItem.getBuiltInItems(context).forEach { item ->
            reciters.addView(RadioButton(context).apply {
                // RadioGroup tracks its checked button by id, so each button needs a unique one
                // for single selection to work.
                id = View.generateViewId()
                text = item.name
                // Only the item whose id equals the stored one starts checked; if none matches, no
                // reciter is checked.
                isChecked = item.id == currentId
                // A click listener, not a checked-change one, so only user taps save and preview,
                // and tapping the already-checked reciter plays the preview again.
                setOnClickListener { onReciterSelected(editor, item) }
            })
        }
        root.addView(reciters)

        root.addView(sectionTitle("طريقة التنبيه"))
        val styles = RadioGroup(context)
        val currentStyle = store.getItem(AdhanEditor.getAlarmStyleKey(prayer))
        // The stored value is the enum's name; the label is only what the button shows.
        listOf(NotificationType.Notification to "إشعار", NotificationType.FullScreen to "ملء الشاشة").forEach { (style, label) ->
            styles.addView(RadioButton(context).apply {
                id = View.generateViewId()
                text = label
                isChecked = style.name == currentStyle
                setOnClickListener {
                    // The in-memory store is updated first, so readers see the new style before
                    // the DataStore write finishes.
                    store.setItem(AdhanEditor.getAlarmStyleKey(prayer), style.name)
                    lifecycleScope.launch { editor.setAdhanAlarmStyle(prayer, style) }
                }
            })
        }
        root.addView(styles)

        val progressiveSwitch = SwitchCompat(context).apply {
            text = "رفع الصوت تدريجياً"
            // Any stored value other than Progressive's name, including none, shows the switch
            // off.
            isChecked = store.getItem(AdhanEditor.getAudioModeKey(prayer)) == PlaybackMode.Progressive.name
            setOnCheckedChangeListener { _, checked ->
                val mode = if (checked) PlaybackMode.Progressive else PlaybackMode.Normal
                store.setItem(AdhanEditor.getAudioModeKey(prayer), mode.name)
                lifecycleScope.launch { editor.setAdhanAudioMode(prayer, mode) }
            }
        }
        root.addView(progressiveSwitch)

        root.addView(Button(context).apply {
            text = "تجربة التنبيه"
            setOnClickListener {
                // Stops a running preview so it does not overlap the test alarm.
                player?.stop(context)
                AdhanTimesScheduler().scheduleAdhanAlarm(context, prayer)
                Toast.makeText(context, "سيعمل التنبيه بعد ٥ ثوان", Toast.LENGTH_SHORT).show()
            }
        })

        return ScrollView(context).apply { addView(root) }
    }

    private fun sectionTitle(title: String): TextView {
        return TextView(requireContext()).apply {
            text = title
            // 12 dp of top spacing, converted to pixels the same way as the root padding.
            val top = (12 * resources.displayMetrics.density).toInt()
            setPadding(0, top, 0, 0)
        }
    }

    /**
     * Saves the reciter (id and type together) and plays it as a preview; the Silent item saves
     * without a preview.
     */
    private fun onReciterSelected(editor: AdhanEditor, item: AdhanReciterItem) {
        // Unlike onCreateView, a missing store is tolerated here: both keys are then skipped, but
        // the editor write and the preview still run.
        val store = PreferenceStore.getInstance()
        store?.setItem(AdhanEditor.getReciterIdKey(prayer), item.id)
        store?.setItem(AdhanEditor.getReciterTypeKey(prayer), item.resourceType.name)
        lifecycleScope.launch { editor.setAdhanReciterId(prayer, item) }
        // The fragment is passed to the player, which is kept and reused for every later preview.
        if (player == null) player = AdhanPlayer(this)
        // The Silent item is recognised by this literal id.
        if (item.id == "Silent") {
            player?.stop(requireContext())
        } else {
            player?.playItem(requireContext(), item)
        }
    }

    override fun onAthanStopped() {
        // context is nullable here and is passed on as it is, which may be null once the fragment
        // is detached.
        player?.stop(context)
    }

    override fun onPause() {
        super.onPause()
        // Stops the preview whenever the screen leaves the foreground.
        player?.stop(context)
    }

    companion object {
        @JvmStatic
        fun newInstance(prayer: PrayerName): AdhanAlertsEditorFragment {
            return AdhanAlertsEditorFragment().apply {
                arguments = Bundle().apply { putString("prayer", prayer.name) }
            }
        }
    }
}
