/*
 * Builds the flat row list for a bookmark screen. It reads every bookmark, groups them by surah in
 * the order each surah first appears, and emits a separator row with the surah name. After the
 * separator come that surah's bookmark rows, each paired with its ayah from the Quran database.
 */
package app.bookmarklist

import android.content.Context
import com.zenvetor.haqibatelmomenquran.data.BookmarkDatabase
import com.zenvetor.haqibatelmomenquran.repositories.BaseRepository
import com.zenvetor.haqibatelmomenquran.data.models.BookmarkItem
import com.zenvetor.haqibatelmomenquran.data.models.BookmarkRowType
import com.zenvetor.haqibatelmomenquran.data.models.ListRow

internal class BookmarkListLoader(context: Context) : BaseRepository(context) {
    fun loadItems(): List<ListRow> {
        val data = ArrayList<ListRow>()
        val db = BookmarkDatabase.getDatabase(context)
        // When getDatabase returns null the loop is skipped and an empty list is returned.
        if (db != null) {
            val bookmarks = db.bookmarkDao().all
            // One separator row per surah, followed by that surah's bookmarks
            for ((surahIndex, value) in bookmarks.groupBy { it.surah }) {
                // The non-null assertions throw if the Quran database, the bookmark's surah index
                // or the surah lookup is null.
                val surah = getQuranDatabase()!!.surahDao().getSurahByIndex(surahIndex!!)!!
                data.add(ListRow(BookmarkRowType.SEPRATOR, surah.name!!))
                for (bookmark in value) {
                    val ayah = getQuranDatabase()!!.ayahDao().getAyahByPosition(bookmark.surah!!, bookmark.ayah!!)
                    data.add(ListRow(BookmarkRowType.BOOKMARK, BookmarkItem(bookmark, ayah)))
                }
            }
        }
        return data
    }
}
