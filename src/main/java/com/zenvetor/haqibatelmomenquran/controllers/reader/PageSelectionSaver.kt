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

	// Position 0 loads ayah id 1.
	val page = repository.getAyahDetailsById(position + 1) // pager positions are zero-based

	// The juz toast appears only when the ayah index differs from the last one seen, on the main
	// dispatcher.
	if (page.ayah.index == null || page.ayah.index != lastPlayedIndex) {
		lastPlayedIndex = page.ayah.index!!
		withContext(Dispatchers.Main) {
			showJuzTitleToastCoroutine()
		}
	}
	// Both writes happen on every page change, whether or not a toast was shown.
	datastore.set(QuranPreferences.keys.translationKey, page.ayah.id)
	datastore.set(QuranPreferences.keys.spellingKey, Date().time)
}
