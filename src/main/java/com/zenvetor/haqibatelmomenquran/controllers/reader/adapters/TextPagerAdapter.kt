/*
 * Creates one text reader page per pager position. Each page gets the shared events callback and
 * is registered with the base adapter under its position.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader.adapters

import androidx.fragment.app.FragmentActivity
import com.zenvetor.haqibatelmomenquran.controllers.reader.pages.ReaderPage
import com.zenvetor.haqibatelmomenquran.controllers.reader.adapters.ReaderPagerAdapter
import com.zenvetor.haqibatelmomenquran.common.ReadingPosition
import com.zenvetor.haqibatelmomenquran.controllers.reader.callbacks.ReaderEventsCallback
import com.zenvetor.haqibatelmomenquran.controllers.reader.pages.text.QuranReaderPageText

class TextPagerAdapter(
    fa: FragmentActivity,
    private var eventsCallback: ReaderEventsCallback,
) : ReaderPagerAdapter(fa) {

    /**
     * The lock flag is read on every call. While ReadingPosition is locked the pager has one
     * position, so only page 1 is created; otherwise it has 604 positions.
     */
    override fun getItemCount() = if (ReadingPosition.getInstance().locked) 1 else 604

    /**
     * Position 0 becomes page 1 and position 603 becomes page 604.
     */
    override fun createFragment(position: Int): ReaderPage =
        QuranReaderPageText
            .newInstance(position + 1)
            .apply {
                listener = eventsCallback
                registerPage(position, this)
            }
}
