/*
 * Shows one ayah's translation in a bottom sheet, with actions to copy or share it. When the
 * sheet's view is ready, a coroutine on the IO dispatcher loads the translation from the database
 * if the passed-in selection has none, in the device language. It stores the result back into the
 * mutable selection field. It then fills the title and text on the main thread. The copy and share
 * handlers read that same field, so what they act on depends on whether loading has already
 * finished.
 */
package com.zenvetor.haqibatelmomenquran.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.AyahTranslationSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.data.QuranDatabase
import quran.model.Translation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation
import net.ixnolio.mcb.R
import java.util.Locale

internal class AyahTranslationSheet(var selection: AyahWithTranslation?) : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: AyahTranslationSheetDialogBinding? = null

    /**
     * Throws if used while binding is null, so it is only safe inside the view's lifetime.
     */
    private inline val bind get() = binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AyahTranslationSheetDialogBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, and the loading coroutine checks for this before it touches
        // the views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind.title.typeface = QuranUtils.getQuranFont(context!!, TitleFontType.TITLE_REGULER)
        bind.text.typeface = QuranUtils.getQuranFont(context!!, TitleFontType.TITLE_REGULER)

        // With no selection, nothing is loaded and the title and text stay as inflated, but the
        // buttons still dismiss the sheet.
        if (selection != null) {
            CoroutineScope(Dispatchers.IO).launch {
                // Load the translation from the database when it was not passed in
                if (selection!!.translation == null) {
                    val db: QuranDatabase = QuranDatabase.getDatabase(context)!!
                    val translation: Translation? = db.translationDao().getTranslation(
                        selection!!.ayah.id,
                        QuranUtils.getDeviceLanguage()
                    )
                    // Replaces the field with a copy so that later copy and share calls see the
                    // loaded translation; the result is still null when the database has no row
                    // for that language.
                    selection = selection!!.copy(translation = translation)
                }
                withContext(Dispatchers.Main) {
                    // If the view was destroyed while loading, the UI update is skipped rather
                    // than failing on a null binding.
                    val bind = binding ?: return@withContext
                    bind.title.text = String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.quran_juz_info_placeholder),
                        selection!!.surah.name,
                        selection!!.ayah.index
                    )
                    // A null translation leaves the text view empty.
                    bind.text.text = selection!!.translation?.translation
                }
            }
        }

        with(bind) {
            actionCopy.setOnClickListener(::onCopyClicked)
            actionShare.setOnClickListener(::onShareClicked)
        }
    }

    private fun onCopyClicked(view: View) {
        // The sheet is dismissed before copying, so it closes even when selection is null.
        dismiss()
        selection?.let {
            QuranUtils.copyAyahWithTranslation(
                it,
                context!!
            )
        }
    }

    private fun onShareClicked(view: View) {
        dismiss()
        selection?.let {

            val translation = it.translation
            // Sharing needs a translation; if it is pressed before loading stores one, or none
            // exists, nothing is shared.
            if (translation != null)
            {
                val intent = QuranUtils.createShareIntent(it.surah.name + " / " + it.ayah.index,
                    translation.translation!!, context!!)
                context?.startActivity(intent)
            }

        }
    }
}
