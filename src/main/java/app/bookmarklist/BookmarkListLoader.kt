package app.bookmarklist

import android.content.Context
import com.zenvetor.haqibatelmomenquran.data.BookmarkDatabase
import repository.BaseRepository
import model.BookmarkItem
import model.ItemType
import model.ListRow

internal class BookmarkListLoader(context: Context) : BaseRepository(context) {
    fun loadItems(): List<ListRow> {
        val data = ArrayList<ListRow>()
        val db = BookmarkDatabase.getInstance(context)
        // When no bookmark database is available, the list comes back empty instead of failing.
        if (db != null) {
            val bookmarks = db.bookmarkDao().all
            // One separator row per surah, followed by that surah's bookmarks
            for ((surahIndex, value) in bookmarks.groupBy { it.surah }) {
                // groupBy keeps surahs in the order they first appear in the DAO result. A null
                // surah index throws here.
                val surah = quranDatabase()!!.surahDao().getSurahByIndex(surahIndex!!)
                data.add(ListRow(ItemType.SEPRATOR, surah.name!!))
                for (bookmark in value) {
                    val ayah = quranDatabase()!!.ayahDao().getAyahByPosition(bookmark.surah!!, bookmark.ayah!!)
                    data.add(ListRow(ItemType.BOOKMARK, BookmarkItem(bookmark, ayah)))
                }
            }
        }
        return data
    }
}
