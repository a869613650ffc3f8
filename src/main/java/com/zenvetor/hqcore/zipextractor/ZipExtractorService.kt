/*
 * A started, unbound service. start packs the request paths and a ResultReceiver into the intent.
 * onStartCommand rebuilds the request and hands it to ZipExtractor for background extraction, and
 * the callback forwards progress and the outcome to the receiver. running counts unfinished
 * extractions, so the service stops only when they end.
 */
package com.zenvetor.hqcore.zipextractor

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import app.zipextract.ZipExtractCallback
import app.zipextract.ZipExtractor
import net.lingala.zip4j.progress.ProgressMonitor
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Unpacks a zip archive (app.zipextract.ZipExtractor) and reports to the caller's ResultReceiver
 * with a bundle read by ZipExtractResult.fromBundle: result_code 0 success, 2 failed, 3 cancelled,
 * 1 while extracting (with "progress"), and "output" (the destination folder) on success.
 */
class ZipExtractorService : Service() {

    private val extractor by lazy { ZipExtractor(this) }
    /**
     * Shared by every start command; incremented before each extraction and decremented in its
     * onResult.
     */
    private val running = AtomicInteger(0)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        // An intent without extras cannot describe a request, so nothing runs and the service
        // stops if no other extraction is active.
        if (extras == null) {
            stopIfIdle(startId)
            return START_NOT_STICKY
        }
        // receiver may be null; every send below is then skipped, though the extraction still
        // runs.
        val receiver = extras.getParcelable<ResultReceiver>(EXTRA_RECEIVER)
        val request = ZipExtractRequest(
            File(extras.getString(EXTRA_ZIP_FILE, "")),
            File(extras.getString(EXTRA_DESTINATION, ""))
        )
        // Incremented before starting, so an onResult that arrives immediately still finds this
        // job counted.
        running.incrementAndGet()
        extractor.extractInBackground(request, object : ZipExtractCallback {
            override fun onProgress(percentDone: Int) {
                receiver?.send(1, Bundle().apply {
                    putInt("result_code", 1)
                    putInt("progress", percentDone)
                })
            }

            override fun onResult(result: ProgressMonitor.Result, output: File?) {
                // Any result other than SUCCESS or CANCELLED, such as an error, maps to 2.
                val code = when (result) {
                    ProgressMonitor.Result.SUCCESS -> 0
                    ProgressMonitor.Result.CANCELLED -> 3
                    else -> 2
                }
                receiver?.send(1, Bundle().apply {
                    putInt("result_code", code)
                    putInt("progress", if (code == 0) 100 else 0)
                    output?.let { putString("output", it.absolutePath) }
                })
                running.decrementAndGet()
                stopIfIdle(startId)
            }
        })
        return START_NOT_STICKY
    }

    private fun stopIfIdle(startId: Int) {
        // stopSelf(startId) stops only if startId is the latest start received, so an older job
        // finishing does not stop a newer one.
        if (running.get() <= 0) stopSelf(startId)
    }

    companion object {
        private const val EXTRA_ZIP_FILE = "zip_file"
        private const val EXTRA_DESTINATION = "destination"
        private const val EXTRA_RECEIVER = "net.ixnolio.haqybayElmomen.zipExtractorResultReceiver"

        @JvmStatic
        fun start(context: Context, request: ZipExtractRequest, receiver: ResultReceiver) {
            val intent = Intent(context, ZipExtractorService::class.java)
            intent.putExtra(EXTRA_ZIP_FILE, request.zipFile.absolutePath)
            intent.putExtra(EXTRA_DESTINATION, request.destination.absolutePath)
            intent.putExtra(EXTRA_RECEIVER, receiver)
            context.startService(intent)
        }
    }
}
