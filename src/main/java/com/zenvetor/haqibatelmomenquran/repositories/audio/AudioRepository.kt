/*
 * Builds ordered lists of audio tracks for a reading position and passes them to a callback. Each
 * public method launches its own IO coroutine and reads ayahs from the database that the base
 * repository supplies. It may add a basmallah track first, then adds one AYAH track per ayah, and
 * calls resolve on the main dispatcher. Early returns skip resolve entirely. getSurahsForPage
 * turns a page's glyphs into the distinct surahs on that page for the juz and page paths.
 */
package com.zenvetor.haqibatelmomenquran.repositories.audio

import android.content.Context
import com.zenvetor.haqibatelmomenquran.common.DivisionType
import com.zenvetor.haqibatelmomenquran.common.ReadingPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenvetor.haqibatelmomenquran.repositories.BaseRepository
import quran.model.Surah
import com.zenvetor.haqibatelmomenquran.data.models.AudioTrack
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah
import com.zenvetor.haqibatelmomenquran.data.models.ReaderItemType

class AudioRepository(context: Context) : BaseRepository(context) {

    /**
     * Builds the tracks for the juz that a page belongs to. The juz id is passed to
     * getAyahsBySurah to load the ayahs. No callback happens when the page has no glyphs or the
     * juz row is missing.
     */
    fun getJuzTracks(
        page: Int,
        resolve: (tracks: List<AudioTrack>) -> Unit,
    ) {
        CoroutineScope(Dispatchers.IO).launch {

            val surahs = getSurahsForPage(page)

            val firstSurah = surahs.firstOrNull() ?: return@launch
            // Example: a page row with juz 3 gives getJuz(3). With no page row and a null juz on
            // the first surah, the call is getJuz(1).
            val dao = getQuranDatabase()!!
            // The page's own juz; falls back to the first surah's juz, then to the first juz
            val juz = dao.juzDao().getJuz(
                dao.pageDao().getPageById(page)?.juz ?: firstSurah.juz ?: 1
            ) ?: return@launch
            val audioTracks: MutableList<AudioTrack> = mutableListOf()
            val ayahs = getQuranDatabase()!!.ayahDao().getAyahsBySurah(juz.id)

            // The basmallah uses the first surah's index and the first ayah. A null index throws
            // into the catch, which drops the basmallah while the ayahs still follow.
            try {
                audioTracks.add(
                    AudioTrack(
                        type = ReaderItemType.BASMALLAH,
                        index = firstSurah.index!!,
                        value = ayahs[0],
                    )
                )
            } catch (exception: NullPointerException) {
                exception.printStackTrace()
            }

            // Each AYAH track's index is the juz of the ayah's surah, not the surah index.
            for (ayah in ayahs) {
                audioTracks.add(
                    AudioTrack(
                        type = ReaderItemType.AYAH,
                        index = ayah.surah.juz!!,
                        value = ayah,
                    )
                )
            }

            // resolve always runs on the main thread.
            withContext(Dispatchers.Main) {
                resolve(audioTracks)
            }
        }
    }

