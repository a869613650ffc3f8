/*
 * Keeps one shared Room database of bookmark rows for the whole process and hands out its DAO.
 * getDatabase builds the instance once under a class lock, and later calls return the cached
 * object.
 */
package com.zenvetor.hqalarbaeen.dalil.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.places.data.BookmarkDao
import app.entities.Bookmark as BookmarkEntity

@Database(
    entities = [BookmarkEntity::class], version = 1, exportSchema = false
)
abstract class BookmarkDatabase : RoomDatabase(){
    abstract fun getBookmarkDao(): BookmarkDao

    companion object {
        /**
         * Shared cache that is read and written only through getInstance and setInstance. It stays
         * null until getDatabase is called with a non-null context.
         */
        private var INSTANCE: BookmarkDatabase? = null

        fun getInstance(): BookmarkDatabase? {
            return INSTANCE
        }

        fun setInstance(instance: BookmarkDatabase?) {
            BookmarkDatabase.INSTANCE = instance
        }

        /**
         * Double-checked creation. The outer check skips the lock once an instance exists, and the
         * inner check stops two threads that both saw null from building it twice. With a null
         * context and nothing cached it returns null, so callers must handle null.
         */
        fun getDatabase(context: Context?): BookmarkDatabase? {
            if (getInstance() == null) {
                synchronized(BookmarkDatabase::class.java) {
                    if (getInstance() == null && context != null) {
                        setInstance(
                            Room.databaseBuilder(
                                context,
                                BookmarkDatabase::class.java,
                                "zyara_bookmark_database.db"
                            ).build()
                        )
                    }
                }
            }
            return getInstance()
        }
    }

}
