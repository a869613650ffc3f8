package com.zenvetor.haqibatelmomenquran.controllers.reader.pages

import androidx.fragment.app.Fragment
import quran.model.Ayah

/**
 * One page of the reader pager (text list or page image). The reader talks to the page on screen
 * through these calls; a page kind that has nothing to do for a call keeps the default.
 */
abstract class ReaderPage : Fragment() {

    /** Highlights the ayah and brings it into view; autoRemove clears the highlight after a while. */
    abstract fun highlightAndJump(ayah: Ayah, autoRemove: Boolean)

    /** Removes the highlight of the ayah. */
    abstract fun unHighlight(ayah: Ayah)

    /** Scrolls the ayah into view without highlighting it. */
    open fun scrollToAyah(ayah: Ayah) {}

    /** Shows the juz and hizb of the ayah in the page header. */
    open fun setAyahInfo(ayah: Ayah) {}

    /** Reloads the page rows (after a settings change). */
    open fun refreshItems() {}

    /** Reloads the page bookmarks; a page that shows them in its rows reloads the rows. */
    open fun refreshBookmarks() = refreshItems()

    /** Marks the ayah as selected. */
    open fun selectAyah(ayah: Ayah) {}
}
