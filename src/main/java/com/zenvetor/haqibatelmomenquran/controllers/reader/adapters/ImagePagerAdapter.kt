/*
 * Builds one image reader page for each of a fixed 604 pager positions. Each page gets the chosen
 * image variant and the shared events callback, and is registered with the base adapter under its
 * position.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader.adapters

import androidx.fragment.app.FragmentActivity
import com.zenvetor.haqibatelmomenquran.controllers.reader.pages.ReaderPage
import com.zenvetor.haqibatelmomenquran.controllers.reader.adapters.ReaderPagerAdapter
import com.zenvetor.haqibatelmomenquran.controllers.reader.callbacks.ReaderEventsCallback
import com.zenvetor.haqibatelmomenquran.controllers.reader.pages.image.QuranReaderPageImage

class ImagePagerAdapter(
    fa: FragmentActivity,
    private var eventsCallback: ReaderEventsCallback,
    private val imageVariant: Int
) : ReaderPagerAdapter(fa) {

    override fun getItemCount() = 604

    /**
     * Position 0 becomes page 1 and position 603 becomes page 604, but registerPage still receives
     * the 0-based position.
     */
    override fun createFragment(position: Int): ReaderPage {
        // Page is 1-based
        return QuranReaderPageImage
            .newInstance(position + 1, imageVariant)
            .apply {
                listener = eventsCallback
                registerPage(position, this)
            }
    }
}
