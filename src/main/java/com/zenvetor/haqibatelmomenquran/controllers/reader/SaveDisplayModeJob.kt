/*
 * Persists the controller's current readingMode to preferences as its enum ordinal.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader

import com.zenvetor.haqibatelmomenquran.common.QuranPreferences

internal suspend fun QuranReaderController.saveDisplayModeJob(datastore: QuranPreferences) {
	datastore.set(QuranPreferences.readingMode, readingMode.ordinal)
}
