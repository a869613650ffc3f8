/*
 * Builds a new centered, white TextView on every getView call, joining the shared parts with blank
 * lines and sizing the text by style.
 */
package app.shareitems

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zenvetor.hqcore.sharer.ShareableContent

/** The shared text as the card shows it, in one of the card's text styles. */
class ShareItem(private val context: Context, val content: ShareableContent, val style: Int) {
    fun getView(): View = TextView(context).apply {
        // listOfNotNull drops whichever parts are null, so a missing subject leaves just content
        // and source, with no empty gap.
        text = listOfNotNull(content.subject, content.content, content.source).joinToString("\n\n")
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        // style indexes SIZES, so it must be 0 to 2; style 1 gives 22sp text.
        textSize = SIZES[style]
        setPadding(48, 48, 48, 48)
    }

    companion object {
        val SIZES = floatArrayOf(18f, 22f, 15f)
    }
}
