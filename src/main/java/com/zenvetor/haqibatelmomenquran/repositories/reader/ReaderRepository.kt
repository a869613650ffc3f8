/*
 * Answers Quran reader screens from two databases: Quran text, surah, page, glyph, coordinate and
 * translation data come from the Quran database, and bookmark flags from the bookmark database.
 * The getters run on the caller's thread and throw if the Quran database is missing, except
 * getLastReadAyah, which returns null instead. The load methods query on an IO coroutine and pass
 * results to a callback. Those lists interleave TITLE, BASMALLAH, AYAH and sometimes NEXT_BUTTON
 * rows for the reader adapter. Whether translations are fetched depends on ReaderSettings, and
 * what loadReaderAdapterAyahs loads depends on the shared ReadingPosition singleton.
 */
package com.zenvetor.haqibatelmomenquran.repositories.reader

import android.content.Context
import com.zenvetor.haqibatelmomenquran.repositories.BaseRepository
import com.zenvetor.haqibatelmomenquran.common.DivisionType
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.ReaderSettings
import com.zenvetor.haqibatelmomenquran.common.ReadingPosition
import com.zenvetor.haqibatelmomenquran.data.BookmarkDatabase
import com.zenvetor.haqibatelmomenquran.data.QuranDatabase
import com.zenvetor.hqcore.common.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import quran.model.AyahCoords
import quran.model.Bookmark
import quran.model.Page
import quran.model.Surah
import com.zenvetor.haqibatelmomenquran.data.models.AudioTrack
import com.zenvetor.haqibatelmomenquran.data.models.AyahInfo
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation
import com.zenvetor.haqibatelmomenquran.data.models.ReaderItemType

/**
 * Inherits getQuranDatabase and context from BaseRepository; each method fetches the database per
 * call and keeps no state of its own.
 */
