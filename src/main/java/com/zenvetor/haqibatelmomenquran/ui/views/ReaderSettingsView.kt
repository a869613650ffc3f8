/*
 * Binds a reader settings panel to QuranPreferences for four settings: translation, spelling, font
 * type and font size. Each control saves its new value on a background coroutine. A matching
 * collector watches that preference's flow and writes the stored value back to the view on the
 * main thread, so the controls show what is saved. initialize wires everything and starts the
 * collectors, and it should run once, since a second call would add the font cards again. All
 * collectors share collectorJob, which is cancelled when the root view leaves its window.
 */
package com.zenvetor.haqibatelmomenquran.ui.views

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.cardview.widget.CardView
import app.binding.QuranSettingsBinding
import app.binding.TypefontItemBinding
import com.zenvetor.haqibatelmomenquran.common.QuranFont
import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.controllers.downloads.QuranDownloadsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReaderSettingsView(private val binding : QuranSettingsBinding) {

    val context = binding.root.context

    val preferences = QuranPreferences(context)
    private val titleLight = QuranUtils.getQuranFont(context, TitleFontType.TITLE_LIGHT)
    private val titleRegular = QuranUtils.getQuranFont(context, TitleFontType.TITLE_REGULER)
    /**
     * Parent job for the four preference collectors only; writes use their own scopes. Once
     * cancelled on detach, any collector launched under it later will not run.
     */
    private val collectorJob = SupervisorJob()

    fun initialize() {

        binding.settingsTitle.typeface = titleRegular
        binding.settingsDone.typeface = titleRegular

        binding.manageFilesTitle.typeface = titleRegular
        // Hides the panel, then opens QuranDownloadsController as a new activity from the view's
        // context.
        binding.manageFilesButton.setOnClickListener {
            hide()
            context.startActivity(Intent(this.context, QuranDownloadsController::class.java))
        }

        binding.settingsDone.setOnClickListener {
            hide()
        }

        // Only detachment matters here: it stops every collector so none keeps touching these
        // views.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                collectorJob.cancel()
            }
        })

        // Each call sets up one section and starts its collector, which pushes the currently
        // stored value into the controls.
        showTranslationSettings()
        showSpellingSettings()
        showFontTypeSettings()
        showFontSizeSettings()
    }

    fun hide() {
        binding.root.visibility = View.GONE
    }

    fun isShowing() = binding.root.visibility == View.VISIBLE

    /**
     * Alpha is reset to 0 on every call, so each show replays the 300 ms fade-in.
     */
    fun show() {
        binding.root.visibility = View.VISIBLE
        binding.root.alpha = 0f
        binding.root.animate()
            .alpha(1f)
            .setDuration(300)
            .start()
    }

    fun showFontSizeSettings() {

        binding.fontSizeSettings.title.typeface = titleRegular

        binding.fontSizeSettings.fontSizePreview.typeface = QuranUtils.getQuranFont(context, TitleFontType.UTHMANIC)

        binding.fontSizeSettings.fontSizeSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags resize the preview; the progress set by FontSizeCollector leaves
                // it alone. The value is used directly as sp, so progress 30 gives 30sp text.
                if (fromUser) binding.fontSizeSettings.fontSizePreview.textSize = progress.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Saves once when the drag ends rather than on every step, in a scope not tied to
                // collectorJob.
                CoroutineScope(Dispatchers.Default).launch {
                    // Falls back to the default size when no seek bar is given
                    preferences.set(QuranPreferences.fontSize, seekBar?.progress ?: 26)
                }
            }
        })

        CoroutineScope(Dispatchers.Default + collectorJob).launch {
            preferences.getFlow(QuranPreferences.fontSize).collect(FontSizeCollector())
        }

    }

    fun showFontTypeSettings() {

        binding.fontTypeSettings.title.typeface = titleRegular

        binding.fontTypeSettings.fontTypePreview.typeface = QuranUtils.getQuranFont(context, TitleFontType.UTHMANIC)

        // One card per font, added in getAllFonts order; the checkmark logic assumes that order
        // matches fontType ordinals.
        QuranFont.getAllFonts().forEach { font ->
            val fontItemBinding = TypefontItemBinding.inflate(LayoutInflater.from(context))
            fontItemBinding.fontName.text = context.resources.getString(font.fontResId)
            fontItemBinding.fontName.typeface = titleRegular
            // Tapping a card only stores the ordinal; the checkmark and preview change once the
            // flow emits it back.
            fontItemBinding.card.setOnClickListener {
                CoroutineScope(Dispatchers.Default).launch {
                    preferences.set(QuranPreferences.fontType, font.fontType.ordinal)
                }
            }
            binding.fontTypeSettings.fontsList.addView(fontItemBinding.root)
        }

        CoroutineScope(Dispatchers.Default + collectorJob).launch {
            preferences.getFlow(QuranPreferences.fontType).collect(FontTypeCollector())
        }


    }

    fun showSpellingSettings() {

        binding.spellingSettings.title.typeface = titleRegular

        // Setting isChecked from SpellingCollector also fires this listener when the state
        // changes, which saves the same value again.
        binding.spellingSettings.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            CoroutineScope(Dispatchers.Default).launch {
                preferences.set(QuranPreferences.spelling, isChecked)
            }
        }

        CoroutineScope(Dispatchers.Default + collectorJob).launch {
            preferences.getFlow(QuranPreferences.spelling).collect(SpellingCollector())
        }

    }

    fun showTranslationSettings() {

        binding.translationsSettings.title.typeface = titleRegular

        binding.translationsSettings.toggle.setOnCheckedChangeListener { _, t ->
            CoroutineScope(Dispatchers.Default).launch {
                preferences.set(QuranPreferences.translation, t)
            }
        }

        CoroutineScope(Dispatchers.Default + collectorJob).launch {
            preferences.getFlow(QuranPreferences.translation).collect(TranslationCollector())
        }
    }

    /**
     * Mirrors the stored translation flag onto its toggle, switching to the main thread because
     * collection runs on Dispatchers.Default.
     */
    private inner class TranslationCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            withContext(Dispatchers.Main) {
                binding.translationsSettings.toggle.isChecked = value
            }
        }
    }

    private inner class SpellingCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            withContext(Dispatchers.Main) {
                binding.spellingSettings.toggle.isChecked = value
            }
        }
    }

    private inner class FontTypeCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            withContext(Dispatchers.Main) {
                // Preview shows the font for the stored ordinal even before any card exists to
                // mark.
                binding.fontTypeSettings.fontTypePreview.typeface = QuranFont.loadTypefaceByOrdinal(context, value)
                // Only the card at the selected font's position shows its checkmark
                for (index in 0 until binding.fontTypeSettings.fontsList.childCount) {
                    // Every child of fontsList is taken as a CardView, so only TypefontItemBinding
                    // roots may be added to it.
                    val cardView = binding.fontTypeSettings.fontsList.getChildAt(index) as CardView
                    val checkImage = cardView.findViewWithTag<ImageView>("checkmark")
                    // A child index is compared with the stored ordinal; for example, a value of 2
                    // marks the third card and hides the rest.
                    if (index == value)
                        checkImage.visibility = View.VISIBLE
                    else
                        checkImage.visibility = View.GONE

                }
            }
        }
    }

    private inner class FontSizeCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            withContext(Dispatchers.Main) {
                // SeekBar clamps the stored size into its own range, so an out-of-range value
                // shows as the nearest end.
                binding.fontSizeSettings.fontSizeSeekBar.progress = value
            }
        }
    }

}
