/*
 * Static helpers for opening the Quran reader and loading Quran data. The intent builders create
 * Intents that start QuranReaderController and add extras for the starting page, view type and
 * target verse. Page numbers are stored zero-based, so each builder subtracts one from the stored
 * page. The lookup functions fetch surahs, verses, juz and hizib data from ReaderRepository or
 * ContentsRepository. Most of them run on a new IO coroutine and call `resolve` on that background
 * thread. Only getSurahVersesById switches to the main thread before calling back, and
 * getLastReadPosition and getSurahById run synchronously on the caller's thread.
 */
package com.zenvetor.haqibatelmomenquran.common

import android.content.Context
import android.content.Intent
import com.zenvetor.haqibatelmomenquran.controllers.reader.QuranReaderController
import com.zenvetor.haqibatelmomenquran.repositories.reader.ReaderRepository
import com.zenvetor.hqcore.common.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import quran.model.Hizib
import quran.model.Surah
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation
import com.zenvetor.haqibatelmomenquran.data.models.HizibInfo
import com.zenvetor.haqibatelmomenquran.data.models.JuzInfo
import com.zenvetor.haqibatelmomenquran.repositories.home.contents.ContentsRepository

class QuranApi {

    companion object {
        /**
         * Reads the saved ayah id once from QuranPreferences and then loads that verse with its
         * surah. The callback runs on the IO thread.
         */
        fun getLastReadedVerse(context: Context, resolve: (AyahWithSurah?) -> Unit) {
            val repo = ReaderRepository(context)
            val datastore = QuranPreferences(context)
            // Each call creates its own CoroutineScope with no parent, so nothing cancels this
            // work when the caller goes away.
            CoroutineScope(Dispatchers.IO).launch {
                val savedAyah = datastore.getOnce(QuranPreferences.savedAyahNumber)
                // A saved id of zero or less means no verse has been read yet
                if (savedAyah > 0) {
                    resolve(repo.getAyahById(savedAyah))
                } else {
                    resolve(null)
                }
            }
        }

        fun getLastReadPosition(context: Context, resolve: (AyahWithTranslation?) -> Unit) {
            // Unlike the other getters, this runs on the calling thread and calls `resolve` before
            // returning.
            resolve(ReaderRepository(context).getLastReadAyah())
        }

        fun intentForJuz(context: Context, juz: Int): Intent {
            val intent = Intent(context, QuranReaderController::class.java)
            // If no juz info is found, the Intent is returned with no extras at all, and the
            // reader falls back to whatever defaults it uses.
            val juzRes = ContentsRepository(context).getJuzInfo(juz)
            if (juzRes != null) {
                Logger.logDebug(juzRes.toString())
                // The `!!` throws NullPointerException when the juz has no ayah or the ayah has no
                // page. A juz starting on page 22 is sent as page 21.
                intent.putExtra("page", juzRes.ayah!!.page!! - 1)
                intent.putExtra("viewType", "juz")
                // juzIndex comes from the looked-up record, not from the `juz` argument.
                intent.putExtra("juzIndex", juzRes.juz.id)
                intent.putExtra("ayahId", juzRes.ayah.id)
                intent.putExtra("ayahIndex", juzRes.ayah.index)
                intent.putExtra("surahIndex", juzRes.ayah.surahIndex)
            }
            return intent
        }

        fun intentForHizib(context: Context, hizib: Int): Intent {
            val intent = Intent(context, QuranReaderController::class.java)
            val hizibRes = ContentsRepository(context).getHizibInfo(hizib)
            if (hizibRes != null) {
                // The same zero-based page conversion is used here. A missing page throws instead
                // of being skipped.
                intent.putExtra("page", hizibRes.ayahWithSurah.ayah.page!! - 1)
                intent.putExtra("viewType", "hizib")
                // hizibIndex echoes the requested number, whereas intentForJuz takes juzIndex from
                // the fetched record.
                intent.putExtra("hizibIndex", hizib)
                intent.putExtra("ayahId", hizibRes.ayahWithSurah.ayah.id)
                intent.putExtra("ayahIndex", hizibRes.ayahWithSurah.ayah.index)
                intent.putExtra("surahIndex", hizibRes.ayahWithSurah.ayah.surahIndex)
            }
            return intent
        }

        fun intentForPage(context: Context, page: Int): Intent {
            val intent = Intent(context, QuranReaderController::class.java)
            // No other extras are set, so the reader gets only a position. For example, page 1
            // becomes 0.
            intent.putExtra("page", page - 1)
            return intent
        }

        /**
         * Works like intentForJuz, but uses a JuzInfo the caller has already loaded instead of
         * querying ContentsRepository. A null argument gives a bare Intent.
         */
        fun intentForJuzInfo(context: Context, juz: JuzInfo?): Intent {
            val intent = Intent(context, QuranReaderController::class.java)
            if (juz != null) {
                intent.putExtra("page", juz.ayah!!.page!! - 1)
                intent.putExtra("viewType", "juz")
                intent.putExtra("ayahId", juz.ayah.id)
                intent.putExtra("juzIndex", juz.juz.id)
                intent.putExtra("ayahIndex", juz.ayah.index)
                intent.putExtra("surahIndex", juz.ayah.surahIndex)
            }
            return intent
        }

        fun intentForHizbVerse(context: Context, ayah: AyahWithTranslation?): Intent {
            val intent = Intent(context, QuranReaderController::class.java)
            if (ayah != null) {
                intent.putExtra("page", ayah.ayah.page!! - 1)
                // The view type is "surah" here even though the verse comes from a hizb listing.
                intent.putExtra("viewType", "surah")
                intent.putExtra("ayahId", ayah.ayah.id)
                intent.putExtra("ayahIndex", ayah.ayah.index)
                intent.putExtra("surahIndex", ayah.ayah.surahIndex)
            }
            return intent
        }

        fun intentForVerse(context: Context, ayah: AyahWithSurah?): Intent {
            val intent = Intent(context, QuranReaderController::class.java)
            if (ayah != null) {
                intent.putExtra("page", ayah.ayah.page!! - 1)
                intent.putExtra("viewType", "surah")
                intent.putExtra("ayahId", ayah.ayah.id)
                intent.putExtra("ayahIndex", ayah.ayah.index)
                intent.putExtra("surahIndex", ayah.ayah.surahIndex)
            }
            return intent
        }

        fun intentForSurah(context: Context, surah: Surah?): Intent {
            val intent = Intent(context, QuranReaderController::class.java)
            if (surah != null) {
                // Opens at the page where the surah begins.
                intent.putExtra("page", surah.page!! - 1)
                intent.putExtra("viewType", "surah")
                // Zero for both ayah extras marks a whole-surah target rather than a specific
                // verse.
                intent.putExtra("ayahId", 0)
                intent.putExtra("ayahIndex", 0)
                intent.putExtra("surahIndex", surah.index)
            }
            return intent
        }

        /**
         * Synchronous repository call on the caller's thread.
         */
        fun getSurahById(context: Context, surah: Int): Surah? {
            return ContentsRepository(context).getSurah(surah)
        }

        fun getSurahInfiById(context: Context, surahId: Int, resolve: (Surah?) -> Unit) {
            val repo = ContentsRepository(context)
            CoroutineScope(Dispatchers.IO).launch {
                resolve(repo.getSurahInfo(surahId))
            }
        }

        fun getNextSurahById(context: Context, surahId: Int, resolve: (Surah?) -> Unit) {
            val repo = ContentsRepository(context)
            CoroutineScope(Dispatchers.IO).launch {
                resolve(repo.getNextSurah(surahId))
            }
        }

        fun getPrevSurahById(context: Context, surahId: Int, resolve: (Surah?) -> Unit) {
            val repo = ContentsRepository(context)
            CoroutineScope(Dispatchers.IO).launch {
                resolve(repo.getPrevSurah(surahId))
            }
        }

        fun getVerseBySurahAyahId(context: Context, ayahId: Int, surahId: Int, resolve: (AyahWithSurah?) -> Unit) {
            val repo = ReaderRepository(context)
            CoroutineScope(Dispatchers.IO).launch {
                // The repository takes the surah first and the ayah number second, the reverse of
                // this function's parameter order.
                resolve(repo.getAyahBySurahAndNumber(surahId, ayahId))
            }
        }

        fun getVerseById(context: Context, ayahId: Int, resolve: (AyahWithSurah?) -> Unit) {
            val repo = ReaderRepository(context)
            CoroutineScope(Dispatchers.IO).launch {
                resolve(repo.getAyahById(ayahId))
            }
        }

        /**
         * This is the only async helper that delivers its result on the main thread.
         */
        fun getSurahVersesById(context: Context, surahId: Int, resolve: (List<AyahWithSurah>) -> Unit) {
            val repo = ReaderRepository(context)
            CoroutineScope(Dispatchers.IO).launch {
                val res = repo.getAyahsForPage(surahId)
                // Switching to Main here lets the callback update views directly.
                withContext(Dispatchers.Main) {
                    resolve(res)
                }
            }
        }

        fun getJuzInfoById(context: Context, juz_id: Int, resolve: (JuzInfo?) -> Unit) {
            val repo = ContentsRepository(context)
            CoroutineScope(Dispatchers.IO).launch {
                // A null result reaches `resolve` unchanged, on the IO thread.
                resolve(repo.getJuzInfo(juz_id))
            }
        }

        fun getHizibInfoById(context: Context, hizib_id: Int, resolve: (HizibInfo?) -> Unit) {
            val repo = ContentsRepository(context)
            CoroutineScope(Dispatchers.IO).launch {
                resolve(repo.getHizibInfo(hizib_id))
            }
        }

        /**
         * Loads the full hizib list in the background. The callback gets it on the IO thread, so
         * UI updates must be posted back to the main thread.
         */
        fun getHizibList(context: Context, resolve: (List<Hizib>) -> Unit) {
            val repo = ContentsRepository(context)
            CoroutineScope(Dispatchers.IO).launch {
                val hizib = repo.getHizibList()
                resolve(hizib)
            }
        }
    }
}
