package com.zenvetor.haqibatelmomenquran.controllers.reader

import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.haqibatelmomenquran.data.models.DisplayMode

/**
 * Stores the image display mode as the font type.
 */
suspend fun IntentLauncherCoroutine(controller: QuranReaderController) {
    // Saved as the enum ordinal, so reordering DisplayMode changes what stored values mean.
    QuranPreferences(controller).set(
        QuranPreferences.readingMode,
        DisplayMode.IMAGE.ordinal
    )
}
