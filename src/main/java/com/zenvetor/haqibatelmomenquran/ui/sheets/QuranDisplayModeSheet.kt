/*
 * Lets the user pick one of three Quran display modes from a bottom sheet. It styles the titles
 * and captions, and ties each of the three actions to a DisplayMode value. It reads the stored
 * reading mode on the IO dispatcher and, back on the main thread, shows the check mark of the
 * matching option. A choice is only handed to the callback together with this sheet; the sheet
 * neither saves the choice nor dismisses itself.
 */
package com.zenvetor.haqibatelmomenquran.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.AppFonts
import app.base.FontType
import app.binding.QuranDisplayModeSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.hqcore.common.CoreDataStore
import com.zenvetor.haqibatelmomenquran.data.models.DisplayMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenvetor.haqibatelmomenquran.ui.components.DisplayModeCallback

class QuranDisplayModeSheet(private val callback: DisplayModeCallback) :
    BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; bind throws if it is read while this is null.
     */
    private var binding: QuranDisplayModeSheetBinding? = null

    private inline val bind get() = binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = QuranDisplayModeSheetBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both typefaces are loaded once and shared by the three titles and the three captions.
        val regularTypeFace = QuranUtils.getQuranFont(context!!, TitleFontType.TITLE_REGULER)
        val lightTypeFace = QuranUtils.getQuranFont(context!!, TitleFontType.TITLE_LIGHT)
        with(bind) {

            title.typeface =
                AppFonts.getTypeface(context!!, FontType.TITLE_BOLD)
            quranDisplayModeFullScreenTitle.typeface = regularTypeFace
            quranDisplayModeListPagesTitle.typeface = regularTypeFace
            quranDisplayModeUthmanicTitle.typeface = regularTypeFace
            quranDisplayModeFullScreenCaption.typeface = lightTypeFace
            quranDisplayModeListPagesCaption.typeface = lightTypeFace
            quranDisplayModeUthmanicCaption.typeface = lightTypeFace
            quranDisplayModeActionFullScreen.setOnClickListener(::onFullScreenClicked)
            quranDisplayModeActionListPages.setOnClickListener(::onTextClicked)
            quranDisplayModeActionUthmnic.setOnClickListener(::onImageClicked)
        }

        // The preference read runs off the main thread, and each view change switches back to
        // Main.
        CoroutineScope(Dispatchers.IO).launch {
            val preferenceHelper: CoreDataStore =
                QuranPreferences(context!!)
            // Mark the currently stored display mode as checked
            val mode: Int =
                preferenceHelper.getOnce(QuranPreferences.readingMode)
            // Stored values map to markers: 0 shows the list-pages check, 1 the Uthmanic check, 2
            // the full-screen check; any other value shows none.
            if (mode == 0) {
                withContext(Dispatchers.Main) {
                    bind.quranDisplayModeListPagesChecked.visibility =
                        View.VISIBLE
                }
            } else if (mode == 1) {
                withContext(Dispatchers.Main) {
                    bind.quranDisplayModeUthmanicChecked.visibility =
                        View.VISIBLE
                }
            } else if (mode == 2) {
                withContext(Dispatchers.Main) {
                    bind.quranDisplayModeFullscreenChecked.visibility =
                        View.VISIBLE
                }
            }
        }

    }

    private fun onFullScreenClicked(view: View) {
        // The callback gets the sheet itself along with the chosen mode.
        callback.onDisplayModeSelected(DisplayMode.FullScreen, this)
    }

    private fun onTextClicked(view: View) {
        // The list-pages action reports DisplayMode.TEXT.
        callback.onDisplayModeSelected(DisplayMode.TEXT, this)
    }

    private fun onImageClicked(view: View) {
        // The Uthmanic action reports DisplayMode.IMAGE.
        callback.onDisplayModeSelected(DisplayMode.IMAGE, this)
    }
}
