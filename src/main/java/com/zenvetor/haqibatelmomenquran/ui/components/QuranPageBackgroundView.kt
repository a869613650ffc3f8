/*
 * Frame layout for a Quran page. It holds a page number and applies the page background colour
 * when setPageNumber is called.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import net.ixnolio.mcb.R

class QuranPageBackgroundView : FrameLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs, R.attr.segment_style)

    private var pageNumber = 0
    /**
     * The background colour comes from a single resource, so it is the same for every page number.
     */
    fun setPageNumber(page: Int) {
        pageNumber = page
        val background = ContextCompat.getColor(context!!, R.color.quran_page_background)
        setBackgroundColor(background)
    }

    /**
     * Only reads or writes the stored number; unlike setPageNumber, it does not set the
     * background.
     */
    var page: Int
        get() = pageNumber
        set(value) {
            pageNumber = value
        }
}
