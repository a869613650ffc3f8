/*
 * Cycles styles round-robin through the counter next: with three sizes, successive calls give
 * styles 0, 1, 2, 0 and so on.
 */
package app.shareitems

import android.content.Context
import com.zenvetor.hqcore.sharer.ShareableContent

/** Gives the shared text in the next card style at each call; nothing when there is no text. */
class ShareProvider private constructor(private val context: Context, private val content: ShareableContent?) {
    private var next = 0

    /**
     * The counter only advances when there is content, so a null content returns null without
     * using up a style.
     */
    fun getItem(): ShareItem? = content?.let { ShareItem(context, it, next++ % ShareItem.SIZES.size) }

    companion object {
        fun create(context: Context, content: ShareableContent?) = ShareProvider(context, content)
    }
}
