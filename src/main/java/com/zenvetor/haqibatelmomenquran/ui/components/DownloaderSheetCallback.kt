package com.zenvetor.haqibatelmomenquran.ui.components

import app.downloads.QuranReciterDownloadItem

/** Events of the reciter download sheet. */
interface DownloaderSheetCallback {
    /** The user asked to download every file of this reciter. */
    fun onDownloadRequested(item: QuranReciterDownloadItem)

    /** Files were deleted or a download was cancelled, so the list must be reloaded. */
    fun onDownloadsChanged()
}
