/*
 * A common row type lets one list hold scripts, quotes and notes. Script takes its id, name and
 * icon from a ScriptDetail, while Quote and Note carry only text and an id.
 */
package model

/** A row the scripts screens list: a script, or a quote / note block of one. */
abstract class ScriptItem {
    abstract val id: Int
    fun id(): Int = id
    /**
     * The empty-string defaults let each subclass override only the fields it has.
     */
    open fun name(): String = ""
    open fun icon(): String = ""
    open fun description(): String = ""

    class Script(val detail: ScriptDetail) : ScriptItem() {
        override val id get() = detail.id
        /**
         * A null title or icon becomes an empty string.
         */
        override fun name() = detail.title ?: ""
        override fun icon() = detail.icon ?: ""
    }

    /**
     * id defaults to 0, so quotes and notes built without an id all share id 0.
     */
    class Quote(val items: String, override val id: Int = 0) : ScriptItem()

    class Note(val items: String, override val id: Int = 0) : ScriptItem()
}

/** One script row with the icon of its category. */
data class ScriptDetail(val id: Int, val title: String?, val html: String?, val count: Int, val icon: String?)

/** What a click hands to navigation: the script (or list) to open. */
data class ScriptArguments(
    val id: Int,
    val title: String,
    val type: String,
    val categoryIcon: String = "",
    val position: Int = id,
)

/** A string resource with its format arguments (string resource ids or plain strings). */
data class SectionTitle(val titleRes: Int?, val placeholders: List<Any>? = null)

/** A file or link attached to a script. */
data class ScriptAttachment(val id: Int, val title: String?, val type: String?)
