/*
 * Extracts zip archives with zip4j and reports progress and outcome through a ZipExtractCallback.
 * Requests share one single-thread executor, so extractions run one at a time in submission order.
 * Each job starts zip4j's threaded extraction and polls its progress monitor until it is ready,
 * and on success deletes the source archive.
 */
package app.zipextract

import android.content.Context
import com.zenvetor.hqcore.zipextractor.ZipExtractRequest
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.progress.ProgressMonitor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ZipExtractor(val context: Context) {

    var executor: ExecutorService

    init {
        executor = Executors.newSingleThreadExecutor()
    }

    fun extractInBackground(file:ZipExtractRequest,callback: ZipExtractCallback) {
        executor.execute {
            val zipFile = ZipFile(file.zipFile)
            // With isRunInThread set, extractAll returns at once and the work continues on zip4j's
            // own thread, which is why the monitor is polled below.
            zipFile.isRunInThread = true
            zipFile.extractAll(file.destination.absolutePath)
            val progressMonitor = zipFile.progressMonitor
            // Poll the monitor until the background extraction has finished
            while (progressMonitor.state != ProgressMonitor.State.READY) {
                // Progress and result callbacks run on the executor thread, not the main thread.
                callback.onProgress(progressMonitor.percentDone)
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    // An interrupt is only logged, so polling carries on until the monitor is
                    // ready.
                    e.printStackTrace()
                }
            }
            val result = progressMonitor.result

            if (result != null) {
                when (result) {
                    ProgressMonitor.Result.SUCCESS -> {
                        if(file.zipFile.exists()) {
                            file.zipFile.delete()
                        }
                        callback.onResult(result,file.destination)
                    }
                    ProgressMonitor.Result.ERROR -> callback.onResult(result,null)
                    ProgressMonitor.Result.CANCELLED -> callback.onResult(result,null)
                    else -> {
                    }
                }
            }
        }
    }
}