    /**
     * Builds tracks for the ayahs on a page, in the order getSurahsByPage returns them, with at
     * most one basmallah before the first ayah.
     */
    fun getPageTracks(
        page: Int,
        resolve: (tracks: List<AudioTrack>) -> Unit,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val ayahs = getQuranDatabase()!!.ayahDao().getSurahsByPage(page)
            val audioTracks: MutableList<AudioTrack> = mutableListOf()
            try {
                // No basmallah is queued when the first ayah's surah has id 2 or 10. A
                // null juz also skips it, through the catch.
                if (ayahs.isNotEmpty() &&
                    ayahs[0].surah.id != 2 &&
                    ayahs[0].surah.id != 10
                ) {
                    audioTracks.add(
                        AudioTrack(
                            type = ReaderItemType.BASMALLAH,
                            index = ayahs[0].surah.juz!!,
                            value = ayahs[0],
                        )
                    )
                }
            } catch (exception: NullPointerException) {
                exception.printStackTrace()
            }

            for (ayah in ayahs) {
                audioTracks.add(
                    AudioTrack(
                        type = ReaderItemType.AYAH,
                        index = ayah.surah.juz!!,
                        value = ayah,
                    )
                )
            }

            withContext(Dispatchers.Main) {
                resolve(audioTracks)
            }
        }
    }

    /**
     * Chooses the ayah source from the position's unit. For pages, each surah on the page gets its
     * own optional basmallah and its ayahs, loaded by passing the surah index to getSurahsByJuz.
     * Units other than pages, surah, juz or hizb return without calling resolve.
     */
    fun getSurahTracks(
        stateHolder: ReadingPosition,
        resolve: (tracks: List<AudioTrack>) -> Unit,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val audioTracks: MutableList<AudioTrack> = mutableListOf()

            if (stateHolder.unit == DivisionType.Pages) {
                val surahs = getSurahsForPage(stateHolder.index)
                for (surah in surahs) {
                    val ayahs = getQuranDatabase()!!.ayahDao().getSurahsByJuz(surah.index!!)

                    // Surahs with id 2 or 10 get no basmallah. The others get one whose index is
                    // the surah index.
                    if (surah.id != 2 && surah.id != 10) {
                        audioTracks.add(
                            AudioTrack(
                                type = ReaderItemType.BASMALLAH,
                                index = surah.index,
                                value = ayahs[0],
                            )
                        )
                    }

                    for (ayah in ayahs) {
                        audioTracks.add(
                            AudioTrack(
                                type = ReaderItemType.AYAH,
                                index = ayah.surah.juz!!,
                                value = ayah,
                            )
                        )
                    }
                }
            } else {
                // Each unit reads a different field of the position: total for surah, extra for
                // juz, subIndex for hizb.
                val ayahs: List<AyahWithSurah> =
                    when (stateHolder.unit) {
                        DivisionType.Surah -> getQuranDatabase()!!.ayahDao().getSurahsByJuz(stateHolder.total)
                        DivisionType.Juz -> getQuranDatabase()!!.ayahDao().getAyahsBySurah(stateHolder.extra)
                        DivisionType.Hizib -> getQuranDatabase()!!.ayahDao().getSurahsByHizb(stateHolder.subIndex)
                        else -> {
                            return@launch
                        }
                    }

                // This check uses total, not a surah id. Total 1 or 9 skips the basmallah, while
                // total 36 queues one with index 36 before the ayahs.
                if (stateHolder.total != 1 &&
                    stateHolder.total != 9
                ) {
                    audioTracks.add(
                        AudioTrack(
                            type = ReaderItemType.BASMALLAH,
                            index = stateHolder.total,
                            value = ayahs[0],
                        )
                    )
                }

                for (ayah in ayahs) {
                    audioTracks.add(
                        AudioTrack(
                            type = ReaderItemType.AYAH,
                            index = ayah.surah.juz!!,
                            value = ayah,
                        )
                    )
                }
            }

            withContext(Dispatchers.Main) {
                resolve(audioTracks)
            }
        }
    }

    /**
     * Walks the page's glyphs in the order returned and keeps each surah the first time its number
     * appears. For example, a page spanning surahs 2 and 3 yields each of them once, in glyph
     * order. A glyph with a null surah, or a number with no surah row, throws at the non-null
     * assertions.
     */
    private fun getSurahsForPage(pageIndex: Int): List<Surah> {
        val glyphs = getQuranDatabase()!!.glyphDao().getGlyphsByPage(pageIndex)
        val surahs: MutableList<Surah> = mutableListOf()
        val checkedSurahs: MutableList<Int?> = mutableListOf()

        for (glyph in glyphs) {
            if (!checkedSurahs.contains(glyph.surah)) {
                checkedSurahs.add(glyph.surah!!)
                val surah = getQuranDatabase()!!.surahDao().getSurahByIndex(glyph.surah!!)
                surahs.add(surah!!)
            }
        }

        return surahs
    }
}
