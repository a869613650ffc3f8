/*
 * Builds the list of rows shown for a Quran search query, and delivers it through a callback on
 * the main thread. The work runs in an IO coroutine. It can add a page-number match, then surahs
 * found by name, then matching ayahs, and each non-empty section is headed by a separator row. The
 * page match comes from the query's digits. Surah and ayah matches use the query with all digits
 * removed, so one query such as "15 البقرة" can feed both kinds of search.
 */
package com.zenvetor.haqibatelmomenquran.repositories.home.search

import android.content.Context
import com.zenvetor.haqibatelmomenquran.repositories.BaseRepository
import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.haqibatelmomenquran.data.models.DisplayMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah
import com.zenvetor.haqibatelmomenquran.data.models.ListRow
import com.zenvetor.haqibatelmomenquran.data.models.SearchItemType
import net.ixnolio.mcb.R
import java.util.Locale

class SearchRepository(context: Context) : BaseRepository(context) {
    /**
     * The result always reaches resolve on the main thread, including for a blank query. Each call
     * starts its own coroutine that nothing cancels, so two quick calls resolve independently.
     */
    fun search(query: String, resolve: (result: List<ListRow>) -> Unit) {
        val res = context!!.resources
        // A blank query gets an empty list and skips the preferences and database work.
        if (query.isBlank()) {
            CoroutineScope(Dispatchers.Main).launch {
                resolve(arrayListOf())
            }

            return
        }

        val quranDataStore = QuranPreferences(context!!)
        CoroutineScope(Dispatchers.IO).launch {
            val fontType = quranDataStore.getOnce(QuranPreferences.readingMode)
            val listRows = arrayListOf<ListRow>()
            val surahsResult = searchSurahs(query)
            val ayahsResult = searchAyahs(query)
            // A page row is produced only when the stored reading mode is anything other than the
            // FullScreen ordinal.
            val isPageMode = fontType != DisplayMode.FullScreen.ordinal
            val pageResult = if (isPageMode) searchPage(query) else null

            // Section order is fixed as pages, then surahs, then ayahs, each with its own
            // separator row.
            if (pageResult != null) {
                listRows.add(
                    ListRow(
                        type = SearchItemType.SEPRATOR,
                        value = res.getString(R.string.quran_search_results_pages_title)
                    )
                )
                listRows.add(pageResult)
            }

            if (surahsResult.isNotEmpty()) {
                listRows.add(
                    ListRow(
                        type = SearchItemType.SEPRATOR,
                        value = res.getString(R.string.quran_contents_surahs)
                    )
                )
                listRows.addAll(surahsResult)
            }

            if (ayahsResult.isNotEmpty()) {
                listRows.add(
                    ListRow(
                        type = SearchItemType.SEPRATOR,
                        value = String.format(
                            Locale.getDefault(),
                            res.getString(R.string.quran_search_results_ayah_title),
                            ayahsResult.size
                        )
                    )
                )
                listRows.addAll(ayahsResult)
            }

            // Hop back to Main so that callers can update UI directly inside resolve.
            withContext(Dispatchers.Main) {
                resolve(listRows)
            }
        }
    }

    private fun searchSurahs(query: String): List<ListRow> {
        val rows = mutableListOf<ListRow>()
        val searchText = normalizeQuery(query)
        // A query made only of digits becomes blank here, so no surah query is made.
        if (searchText.isNotBlank()) {
            val surahs = getQuranDatabase()!!.surahDao().searchSurahs(searchText)
            for (surah in surahs) {
                // Each matched surah is paired with what getAyahsByPage returns for its index.
                val ayah = getQuranDatabase()!!.ayahDao().getAyahsByPage(surah.index!!)
                val ayahWithSurah = AyahWithSurah(ayah, surah)
                rows.add(ListRow(SearchItemType.SURAH, ayahWithSurah))
            }
        }
        return rows
    }

    // Treats the digits of the query as a page number between 1 and 604
    private fun searchPage(query: String): ListRow? {

        // All digits are joined, so "surah 2 page 15" gives "215", which is out of range and
        // yields null.
        val pageNumber = query.filter { it.isDigit() }

        try {
            // No digits gives "", and too many digits overflow Int; both throw and fall through to
            // null.
            val page = pageNumber.toInt()
            if (page in 1..604) {
                return ListRow(SearchItemType.PAGE, page)
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return null
    }

    // Strips Latin and Arabic-Indic digits so that text search ignores page numbers
    private fun normalizeQuery(query: String): String {
        val numbersToRemove = listOf(
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩", "٠"
        )

        var normalizedQuery = query
        for (number in numbersToRemove) {
            normalizedQuery = normalizedQuery.replace(number, "")
        }

        return normalizedQuery.trim()
    }

    private fun searchAyahs(query: String): List<ListRow> {
        val rows = mutableListOf<ListRow>()

        val searchText = normalizeQuery(query)
        if (searchText.isNotBlank()) {
            Logger.logDebug("Query: $searchText")
            // Ayah matching goes through ayahDao's searchSurahs with the digit-free text.
            val ayahs = getQuranDatabase()!!.ayahDao().searchSurahs(searchText)
            for (ayah in ayahs) {
                rows.add(ListRow(SearchItemType.AYAH, ayah))
            }
        }
        return rows
    }
}
