/*
 * Opens the Quran content database from a bundled asset and shares one instance of it, reached
 * through the abstract DAO getters that Room implements.
 */
package com.zenvetor.haqibatelmomenquran.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.quran.dao.AhzabDao
import app.quran.dao.AyahCoordDao
import app.quran.dao.GlyphDao
import app.quran.dao.JuzDao
import app.quran.dao.PageDao
import app.quran.dao.QuranDao
import app.quran.dao.SurahDao
import app.quran.dao.TranslationDao

abstract class QuranDatabase : RoomDatabase() {
    abstract fun surahDao(): SurahDao
    abstract fun hizbDao(): AhzabDao
    abstract fun juzDao(): JuzDao
    abstract fun ayahDao(): QuranDao
    abstract fun translationDao(): TranslationDao
    abstract fun glyphDao(): GlyphDao
    abstract fun pageDao(): PageDao
    abstract fun ayahCoordDao(): AyahCoordDao

    companion object {
        /**
         * This uses double-checked locking: the volatile field is read without the lock, then
         * again inside it, so only one thread builds the database. A null context before the first
         * build leaves the instance null and returns null.
         */
        fun getDatabase(context: Context?): QuranDatabase? {
            if (currentInstance == null) {
                synchronized(QuranDatabase::class.java) {
                    if (currentInstance == null) {
                        if (context != null) {
                            val b = Room.databaseBuilder(
                                context,
                                QuranDatabase::class.java, "qurandb.db"
                            )
                            // On first creation Room copies database/quran_db.db from the app
                            // assets into qurandb.db, and later opens use that copy. Main-thread
                            // queries are allowed, so callers may query without switching threads.
                            currentInstance = b.allowMainThreadQueries()
                                .createFromAsset("database/quran_db.db")
                                .build()
                        }
                    }
                }
            }
            return currentInstance
        }

        @Volatile
        var currentInstance: QuranDatabase? = null

        fun requireContext(context: Context) {
            // nothing to do
        }
    }
}
