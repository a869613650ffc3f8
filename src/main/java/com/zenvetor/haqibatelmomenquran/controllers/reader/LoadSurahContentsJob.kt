/*
 * Fetches a surah's starting ayah from the repository, then on the UI thread shows the system bars
 * and opens it.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader

import com.zenvetor.haqibatelmomenquran.repositories.home.contents.ContentsRepository
import quran.model.Surah

internal suspend fun QuranReaderController.loadSurahContentsJob(contentsRepository: ContentsRepository, surah: Surah) {
	val startAyah = contentsRepository.getAyahWithSurah(surah)
	runOnUiThread {
		showSystemBars()
		openAyah(startAyah.ayah)
	}
}
