/*
 * Typed accessors over CoreDataStore's get and set, using the DataStoreItem keys in the companion,
 * each paired with a default value. Bookmark converts to and from the stored string form, and
 * ThemeMode names the two theme ints.
 */
package com.zenvetor.hqscripts.data.store

import android.content.Context
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.base.FontType
import com.zenvetor.hqcore.common.CoreDataStore
import com.zenvetor.hqcore.common.DataStoreItem

/**
 * The scripts reader's settings (font size and type, theme) and its bookmarks, kept in the app's DataStore.
 * Bookmarks are stored as "category:id" strings in one set.
 */
class ScriptsDataStore(context: Context) : CoreDataStore(context) {

    suspend fun getFontSize(): Float = get(textSizeKey)

    /**
     * valueOf throws if the stored name matches no FontType constant.
     */
    suspend fun getFontType(): FontType = FontType.valueOf(get(fontTypeKey))

    suspend fun getTheme(): Int = get(themeKey)

    suspend fun setFontType(type: FontType) = set(fontTypeKey, type.name)

    suspend fun setTextSize(size: Float) = set(textSizeKey, size)

    /**
     * Entries that fail to parse are dropped by mapNotNull rather than reported.
     */
    suspend fun getBookmarks(): Set<Bookmark> = get(bookmarksKey).mapNotNull { Bookmark.parse(it) }.toSet()

    /**
     * Reads, then writes the whole set; adding an entry already present leaves the set unchanged.
     */
    suspend fun addBookmark(bookmark: Bookmark) = set(bookmarksKey, get(bookmarksKey) + bookmark.toString())

    suspend fun removeBookmark(bookmark: Bookmark) = set(bookmarksKey, get(bookmarksKey) - bookmark.toString())

    companion object {
        val textSizeKey = DataStoreItem(floatPreferencesKey("scripts.text.size"), 22f)
        val fontTypeKey = DataStoreItem(stringPreferencesKey("scripts.font.type"), FontType.TITLE_REGULER.name)
        // The theme defaults to ThemeMode.LIGHT, which is 0.
        val themeKey = DataStoreItem(intPreferencesKey("scripts.theme.mode"), ThemeMode.LIGHT)
        val bookmarksKey = DataStoreItem(stringSetPreferencesKey("scripts.bookmarks"), emptySet<String>())
    }
}

/** A bookmarked script: its id under the category (icon name) it was read from. */
data class Bookmark(val id: Int, val category: String) {
    override fun toString() = "$category:$id"

    companion object {
        fun parse(value: String): Bookmark? {
            // Splits at the last colon, so a category containing colons stays whole: "a:b:7" gives
            // category "a:b" and id 7, while "sura:x" returns null.
            val i = value.lastIndexOf(':')
            val id = value.substring(i + 1).toIntOrNull() ?: return null
            return Bookmark(id, value.substring(0, i))
        }
    }
}

typealias BookmarkEntry = Bookmark

/** Reader theme values, compared with the Int the sections screen observes. */
object ThemeMode {
    const val LIGHT = 0
    const val DARK = 1
}
