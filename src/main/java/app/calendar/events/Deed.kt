/*
 * A mutable holder that is filled field by field. content, key, group and category are aliases, so
 * reading or setting one of them goes straight to summary or day, and changing key moves the deed
 * to another group.
 */
package app.calendar.events

import app.scripts.ScriptItem
import quran.model.Surah

/**
 * One deed of a Hijri day from deeds_content_list. Its day also names its group on the deeds
 * screen: 0 general deeds of the month, -1 pre-dawn deeds, any other value the deeds of that day.
 */
class Deed {
    var id: Int? = null
    var month: Int = 0
    var day: Int = 0
    var title: String = ""
    var subtitle: String? = null
    var type: String = ""
    var summary: String? = null
    var scriptId: Int = 0
    var sortOrder: Int = 0
    /** The script of a "dua" deed. */
    var script: ScriptItem? = null
    /** The surah of a "quran" deed. */
    var surah: Surah? = null
    /** How often a prayer or tasbih is repeated; 0 when the content is split by separator. */
    var times: Int = 0
    var separator: String? = null

    /** The text shown when the deed is opened: its summary. */
    var content: String?
        get() = summary
        set(value) {
            summary = value
        }

    /** The group a deed is listed under; a header row carries it as key. */
    var key: Int
        get() = day
        set(value) {
            day = value
        }

    /**
     * Read-only aliases of day, like key; both change whenever day does.
     */
    val group: Int
        get() = day

    val category: Int
        get() = day
}
