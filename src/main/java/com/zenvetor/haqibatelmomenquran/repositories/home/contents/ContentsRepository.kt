/*
 * Every lookup starts from getQuranDatabase and returns an empty list or null when no database is
 * available, except getAyahWithSurah, which asserts that both the database and the surah index are
 * present. getSecondaryItems calls getJuzInfo once per juz, and each call fetches the database
 * again and runs up to four queries.
 */
package com.zenvetor.haqibatelmomenquran.repositories.home.contents

import android.content.Context
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah
import com.zenvetor.haqibatelmomenquran.data.models.ContentsItem
import com.zenvetor.haqibatelmomenquran.data.models.HizibInfo
import com.zenvetor.haqibatelmomenquran.data.models.ItemType
import com.zenvetor.haqibatelmomenquran.data.models.JuzInfo
import com.zenvetor.haqibatelmomenquran.repositories.BaseRepository
import quran.model.Hizib
import quran.model.Surah

/**
 * Contents of the Quran: surahs grouped under juz separators, the juz list, and lookups of a
 * juz, a hizb or a surah. Every method queries on the calling thread.
 */
class ContentsRepository(context: Context) : BaseRepository(context) {

    /** Every surah in table order, with a SEPARATOR row (the juz number) before each new juz. */
    fun getPrimaryItems(): List<ContentsItem> {
        val items = mutableListOf<ContentsItem>()
        val db = getQuranDatabase() ?: return items
        // Holds the juz of the last separator; a surah with a null juz gets no separator and
        // leaves it unchanged. For example, surahs in juz 1, 1, 2 give separator 1, surah, surah,
        // separator 2, surah.
        var lastJuz: Int? = null
        for (surah in db.surahDao().getAll()) {
            if (surah.juz != null && surah.juz != lastJuz) {
                lastJuz = surah.juz
                items.add(ContentsItem(ItemType.SEPARATOR, surah.juz))
            }
            items.add(ContentsItem(ItemType.SURAH, surah))
        }
        return items
    }

    /** One JUZ row per juz that resolves to a JuzInfo. */
    fun getSecondaryItems(): List<ContentsItem> {
        val items = mutableListOf<ContentsItem>()
        val db = getQuranDatabase() ?: return items
        for (juz in db.juzDao().getAll()) {
            // Juz that do not resolve are dropped, so the list can be shorter than the juz table.
            getJuzInfo(juz.id)?.let { items.add(ContentsItem(ItemType.JUZ, it)) }
        }
        return items
    }

    /** The juz with its first surah, first ayah and that ayah's hizb; null when the juz or its surah is missing. */
    fun getJuzInfo(juzId: Int): JuzInfo? {
        val db = getQuranDatabase() ?: return null
        val juz = db.juzDao().getJuz(juzId) ?: return null
        // A juz without a start surah index yields no info at all.
        val surahIndex = juz.startSurahIndex ?: return null
        val surah = db.surahDao().getSurahByIndex(surahIndex) ?: return null
        // A missing start ayah index means the surah's first ayah; the ayah itself may still be
        // null.
        val ayah = db.ayahDao().getAyahsInRange(surahIndex, juz.startAyahIndex ?: 1)
        // The hizb is looked up only when that ayah and its hizb index exist; otherwise JuzInfo
        // carries null for it.
        val hizib = ayah?.hizibIndex?.let { db.hizbDao().getAhzab(it) }
        return JuzInfo(juz, surah, ayah, hizib)
    }

    /** The first ayah of the hizb; null when the hizb or its start is missing. */
    fun getHizibInfo(hizibId: Int): HizibInfo? {
        val db = getQuranDatabase() ?: return null
        val hizib = db.hizbDao().getAhzab(hizibId) ?: return null
        val surahId = hizib.startSurahId ?: return null
        // As in getJuzInfo, a missing start ayah index means ayah 1 of the start surah.
        val ayah = db.ayahDao().getSurahByPosition(surahId, hizib.startAyahIndex ?: 1) ?: return null
        return HizibInfo(ayah)
    }

    /**
     * An empty list when there is no database.
     */
    fun getHizibList(): List<Hizib> = getQuranDatabase()?.hizbDao()?.getAll() ?: emptyList()

    /**
     * Looks up by surah id; getSurahInfo below looks up by surah index, which is a separate value.
     */
    fun getSurah(surahId: Int): Surah? = getQuranDatabase()?.surahDao()?.getSurahById(surahId)

    fun getSurahInfo(surahIndex: Int): Surah? = getQuranDatabase()?.surahDao()?.getSurahByIndex(surahIndex)

    /**
     * Both this and getPrevSurah step from a surah id, not from an index.
     */
    fun getNextSurah(surahId: Int): Surah? = getQuranDatabase()?.surahDao()?.getNextSurah(surahId)

    fun getPrevSurah(surahId: Int): Surah? = getQuranDatabase()?.surahDao()?.getPreviousSurah(surahId)

    /** The first ayah of the surah with its surah. */
    fun getAyahWithSurah(surah: Surah): AyahWithSurah =
        getQuranDatabase()!!.ayahDao().getAyahByPosition(surah.index!!, 1)
}
