/*
 * Lets the user download a zip of Quran page images and unpack it into app storage. On creation it
 * loads seven preview pages with Glide into a horizontal row and slowly auto-scrolls it. The start
 * button sends a request to CoreDownloadeService with downloadEndReceiver. That receiver drives
 * the progress bar, and on success it records a preference and starts ZipExtractorService with
 * extractionResultReceiver. The extraction receiver also updates progress, and on success it
 * records a second preference, sets a result and finishes. downloadStarted blocks repeat starts
 * until downloadFailed clears it.
 */
package com.zenvetor.haqibatelmomenquran.controllers.downloads

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.zenvetor.haqibatelmomenquran.common.QuranAnalytics
import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.hqcore.common.NotifactionDescription
import com.zenvetor.hqcore.common.NotificationFactory
import com.zenvetor.hqcore.downloader.CoreDownloadeService
import com.zenvetor.hqcore.zipextractor.ZipExtractRequest
import com.zenvetor.hqcore.zipextractor.ZipExtractorService
import app.base.AppFonts
import app.base.BaseActivity
import app.base.FontType
import app.binding.DownloadPreviewItemBinding
import app.binding.ScriptsDownloadControllerBinding
import download.DownloadRequest
import download.DownloadResult
import download.DownloadStatus
import net.ixnolio.mcb.R
import app.resources2.StringIds
import app.zipextract.ExtractionStatus
import app.zipextract.ZipExtractResult
import android.animation.ObjectAnimator
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

class QuranScriptsDownloadController : BaseActivity() {

    private lateinit var binding: ScriptsDownloadControllerBinding
    /**
     * Both paths are assigned in onCreate and read by the click handler and downloadEndReceiver,
     * so neither may run before onCreate.
     */
    lateinit var zipFileDownloadPath: File
    lateinit var zipFileDestination: File
    /**
     * Set on the first tap and cleared only in downloadFailed, so taps while a download or
     * extraction runs are ignored.
     */
    var downloadStarted = false

