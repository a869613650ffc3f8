/*
 * Writes the current readingMode ordinal to preferences, as saveDisplayModeJob does, but with
 * public visibility.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader

import com.zenvetor.haqibatelmomenquran.common.QuranPreferences

suspend fun QuranReaderController.saveDisplayModeSecondJob(datastore: QuranPreferences) {
	datastore.set(QuranPreferences.readingMode, readingMode.ordinal)
}