class ReaderRepository(
    context: Context
) : BaseRepository(context) {

    fun getAyahById(id: Int): AyahWithSurah = with(getQuranDatabase()!!) {
        return ayahDao().getSurah(id)
    }

    fun getAyahBySurahAndNumber(surahIndex: Int, ayahIndex: Int): AyahWithSurah = with(getQuranDatabase()!!) {
        return ayahDao().getSurahByPosition(surahIndex, ayahIndex)
    }

    /**
     * Passes the surah and ayah numbers of ayahInfo to getAyahsInRange and uses the single result
     * as the ayah, so a missing surah row throws at surah!!.
     */
    fun getAyahDetails(ayahInfo: AyahInfo): AyahWithTranslation? = with(getQuranDatabase()!!) {
        val ayah = ayahDao().getAyahsInRange(ayahInfo.surah, ayahInfo.ayah)
        val surah = surahDao().getSurahByIndex(ayahInfo.surah)
        val translation = translationDao().getTranslation(ayah.id, QuranUtils.getDeviceLanguage())
        return AyahWithTranslation(ayah, surah!!, translation)
    }

    /**
     * The ayah's surahIndex is used to look up the surah, so an ayah without a surahIndex throws
     * before any translation query runs.
     */
    fun getAyahDetailsById(ayahId: Int): AyahWithTranslation? = getQuranDatabase()!!.run {
        val ayah = ayahDao().getSurah(ayahId).ayah
        val surah = surahDao().getSurahByIndex(ayah.surahIndex!!)
        val translation = translationDao().getTranslation(ayah.id, QuranUtils.getDeviceLanguage())
        return AyahWithTranslation(ayah, surah!!, translation)
    }

    /**
     * The callback runs on the IO dispatcher thread, not the main thread, so callers must switch
     * threads before touching views.
     */
    fun loadPageAyahCoords(page: Int, resolve: (List<AyahCoords>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val ayahs = getQuranDatabase()!!.ayahCoordDao().getCoordsByPage(page)
            resolve(ayahs)
        }
    }

    /**
     * The bookmark database is obtained on the calling thread before the coroutine starts; if it
     * is null, every ayah is simply marked not bookmarked.
     */
    fun loadPageAyahs(page: Int, resolve: (MutableList<AudioTrack>) -> Unit) {
        val bookmarkDB = BookmarkDatabase.getDatabase(context)
        CoroutineScope(Dispatchers.IO).launch {
            getQuranDatabase()!!.apply {
                val items = mutableListOf<AudioTrack>()
                ayahDao().getAyahListsByPage(page).forEach { ayah ->
                    val surah = surahDao().getSurahById(ayah.surahId!!)
                    // A surah start inside the page gets a TITLE row followed by a BASMALLAH row,
                    // unless the surah's id is 2 or 10, in which case only the title is added.
                    if (ayah.index == 1) {
                        items.add(AudioTrack(ReaderItemType.TITLE, ayah.index, surah))
                        if (surah!!.id != 2 && surah.id != 10) {
                            items.add(AudioTrack(ReaderItemType.BASMALLAH, ayah.index, null))
                        }
                    }

                    // Each ayah costs one bookmark query by surah index and ayah number; any
                    // non-null row counts as bookmarked.
                    val hasBookmark = bookmarkDB?.bookmarkDao()?.getBookmark(ayah.surahIndex!!, ayah.index!!)
                    val ayahItem = AyahWithTranslation(
                        ayah = ayah,
                        surah = surah!!,
                        translation = if (ReaderSettings.getInstance().showTranslation) translationDao().getTranslation(
                            ayah.id,
                            QuranUtils.getDeviceLanguage()
                        ) else null,
                        isBookmarked = hasBookmark != null,
                    )

                    items.add(
                        AudioTrack(
                            ReaderItemType.AYAH,
                            ayah.index!!,
                            ayahItem,
                        )
                    )
                }
                // Unlike loadPageAyahCoords and loadPageBookmarks, this result is delivered on the
                // main thread.
                withContext(Dispatchers.Main) {
                    resolve(items)
                }
            }
        }
    }

    /**
     * The callback runs on the IO thread and is never called when the bookmark database is null,
     * so callers must not wait on it.
     */
    fun loadPageBookmarks(pageId: Int, resolve: (MutableList<Bookmark>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val bookmarkDB = BookmarkDatabase.getDatabase(context)
            if (bookmarkDB != null) {
                resolve(bookmarkDB.bookmarkDao().getBookmarksByPage(pageId))
            }
        }
    }

    fun getSurahInfo(pageIndex: Int): Page? = with(getQuranDatabase()!!) {
        pageDao().getPageById(pageIndex)
    }

    /**
     * Collects the distinct surah indices of the page's glyphs in first-seen order and returns
     * their localized names; for example, glyphs from surahs 2, 2, 3 yield two names, for surah 2
     * then 3.
     */
    fun getSurahNames(pageIndex: Int): MutableList<String> = getQuranDatabase()!!.run {
        val surahs = mutableListOf<String>()
        val pages = mutableListOf<Int>()
        glyphDao().getGlyphsByPage(pageIndex).forEach { pageGlyph ->
            if (!pages.contains(pageGlyph.surah)) {
                pages.add(pageGlyph.surah!!)
                surahs.add(getQuranDatabase()!!.surahDao().getSurahByIndex(pageGlyph.surah!!)!!.localizedName!!)
            }
        }
        return surahs
    }

    /**
     * Returns null if the Quran database is unavailable or the fetched ayah has no surahIndex, but
     * throws if that surah row is missing.
     */
    fun getLastReadAyah(): AyahWithTranslation? {
        getQuranDatabase()?.run {
            val ayah = ayahDao().getAllAyahs()
            val surahIndex = ayah.surahIndex ?: return null
            val surah = surahDao().getSurahByIndex(surahIndex)
            val translation = translationDao().getTranslation(ayah.id, QuranUtils.getDeviceLanguage())

            return AyahWithTranslation(ayah, surah!!, translation)
        }
        return null
    }

    fun loadReaderAdapterAyahs(resolve: (MutableList<AudioTrack>) -> Unit) {
        val readingPosition = ReadingPosition.getInstance()

        // When not locked, the reading position's offset is treated as a page number and the
        // page-based loader is reused, so results arrive on the main thread.
        if (!readingPosition.locked) {
            loadPageAyahs(readingPosition.offset) { ayahs -> resolve(ayahs) }
        } else {
            val bookmarkDB = BookmarkDatabase.getDatabase(context)
            CoroutineScope(Dispatchers.IO).launch {
                getQuranDatabase()!!.apply {
                    // Reads the singleton again inside the coroutine, so the query uses whatever
                    // the position holds when the IO work starts.
                    val readingPosition = ReadingPosition.getInstance()
                    // Each division type selects a different position field: Surah uses total, Juz
                    // uses extra, Hizib uses subIndex. Any other unit exits the coroutine without
                    // ever calling resolve.
                    val ayahs = when (readingPosition.unit) {
                        DivisionType.Surah -> ayahDao().getSurahsByJuz(readingPosition.total)
                        DivisionType.Juz -> {
                            Logger.logDebug("load juz ayahs: ${readingPosition.extra}")
                            ayahDao().getAyahsBySurah(readingPosition.extra)
                        }
                        DivisionType.Hizib -> ayahDao().getSurahsByHizb(readingPosition.subIndex)
                        else -> return@launch
                    }

                    val items = mutableListOf<AudioTrack>()

                    ayahs.forEachIndexed { index, ayah ->
                        // The first item of the list, and every surah start, gets a title
                        if (index == 0 || ayah.ayah.index == 1) {
                            items.add(AudioTrack(ReaderItemType.TITLE, ayah.ayah.index!!, ayah.surah))
                            if (!ayah.ayah.isSpecialSurah) {
                                items.add(AudioTrack(ReaderItemType.BASMALLAH, ayah.ayah.index, null))
                            }
                        }

                        val hasBookmark =
                            bookmarkDB?.bookmarkDao()?.getBookmark(ayah.ayah.surahIndex!!, ayah.ayah.index!!)
                        val ayahItem = AyahWithTranslation(
                            ayah = ayah.ayah,
                            surah = ayah.surah,
                            translation = if (ReaderSettings.getInstance().showTranslation) translationDao().getTranslation(
                                ayah.ayah.id,
                                QuranUtils.getDeviceLanguage()
                            ) else null,
                            isBookmarked = hasBookmark != null,
                        )

                        items.add(
                            AudioTrack(
                                ReaderItemType.AYAH,
                                ayah.ayah.index!!,
                                ayahItem,
                            )
                        )
                    }
                    val readingPos = ReadingPosition.getInstance()
                    // A NEXT_BUTTON row is appended only for Surah units whose total is below 114
                    // or Juz units whose extra is below 30. It carries the last ayah's index and
                    // the unit, and is skipped when the list is empty.
                    if ((readingPos.unit == DivisionType.Surah && readingPos.total < 114) || (readingPos.unit == DivisionType.Juz && readingPos.extra < 30)) {
                        ayahs.lastOrNull()?.let { ayah ->
                            items.add(
                                AudioTrack(
                                    ReaderItemType.NEXT_BUTTON,
                                    ayah.ayah.index!!,
                                    readingPos.unit,
                                )
                            )
                        }
                    }
                    // The finished list is handed over on the main thread, matching loadPageAyahs.
                    withContext(Dispatchers.Main) {
                        resolve(items)
                    }
                }

            }
        }
    }

    /**
     * Passes the page number straight to the DAO's getSurahsByRevelation query and returns its
     * rows unchanged.
     */
    fun getAyahsForPage(page: Int): List<AyahWithSurah> = with(getQuranDatabase()!!) {
        return ayahDao().getSurahsByRevelation(page)
    }
}