    /**
     * The Handler is on the main looper, so results arrive on the main thread and the
     * runOnUiThread block below runs at once.
     */
    private val extractionResultReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)

            // A null bundle is ignored, leaving UI and state unchanged.
            if (resultData != null) {
                val extractResult = ZipExtractResult.fromBundle(resultData)
                if (extractResult.resultCode === ExtractionStatus.Success) {
                    // The preference write is launched on the IO dispatcher without waiting, so
                    // finish() below can run before it completes.
                    CoroutineScope(Dispatchers.IO).launch {
                        QuranPreferences(this@QuranScriptsDownloadController).set(QuranPreferences.scriptsExtracted, true)
                    }
                    val intent = Intent()
                    intent.putExtra("TASK", "SCRIPTS_DOWNLOADS")
                    // The caller gets result code 15 with a TASK extra naming which task finished.
                    setResult(15, intent)
                    finish()
                } else if (extractResult.resultCode == ExtractionStatus.Extracting) {
                    runOnUiThread {
                        binding.progressBar.setProgress(extractResult.progress)
                    }
                } else {
                    downloadFailed()
                }
            }
        }
    }


    /**
     * Receives DownloadResult bundles from CoreDownloadeService on the main thread; a null bundle
     * is ignored.
     */
    private val downloadEndReceiver = object: ResultReceiver(Handler(Looper.getMainLooper())) {

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            if (resultData != null) {
                val downloadResult = DownloadResult.fromBundle(resultData)
                when (downloadResult.status) {
                    DownloadStatus.Success -> {
                        CoroutineScope(Dispatchers.IO).launch {
                            QuranPreferences(this@QuranScriptsDownloadController).set(QuranPreferences.scriptsDownloaded, true)
                        }
                        // The !! means a Success result without a file throws here; the extracted
                        // contents go into the zipFileDestination directory.
                        ZipExtractorService.start(
                            this@QuranScriptsDownloadController,
                            ZipExtractRequest(
                                downloadResult.file!!,
                                zipFileDestination
                            ),
                            extractionResultReceiver
                        )
                    }
                    DownloadStatus.Downloading -> {
                        runOnUiThread {
                            // The same progress bar shows download progress first and then
                            // extraction progress from extractionResultReceiver.
                            binding.progressBar.setProgress(downloadResult.progress)
                        }

                    }
                    else -> {
                        // Every status other than Success and Downloading is treated as a failure.
                        downloadFailed()
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScriptsDownloadControllerBinding.inflate(layoutInflater)

        // statusBarColor exists only from API 21, and the system-bar-backgrounds flag must be set
        // for the color to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.quran_status_bar_color)
        }
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setStyledTitle(resources.getString(StringIds.quran_scripts_download_screen_title))
        enableHomeAsUp()
        // The zip and its extraction directory both live in internal app storage, under filesDir.
        zipFileDownloadPath = File(this.filesDir, "quran_pages.zip")
        zipFileDestination = File(this.filesDir, "quran_pages_hd")


        binding.messageLabel.typeface = AppFonts.getTypeface(
            this, FontType.TITLE_REGULER)
        binding.startDownloadTitle.typeface = AppFonts.getTypeface(
            this, FontType.TITLE_REGULER)


        // Add a preview image for each of the sample pages
        for (i in 3 until 10) {
            // The loop runs i from 3 through 9, giving seven preview rows; each image URL takes
            // its page number from QuranUtils.padToThreeDigits(i).
            val item = DownloadPreviewItemBinding.inflate(layoutInflater)
            val pageImageUrl = String.format(
                Locale.ENGLISH,
                "%squran_pages_images_previews/page%s.png",
                "https://downloads.example/static/app-res/quran/",
                QuranUtils.padToThreeDigits(i)
            )
            Glide.with(this).load(pageImageUrl)
                .into(item.pageImage)

            binding.previewSliderLayout.addView(item.root)
        }
        // The scroll target is previewSliderLayout.right, read once the row has been laid out.
        binding.previewSliderLayout.post {
        // With one value, ofInt animates scrollX from its current value to the row's right edge,
        // over 20 seconds after a 100 ms delay.
        val anim = ObjectAnimator.ofInt(
            binding.scroller,
            "scrollX",
            binding.previewSliderLayout.right
        )
        anim.setStartDelay(100L)
        anim.setDuration(20000L)
        anim.start()
        }

        binding.startDownload.setOnClickListener {
            onDownloadButtonClick(it)
        }
    }


    private fun onDownloadButtonClick(view: View) {

        // Second and later taps return here until downloadFailed resets the flag.
        if(downloadStarted)
            return

        downloadStarted = true
        binding.downloadIcon.visibility = View.GONE
        binding.startDownloadTitle.text = resources.getString(StringIds.quran_scripts_status_downloading)

        binding.progressBar.visibility = View.VISIBLE
        // The bar animates to full opacity and zero vertical offset over 300 ms, so it appears
        // from whatever alpha and offset the layout gives it.
        binding.progressBar.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(300L)
            .start()
        QuranAnalytics.logScriptsDownload(this)
        // The zip is written to zipFileDownloadPath under the screen title as its name, and every
        // status update goes to downloadEndReceiver.
        CoreDownloadeService.startDownload(
            this,
            DownloadRequest(
            file = zipFileDownloadPath,
            url = "https://downloads.example/static/app-res/quran/quran_pages_images.zip",
            name = resources.getString(StringIds.quran_scripts_download_screen_title)
        ), downloadEndReceiver)
    }

    // Clears the flag so the download can be started again, and shows the failure notification.
    private fun downloadFailed() {
        downloadStarted = false
        val alert = NotificationFactory
        // The error notification is built with no pending intent and shown from this activity's
        // context.
        alert.showNotification(
            this@QuranScriptsDownloadController,
            alert.createNotification(
                this@QuranScriptsDownloadController,
                NotifactionDescription(
                    resources.getString(StringIds.hq_core_alert_error),
                    resources.getString(StringIds.hq_core_alert_download_faild),
                    pendingIntent = null)
            )
        )
    }
}
