/*
 * Builds a View filled with one ARGB colour; its match-parent FrameLayout params make it fill the
 * container it is added to.
 */
package app.backgrounds

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** A plain colour background of the share card. */
class BackgroundOption(private val context: Context, val color: Int) : Background {
    override fun getView(): View = View(context).apply {
        setBackgroundColor(color)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
