/*
 * Builds per-reciter download totals from each reciter's external files folder: the file count,
 * the summed byte size, and whether the count reaches 6236. It also fetches a remote file's size
 * with an HTTP HEAD request; the two methods share only the Context.
 */
package app.downloads

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.zenvetor.haqibatelmomenquran.audio.Reciter
import com.zenvetor.hqcore.common.Logger
import java.net.HttpURLConnection
import java.net.URL

class QuranDownloadsFilesManager(val context: Context) {

    fun getReciterDownloadItems(): List<QuranReciterDownloadItem> {
        // Reciters whose folder is null are mapped to null and dropped by filterNotNull, so the
        // list can be shorter than Reciter.getAll().
        return Reciter.getAll().map { reciter ->
            // Fast check for the download folder
            val reciterDownloadFolder = context.getExternalFilesDir(reciter.handler)
            if (reciterDownloadFolder != null) {
                val files = reciterDownloadFolder.listFiles()
                // listFiles returns null when the path is not a readable directory, and that is
                // reported as nothing downloaded.
                if (files == null) {
                    QuranReciterDownloadItem(reciter, 0, 0, false)
                } else {
                    // Only top-level entries are counted and summed; subfolders are not descended
                    // into.
                    var downloadedSize: Long = 0
                    val totalFiles = files.size
                    files.forEach { file ->
                        downloadedSize += file.length()
                    }
                    QuranReciterDownloadItem(
                        reciter,
                        downloadedSize,
                        totalFiles,
                        files.size >= 6236 && files.isNotEmpty(),
                    )
                }
            } else {
                null
            }
        }.filterNotNull()
    }

    fun getUrlFileSize(urlString: String): Long {
        // Stays -1 when the server sends no Content-Length or when any step throws, including a
        // non-numeric header value.
        var fileSize: Long = -1
        try {
            val url = URL(urlString)
            val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            conn.requestMethod = "HEAD"
            conn.connect()
            val contentLength = conn.getHeaderField("Content-Length")

            if (contentLength != null) {
                fileSize = contentLength.toLong()
            }

            conn.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logError("QuranDownloadsFilesManager -> getUrlFileSize -> ${e.message}")
        }
        return fileSize
    }
}
