/*
 * Dialog for the sections reader's text format. It shares ScriptsSectionsViewModel at activity
 * scope, so changes reach the reader, whose adapter collects size.
 */
package com.zenvetor.hqscripts.ui.scripts.utils

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.base.FontType
import com.zenvetor.hqscripts.ui.scripts.sections.ScriptsSectionsViewModel

/** Text format of the sections reader: larger / smaller text or a font, saved to the scripts store. */
class FormatTextDialog : DialogFragment() {
    private val viewModel: ScriptsSectionsViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fonts = FontType.allFonts()
        // Two fixed size entries come first, so font entries start at index 2 and fonts[which - 2]
        // maps back to the right font.
        val labels = arrayOf("A+", "A-") + fonts.map { it.name }
        return AlertDialog.Builder(requireContext())
            .setItems(labels) { _, which ->
                when (which) {
                    // Each tap steps the size by 2, so 16f becomes 18f with A+ or 14f with A-.
                    // Every choice is then saved.
                    0 -> viewModel.setFontSize(viewModel.size.value + 2f)
                    1 -> viewModel.setFontSize(viewModel.size.value - 2f)
                    else -> viewModel.setFontType(fonts[which - 2])
                }
                viewModel.save()
            }
            .create()
    }
}
