/*
 * Each pick arrives through its own method, so a background choice and a card choice are reported
 * independently.
 */
package app.listeners

import app.backgrounds.Background
import app.shareitems.ShareItem

/** What the share screen's pickers report: the background and the content card chosen. */
interface PickerListener {
    fun onBackgroundPicked(background: Background)
    fun onItemPicked(item: ShareItem)
}
