/*
 * Sealed content model of the sections reader. The script variant wraps a ScriptBlock of HTML and
 * a count.
 */
package content

/** One HTML block of a script and the number of times it is to be recited. */
data class ScriptBlock(val html: String, val count: Int)

/** A block of the sections reader. */
sealed class ContentItem {
    data class Script(val block: ScriptBlock) : ContentItem()
    data class Quote(val highlightedText: String) : ContentItem()
    data class Note(val noteText: String) : ContentItem()
}
