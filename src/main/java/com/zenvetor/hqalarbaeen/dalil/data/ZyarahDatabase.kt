/*
 * Opens a Room database of categories and places that is seeded from a database file bundled in
 * the app assets. getDatabase first calls getDatabaseFile, which copies the asset into the app's
 * external files directory if no copy is there yet. It then builds Room from that copy with
 * createFromFile and caches the instance. If the copy does not exist, no instance is made and null
 * is returned.
 */
package com.zenvetor.hqalarbaeen.dalil.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.places.data.CategoryDao
import app.places.data.PlaceDao
import app.entities.Category as CategoryEntity
import app.entities.Place as PlaceUnit
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Database(
    entities = [CategoryEntity::class, PlaceUnit::class], version = 1, exportSchema = false
)
abstract class ZyarahDatabase : RoomDatabase() {

    companion object {

        private var INSTANCE: ZyarahDatabase? = null

        fun getInstance(): ZyarahDatabase? {
            return INSTANCE
        }

        fun setInstance(instance: ZyarahDatabase?) {
            INSTANCE = instance
        }

        // Copies the bundled database from the assets to external storage on first use
        fun getDatabaseFile(context: Context): File {

            val assetManager = context.assets

            // The copy sits in the "database" folder of app-specific external storage. Its
            // existence is the only sign that seeding already happened, so a copy left by an
            // earlier run is never copied again.
            val outFile = File(context.getExternalFilesDir("database"), "zyarah_app.db")

            if (!outFile.exists()) {
                try {
                    val inputStream = assetManager.open("zyarah_app.db")
                    val outputStream = FileOutputStream(outFile)

                    // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                    // bytesRead limits each write to the bytes actually read, so a last chunk of
                    // 300 bytes writes 300, not 1024.
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }

                    inputStream.close()
                    outputStream.flush()
                    outputStream.close()

                } catch (e: IOException) {
                    // Errors are printed and the partial file is deleted. The file is returned
                    // either way, and getDatabase checks exists() before using it.
                    e.printStackTrace()
                    outFile.delete()
                }
            }

            return outFile

        }

        /**
         * Uses the same double-checked locking as BookmarkDatabase. Room uses a prepackaged file
         * only when its own database file, named here, does not exist yet; after that Room opens
         * its existing file. Returns null when the context is null and nothing is cached, or when
         * the asset copy is missing.
         */
        fun getDatabase(context: Context?): ZyarahDatabase? {
            if (getInstance() == null) {
                synchronized(ZyarahDatabase::class.java) {

                    if (getInstance() == null && context != null) {

                        val dbFile = getDatabaseFile(context)

                        if (dbFile.exists()) {
                            setInstance(
                                Room.databaseBuilder(
                                    context,
                                    ZyarahDatabase::class.java,
                                    "zyara_database.db"
                                ).createFromFile(dbFile)
                                    .build()
                            )
                        }
                    }
                }
            }
            return getInstance()
        }
    }

    abstract fun getCategoryDao(): CategoryDao
    abstract fun getPlaceDao(): PlaceDao


}
