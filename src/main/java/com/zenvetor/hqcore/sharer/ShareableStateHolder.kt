/*
 * Holds the share card's current background and style, and builds their starting values from the
 * stores.
 */
package com.zenvetor.hqcore.sharer

import android.content.Context
import app.backgrounds.Background
import app.backgrounds.BackgroundStore
import app.shareitems.ShareItem
import app.shareitems.ShareProvider

data class ShareableStateHolder(
    var background: Background,
    var style: ShareItem?
) {
    companion object {
        /**
         * The starting background is the store's first entry, so an empty background list throws
         * here. The style may be null.
         */
        fun create(context: Context, content: ShareableContent?): ShareableStateHolder {
            val backgroundProvider = BackgroundStore.get(context)
            val styleProvider = ShareProvider.create(context, content)
            return ShareableStateHolder(backgroundProvider.getBackgrounds()[0], styleProvider.getItem())
        }
    }
}
