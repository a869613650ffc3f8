/*
 * Adapts the general download module to the audio player. start hands the item's URL and target
 * file to download.DownloadTask and turns its result into DownloadListener calls. cancel sets a
 * flag and cancels that download by its URL.
 */
package audio

import android.content.Context
import download.DownloadResult
import download.DownloadStatus

interface DownloadListener {
    /** The downloaded file's path, or "error" when the download failed. */
    fun onResult(s: String?)

    fun onCancelled(s: String?)
}

/**
 * Downloads the missing audio file of a playlist item from its source's remoteUrl into
 * source.file. After cancel() the listener hears nothing more.
 */
class DownloadTask(
    private val item: PlaylistItem,
    private val context: Context,
    private val listener: DownloadListener
) {
    @Volatile
    private var cancelled = false

    fun start() {
        val url = item.source.remoteUrl
        // A missing or empty URL is reported at once as an ordinary failure, before any download
        // starts.
        if (url.isNullOrEmpty()) {
            listener.onResult("error")
            return
        }
        download.DownloadTask(context).start(url, item.source.file, object : download.DownloadListener {
            override fun onDownloadFinished(result: DownloadResult) {
                // The volatile flag is checked first, so a result that arrives after cancel, on
                // any thread, is dropped.
                if (cancelled) return
                when (result.status) {
                    DownloadStatus.Success -> listener.onResult(result.file?.absolutePath)
                    DownloadStatus.Cancelled -> listener.onCancelled(result.message)
                    else -> listener.onResult("error")
                }
            }

            override fun onDownloadProgress(url: String, downloaded: Long, total: Long) = Unit
        })
    }

    fun cancel() {
        cancelled = true
        item.source.remoteUrl?.let { download.DownloadTask.cancel(it) }
    }
}
