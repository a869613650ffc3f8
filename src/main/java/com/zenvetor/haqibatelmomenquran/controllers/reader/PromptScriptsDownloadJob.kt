/*
 * If the scriptsExtracted preference is false, opens the scripts download screen through
 * activityLauncher; otherwise switches reading to IMAGE mode and shows system bars.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader

import android.content.Intent
import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.haqibatelmomenquran.controllers.downloads.QuranScriptsDownloadController
import com.zenvetor.haqibatelmomenquran.data.models.DisplayMode

internal suspend fun QuranReaderController.promptScriptsDownloadJob(datastore: QuranPreferences) {
	val alreadyPrompted = datastore.getOnce(QuranPreferences.scriptsExtracted)
	if (!alreadyPrompted) {
		activityLauncher.launch(Intent(this@promptScriptsDownloadJob, QuranScriptsDownloadController::class.java))
	} else {
		readingMode = DisplayMode.IMAGE
		// Stored as the enum ordinal, so reordering DisplayMode changes what saved values mean.
		datastore.set(QuranPreferences.readingMode, readingMode.ordinal)
		runOnUiThread { showSystemBars() }
	}
}
