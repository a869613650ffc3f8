/*
 * Shows a short toast naming the juz in Arabic ordinal form.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader

import android.widget.Toast
import app.resources2.StringIds
import com.zenvetor.haqibatelmomenquran.common.QuranUtils

/**
 * Display juz title toast message.
 */
fun ShowJuzTitleToastCoroutine(controller: QuranReaderController) {
    // The placeholder string is filled with the Arabic ordinal of controller.lastPlayedIndex.
    Toast.makeText(
        controller,
        String.format(
            controller.resources.getString(StringIds.quran_juz_title_placeholder),
            QuranUtils.getArabicOrdinal(controller.lastPlayedIndex, controller)
        ),
        Toast.LENGTH_SHORT
    ).show()
}
