/*
 * Ties the download list to two background services: the downloader fetches a reciter's zip and
 * reports to a DownloadReceiver, whose success hands the file to the zip extractor, whose receiver
 * reloads the list once extraction stops. Every state change ends in loadItems, which rebuilds the
 * adapter from what is on disk rather than from tracked progress. A DownloadReceiver is created
 * per download and carries its destination, while one extractionReceiver serves the whole
 * activity; both post their results on the main looper.
 */
package com.zenvetor.haqibatelmomenquran.controllers.downloads

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.binding.DownloadsControllerBinding
import app.downloads.QuranDownloadsFilesManager
import app.downloads.QuranReciterDownloadItem
import app.resources2.StringIds
import app.zipextract.ExtractionStatus
import app.zipextract.ZipExtractResult
import com.zenvetor.haqibatelmomenquran.common.QuranAnalytics
import com.zenvetor.haqibatelmomenquran.ui.components.DownloaderSheetCallback
import com.zenvetor.hqcore.downloader.CoreDownloadeService
import com.zenvetor.hqcore.zipextractor.ZipExtractRequest
import com.zenvetor.hqcore.zipextractor.ZipExtractorService
import download.DownloadRequest
import download.DownloadResult
import download.DownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Lists the reciters with how much of each one's audio is on the device. Tapping a reciter opens
 * QuranDownloadInfoSheet, which reports back here to download all of its files (one zip,
 * extracted into the reciter's external files folder) or to reload the list after a delete or a
 * cancel.
 */
class QuranDownloadsController : BaseActivity(), DownloaderSheetCallback {

    /**
     * Set in onCreate before loadItems first runs; every later reload reads it from the main
     * thread.
     */
    private lateinit var binding: DownloadsControllerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloadsControllerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setStyledTitle(resources.getString(StringIds.title_activity_quran_downloads_controller))
        enableHomeAsUp()
        binding.downloadsList.layoutManager = LinearLayoutManager(this)
        loadItems()
    }

    /**
     * Folder sizes are read off the main thread; the loading layout shows until the list is set.
     */
    private fun loadItems() {
        binding.loadingLayout.visibility = View.VISIBLE
        // The scope is not tied to the activity, so the main-thread block checks isFinishing
        // before touching views.
        CoroutineScope(Dispatchers.IO).launch {
            val items = QuranDownloadsFilesManager(this@QuranDownloadsController).getReciterDownloadItems()
            withContext(Dispatchers.Main) {
                if (isFinishing) return@withContext
                // The adapter is replaced, not updated, so each reload shows a fresh snapshot of
                // the folders.
                binding.downloadsList.adapter =
                    QuranDownloadsAdapter(items, this@QuranDownloadsController, this@QuranDownloadsController)
                binding.loadingLayout.visibility = View.GONE
            }
        }
    }

    override fun onDownloadRequested(item: QuranReciterDownloadItem) {
        // A reciter without a download folder is skipped with no download and no message.
        val destination = item.getDownloadFolder(this) ?: return
        QuranAnalytics.logReciterDownload(this, item.reciter)
        // The archive goes to the cache, so it is never counted as one of the reciter's files;
        // the extractor deletes it once it is unpacked.
        val zipFile = File(cacheDir, "${item.reciter.handler}_all.zip")
        // The archive name is fixed per reciter, for example handler abc gives abc_all.zip, so a
        // repeated download targets the same file.
        CoreDownloadeService.startDownload(
            this,
            DownloadRequest(
                file = zipFile,
                url = item.reciter.audioUrl,
                name = resources.getString(item.reciter.nameResId)
            ),
            DownloadReceiver(destination)
        )
        // Shows the row as downloading.
        loadItems()
    }

    override fun onDownloadsChanged() {
        loadItems()
    }

    /**
     * Receives the download service's progress and final status on the main thread. A finished
     * archive is handed to the extractor; any failure or cancel just reloads the list.
     */
    private inner class DownloadReceiver(private val destination: File) :
        ResultReceiver(Handler(Looper.getMainLooper())) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            // Results without a bundle are ignored.
            if (resultData == null) return
            val result = DownloadResult.fromBundle(resultData)
            when (result.status) {
                DownloadStatus.Success -> {
                    QuranAnalytics.logReciterExtract(this@QuranDownloadsController)
                    // A Success result must carry its file, as the !! below requires; each
                    // receiver holds its own destination, so every download extracts into its own
                    // reciter's folder.
                    ZipExtractorService.start(
                        this@QuranDownloadsController,
                        ZipExtractRequest(result.file!!, destination),
                        extractionReceiver
                    )
                }
                // Progress updates are ignored; the row changes only on reloads.
                DownloadStatus.Downloading -> {
                }
                else -> loadItems()
            }
        }
    }

    /**
     * A property initialiser, so it already exists when the activity is constructed, before any
     * DownloadReceiver can use it.
     */
    private val extractionReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            if (resultData == null) return
            // Every status other than Extracting, whether finished or failed, reloads the list so
            // the new file count shows.
            if (ZipExtractResult.fromBundle(resultData).resultCode != ExtractionStatus.Extracting) {
                loadItems()
            }
        }
    }
}
