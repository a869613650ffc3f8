/*
 * Serves script lists from a Room database seeded from an app asset, and bookmarks from
 * ScriptsDataStore. Every DAO read goes through load, which runs it on the IO dispatcher and
 * returns the rows as ScriptItem.Script in a ScriptsResult, or Error when it throws. Bookmarked
 * lists combine both sources: the ids come from the data store and the rows from the DAO.
 */
package repository

import android.content.Context
import androidx.room.Room
import com.zenvetor.hqscripts.data.local.room.ScriptsDatabase
import com.zenvetor.hqscripts.data.store.Bookmark
import com.zenvetor.hqscripts.data.store.BookmarkEntry
import com.zenvetor.hqscripts.data.store.ScriptsDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ScriptItem
import result.ScriptsResult

/**
 * Scripts from the prepackaged Room database (asset database/scripts.db) and bookmarks from [ScriptsDataStore].
 * Every read runs on the IO dispatcher and comes back as a [ScriptsResult].
 */
class ScriptsRepository(private val database: ScriptsDatabase, private val dataStore: ScriptsDataStore) {

    private val dao get() = database.getScriptsDao()

    /**
     * Any Exception thrown by block becomes ScriptsResult.Error instead of propagating; throwables
     * that are not Exceptions still escape.
     */
    private suspend fun load(block: () -> List<ScriptItem>): ScriptsResult = withContext(Dispatchers.IO) {
        try {
            ScriptsResult.Success(block())
        } catch (e: Exception) {
            ScriptsResult.Error(e)
        }
    }

    /** The bookmarked scripts of a category (icon name), or of all categories. */
    suspend fun getScripts(category: String? = null): ScriptsResult {
        // The bookmark read happens outside load, so a failure there is thrown to the caller
        // rather than returned as Error.
        val marks = dataStore.getBookmarks().filter { category == null || it.category == category }
        // Bookmarks whose id has no script row are dropped by mapNotNull. With a category such as
        // "dua", every row's icon is set to "dua". With null, each row keeps the DAO's icon and a
        // script appears once per bookmark.
        return load { marks.mapNotNull { dao.getScript(it.id) }.map { ScriptItem.Script(it.copy(icon = category ?: it.icon)) } }
    }

    suspend fun getCategoryScripts(categoryIcon: String, categoryId: Int) =
        load { dao.getScriptsOfCategory(categoryIcon, categoryId).map { ScriptItem.Script(it) } }

    suspend fun getScriptsByCategory(categoryIcon: String) =
        load { dao.getScriptsByIcon(categoryIcon).map { ScriptItem.Script(it) } }

    suspend fun getScriptsByType(type: String, categoryIcon: String) =
        load { dao.getScriptsByType(type, categoryIcon).map { ScriptItem.Script(it) } }

    suspend fun search(query: String, categoryIcon: String) =
        load { dao.search(query, categoryIcon).map { ScriptItem.Script(it) } }

    /**
     * A missing id gives Success with an empty list, not Error.
     */
    suspend fun loadScript(id: Int) = load { listOfNotNull(dao.getScript(id)).map { ScriptItem.Script(it) } }

    suspend fun openScript(id: Int) = loadScript(id)

    /** The scripts ship in the app's asset database; there is nothing to fetch. */
    suspend fun refreshScripts() {}

    /** Removes the script's bookmarks in every category. */
    suspend fun removeScript(id: Int) {
        // Reads the bookmark list once, then removes every entry with this id, whatever its
        // category.
        dataStore.getBookmarks().filter { it.id == id }.forEach { dataStore.removeBookmark(it) }
    }

    suspend fun addBookmark(bookmark: BookmarkEntry) = save(bookmark)

    suspend fun save(bookmark: Bookmark) = dataStore.addBookmark(bookmark)

    suspend fun remove(bookmark: Bookmark) = dataStore.removeBookmark(bookmark)

    suspend fun isBookmarked(bookmark: Bookmark) = dataStore.getBookmarks().contains(bookmark)

    companion object {
        @Volatile
        private var instance: ScriptsRepository? = null

        // The volatile read skips the lock once an instance exists, and the second check inside
        // synchronized stops two threads from each building a database.
        fun getInstance(context: Context): ScriptsRepository = instance ?: synchronized(this) {
            instance ?: ScriptsRepository(
                Room.databaseBuilder(context.applicationContext, ScriptsDatabase::class.java, "scripts_database.db")
                    .createFromAsset("database/scripts.db")
                    .build(),
                ScriptsDataStore(context.applicationContext)
            ).also { instance = it }
        }
    }
}
