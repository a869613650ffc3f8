package com.zenvetor.haqibatelmomenquran.controllers.reader.callbacks

import com.zenvetor.haqibatelmomenquran.data.models.AudioTrack
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation

/**
 * Events the reader pages and their lists send to the reader screen.
 */
interface ReaderEventsCallback {
    /** A tap on the page or on a row: toggles the bars. */
    fun onPageTapped()

    /** An ayah was long-pressed (text row or page image). */
    fun ayahDidSelected(ayah: AyahWithTranslation)

    /** A page finished loading its rows. */
    fun onContentsLoaded(data: List<AudioTrack>)

    /** The first visible row of the list changed to this position. */
    fun onProgressChangedFromSeek(progress: Int)

    /** The "next" row was tapped: move on to the next surah or juz. */
    fun onNextContents()

    /** Lets the pager follow the playing track again. */
    fun enablePageSync()
}
