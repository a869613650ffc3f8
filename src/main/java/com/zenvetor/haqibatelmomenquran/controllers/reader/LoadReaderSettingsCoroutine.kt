/*
 * Applies stored reader settings to the controller. It skips all work when ReaderSettings already
 * matches the preferences and the launch intent was handled. Otherwise it maps the stored reading
 * mode, reloads the settings and logs them, then on the UI thread sets bar visibility before
 * handling the intent ayah.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader

import android.view.View
import androidx.datastore.preferences.core.Preferences
import com.zenvetor.haqibatelmomenquran.common.QuranAnalytics
import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.haqibatelmomenquran.common.ReaderSettings
import com.zenvetor.haqibatelmomenquran.common.ReadingPosition
import com.zenvetor.haqibatelmomenquran.data.models.DisplayMode

/**
 * Applies the reader settings from preferences.
 */
fun LoadReaderSettingsCoroutine(controller: QuranReaderController, preferences: Preferences) {
    val readerSettings = ReaderSettings.getInstance()
    val dataStoreKey = readerSettings.matchesPreferences(preferences)
    if (dataStoreKey && controller.intentHandled) {
        // No change in settings
        return
    }

    (preferences[QuranPreferences.readingMode.key] as Int?)?.let {
        // A stored value of 0 gives TEXT and 1 gives IMAGE, while any other value, e.g. 2, gives
        // FullScreen with the reading position locked. A missing key leaves readingMode unchanged.
        val themeMode = when (it) {
            0 -> {
                ReadingPosition.getInstance().locked = false
                DisplayMode.TEXT
            }
            1 -> {
                ReadingPosition.getInstance().locked = false
                DisplayMode.IMAGE
            }
            else -> {
                ReadingPosition.getInstance().locked = true
                DisplayMode.FullScreen
            }
        }
        controller.readingMode = themeMode
    }

    readerSettings.loadFromPreferences(preferences)

    QuranAnalytics.logReaderPreferences(controller)

    controller.runOnUiThread {

        // Only an explicit true hides the bars and layouts, while false or a missing key shows the
        // system bars.
        if (preferences[QuranPreferences.showcaseShown.key] as Boolean? == true) {
            controller.hideSystemBars()
            controller.binding.appBarLayout.visibility = View.GONE
            controller.binding.readerBottomLayout.visibility = View.GONE
        } else {
            controller.showSystemBars()
        }
        controller.handleIntentAyah()
    }
}
