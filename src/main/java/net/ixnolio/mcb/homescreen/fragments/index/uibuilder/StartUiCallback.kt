/*
 * StartUiBuilder calls onUiReady only while it has not been destroyed.
 */
package net.ixnolio.mcb.homescreen.fragments.index.uibuilder

/**
 * Told by StartUiBuilder once the dashboard cards have been built (or could not be loaded), so
 * the screen can size its bottom sheet.
 */
interface StartUiCallback {
    fun onUiReady()
}
