/*
 * The sheet passes itself along with the choice, so the receiver can close it once it has applied
 * the mode.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

import com.zenvetor.haqibatelmomenquran.data.models.DisplayMode
import com.zenvetor.haqibatelmomenquran.ui.sheets.QuranDisplayModeSheet

/** Receives the display mode picked in the sheet; the sheet does not dismiss itself. */
interface DisplayModeCallback {
    fun onDisplayModeSelected(selected: DisplayMode, menu: QuranDisplayModeSheet)
}
