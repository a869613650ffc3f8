/*
 * Maps a pager position to an ayah through the reader repository, shows a juz title toast on the
 * main thread when its index changes, then saves the ayah id and time.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader

import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.haqibatelmomenquran.repositories.reader.ReaderRepository
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Called from QuranReaderController.onPageSelected
 */
internal suspend fun QuranReaderController.pageSelectionSaver(position: Int) {
	val repository = ReaderRepository(this)
	val datastore = QuranPreferences(this)

	// The first ayah of the page; pager positions are zero-based, so position 0 is page 1.
	val firstAyah = repository.getQuranDatabase()!!.ayahDao().getAyahsByJuz(position + 1)
	val page = repository.getAyahDetailsById(firstAyah.id)!!

	// A null index always shows the toast but keeps lastPlayedIndex; with lastPlayedIndex 3, index
	// 3 skips the toast while index 4 shows it and stores 4.
	if (page.ayah.index == null || page.ayah.index != lastPlayedIndex) {
		page.ayah.index?.let { lastPlayedIndex = it }
		withContext(Dispatchers.Main) {
			ShowJuzTitleToastCoroutine(this@pageSelectionSaver)
		}
	}
	datastore.set(QuranPreferences.savedAyahNumber, page.ayah.id)
	datastore.set(QuranPreferences.savedPageTime, Date().time)
}
