/*
 * Reads the text to share, with its optional subject and source, out of an intent's extras bundle.
 */
package com.zenvetor.hqcore.sharer

import android.content.Intent

data class ShareableContent(
    val content: String,
    val subject: String?,
    val source: String?
) {
    companion object Companion {
        /**
         * Returns null only when the intent has no extras bundle. With extras, content is never
         * null, while subject and source stay null when their keys are missing.
         */
        fun fromIntent(intent: Intent): ShareableContent? {
            val extras = intent.extras
            return if (extras != null) {
                val content = extras.getString("content", "")
                val subject = extras.getString("subject")
                val source = extras.getString("source")
                ShareableContent(content, subject, source)
            } else {
                null
            }
        }
    }
}
