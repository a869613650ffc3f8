/*
 * The sealed outcome of a repository call: Loading, Success with rows, or Error with the thrown
 * cause, so a when over it needs no else branch.
 */
package result

import model.ScriptItem
import models.ScriptBookmark

/** Outcome of a scripts repository call. */
sealed class ScriptsResult {
    object Loading : ScriptsResult()

    /**
     * items keeps only ScriptBookmark rows, so on a plain scripts result it is empty.
     */
    data class Success(val data: List<ScriptItem>) : ScriptsResult() {
        /** The same rows, as the lists read them. */
        val list: List<ScriptItem> get() = data

        /** The bookmark rows of a bookmarks result. */
        val items: List<ScriptBookmark> get() = data.filterIsInstance<ScriptBookmark>()
    }

    data class Error(val exception: Throwable) : ScriptsResult()
}
