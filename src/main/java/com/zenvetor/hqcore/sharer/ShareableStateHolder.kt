package com.zenvetor.hqcore.sharer

import android.content.Context
import og.ShareBackground
import og.ShareBackgroundProvider
import pg.ShareStyle
import pg.ShareStyleProvider

data class ShareableStateHolder(
    var background: ShareBackground,
    var style: ShareStyle?
) {
    companion object {
        fun create(context: Context, content: ShareableContent?): ShareableStateHolder {
            val backgroundProvider = ShareBackgroundProvider.create(context)
            val styleProvider = ShareStyleProvider.create(context, content)
            // Starts on the first background, so the provider's list must not be empty. The style
            // may be null.
            return ShareableStateHolder(backgroundProvider.backgrounds[0], styleProvider.style)
        }
    }
}
