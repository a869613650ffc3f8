/*
 * start registers the task in the shared running map under its URL. A worker thread then streams
 * the response to disk, drops the map entry and posts the result through the main-thread handler.
 * Cancelling is cooperative: the companion cancel finds the task by URL and sets a flag that the
 * copy loop checks before every read.
 */
package download

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Downloads one URL to a file on a background thread (into "<file>.part", renamed when complete).
 * Progress and the result are delivered to the listener on the main thread.
 */
class DownloadTask(val context: Context) {

    @Volatile
    private var cancelled = false
    private val mainHandler = Handler(Looper.getMainLooper())

    fun start(url: String, file: File, listener: DownloadListener) {
        // The task is registered before its thread starts, so isRunning reports true at once. A
        // second start for the same URL replaces this entry.
        running[url] = this
        Thread {
            val result = download(url, file, listener)
            // The two-argument remove drops the entry only while it still maps to this task, so an
            // older task that finishes cannot unregister a newer one for the same URL.
            running.remove(url, this)
            mainHandler.post { listener.onDownloadFinished(result) }
        }.start()
    }

    fun cancel() {
        cancelled = true
    }

    private fun download(url: String, file: File, listener: DownloadListener): DownloadResult {
        val partFile = File(file.absolutePath + ".part")
        try {
            file.parentFile?.mkdirs()
            val response = client.newCall(Request.Builder().url(app.core.AppUtils.backendUrl(url)).build()).execute()
            response.use {
                if (!it.isSuccessful) {
                    // A non-2xx answer such as 404 gives the message "HTTP 404". Nothing has been
                    // written to disk at this point.
                    return DownloadResult(url, file, DownloadStatus.Failed, "HTTP ${it.code}")
                }
                val body = it.body ?: return DownloadResult(url, file, DownloadStatus.Failed, "Empty body")
                // contentLength is -1 when the size is unknown, and the total > 0 check below then
                // suppresses all progress reports.
                val total = body.contentLength()
                var downloaded = 0L
                var lastPercent = -1L
                body.byteStream().use { input ->
                    partFile.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            if (cancelled) {
                                output.close()
                                partFile.delete()
                                return DownloadResult(url, file, DownloadStatus.Cancelled, "Cancelled")
                            }
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            downloaded += read
                            if (total > 0) {
                                // With total 1,000,000 and 65,536 bytes read, percent is 6. A
                                // report is posted only when this whole number changes, which caps
                                // a download at about 101 posts.
                                val percent = downloaded * 100 / total
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    // The count is copied into a val because the posted lambda
                                    // runs later, and a captured var would show the count at that
                                    // later time.
                                    val done = downloaded
                                    mainHandler.post { listener.onDownloadProgress(url, done, total) }
                                }
                            }
                        }
                    }
                }
            }
            // Any old target is removed first so the rename can take its name. If renameTo still
            // fails, the part file is copied over the target and then deleted.
            if (file.exists()) file.delete()
            if (!partFile.renameTo(file)) {
                partFile.copyTo(file, overwrite = true)
                partFile.delete()
            }
            return DownloadResult(url, file, DownloadStatus.Success, "Success", 100)
        } catch (e: IOException) {
            partFile.delete()
            return DownloadResult(url, file, DownloadStatus.Failed, e.message)
        } catch (e: IllegalArgumentException) {
            // malformed URL
            return DownloadResult(url, file, DownloadStatus.Failed, e.message)
        }
    }

    companion object {
        /**
         * Built on the first download and shared by every task.
         */
        private val client: OkHttpClient by lazy { OkHttpClient() }
        private val running = ConcurrentHashMap<String, DownloadTask>()

        /** Cancels the running download of url, if any; its listener then gets a Cancelled result. */
        @JvmStatic
        fun cancel(url: String) {
            running[url]?.cancel()
        }

        @JvmStatic
        fun isRunning(url: String): Boolean = running.containsKey(url)
    }
}
