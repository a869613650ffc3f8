/*
 * Keeps one lazily built Room database of bookmarks in a volatile field and returns that same
 * instance on every call after the first.
 */
package com.zenvetor.haqibatelmomenquran.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.quran.dao.BookmarkDao

abstract class BookmarkDatabase : RoomDatabase() {
    abstract fun bookmarkDao(): BookmarkDao

    companion object {
        @Volatile
        var currentInstance: BookmarkDatabase? = null

        fun getDatabase(context: Context?): BookmarkDatabase? {
            if (currentInstance == null) {
                // The lock is the QuranDatabase class object, the same monitor
                // QuranDatabase.getDatabase takes, so the two builds never run at once.
                synchronized(QuranDatabase::class.java) {
                    if (currentInstance == null) {
                        if (context != null) {
                            currentInstance = Room.databaseBuilder(
                                context, BookmarkDatabase::class.java,
                                "quran_bookmark_v2.db"
                            )
                                .build()
                        }
                    }
                }
            }
            // Returns null when no instance exists yet and the context is null.
            return currentInstance
        }
    }
}
