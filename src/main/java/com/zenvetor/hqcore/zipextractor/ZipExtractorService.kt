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

/**
 * Unpacks archives in the background with ZipExtractor, one request at a time, and reports to the
 * caller's ResultReceiver with a bundle read back by ZipExtractResult.fromBundle:
 * result_code 0 = success, 1 = extracting (with progress 0..100), 2 = failed, 3 = cancelled, and
 * output = the destination path on success. The service stops itself when no request is left.
 */
class ZipExtractorService : Service() {

    private var extractor: ZipExtractor? = null
    private var pending = 0

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        @Suppress("DEPRECATION")
        val request = intent?.getSerializableExtra(EXTRA_REQUEST) as? ZipExtractRequest
        @Suppress("DEPRECATION")
        val receiver = intent?.getParcelableExtra<ResultReceiver>(EXTRA_RECEIVER)
        if (request == null) {
            if (pending == 0) stopSelf(startId)
            return START_NOT_STICKY
        }
        if (!request.destination.exists()) request.destination.mkdirs()
        val worker = extractor ?: ZipExtractor(applicationContext).also { extractor = it }
        synchronized(this) { pending++ }
        worker.extractInBackground(request, object : ZipExtractCallback {
            override fun onProgress(percentDone: Int) {
                receiver?.send(CODE_EXTRACTING, Bundle().apply {
                    putInt("result_code", CODE_EXTRACTING)
                    putInt("progress", percentDone)
                })
            }

            override fun onResult(result: ProgressMonitor.Result, output: File?) {
                val code = when (result) {
                    ProgressMonitor.Result.SUCCESS -> CODE_SUCCESS
                    ProgressMonitor.Result.CANCELLED -> CODE_CANCELLED
                    else -> CODE_FAILED
                }
                receiver?.send(code, Bundle().apply {
                    putInt("result_code", code)
                    putString("output", output?.absolutePath ?: "")
                    putInt("progress", if (code == CODE_SUCCESS) 100 else 0)
                })
                val left = synchronized(this@ZipExtractorService) { --pending }
                if (left == 0) stopSelf()
            }
        })
        return START_NOT_STICKY
    }

    companion object {
        private const val EXTRA_REQUEST = "zip_extract_request"
        private const val EXTRA_RECEIVER = "zip_extract_receiver"
        const val CODE_SUCCESS = 0
        const val CODE_EXTRACTING = 1
        const val CODE_FAILED = 2
        const val CODE_CANCELLED = 3

        fun start(context: Context, request: ZipExtractRequest, receiver: ResultReceiver) {
            val intent = Intent(context, ZipExtractorService::class.java)
            intent.putExtra(EXTRA_REQUEST, request)
            intent.putExtra(EXTRA_RECEIVER, receiver)
            context.startService(intent)
        }
    }
}
