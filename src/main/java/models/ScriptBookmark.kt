/*
 * Bookmark row that fits ScriptItem lists by returning its own name, icon and description.
 * isSelected defaults to false.
 */
package models

import model.ScriptItem

/** A bookmarked script as the bookmarks list shows it. */
data class ScriptBookmark(
    val icon: String,
    val name: String,
    val description: String,
    override val id: Int,
    val isSelected: Boolean = false,
) : ScriptItem() {
    override fun name() = name
    override fun icon() = icon
    override fun description() = description
}
