package com.zenvetor.haqibatelmomenquran.repositories

import android.content.Context
import com.zenvetor.haqibatelmomenquran.data.QuranDatabase

/**
 * Base of the Quran repositories: keeps the context and opens the shared Quran database.
 */
open class BaseRepository(val context: Context) {

    /** The shared QuranDatabase instance, built from the bundled asset on first use. */
    fun getQuranDatabase(): QuranDatabase? = QuranDatabase.getDatabase(context)
}
