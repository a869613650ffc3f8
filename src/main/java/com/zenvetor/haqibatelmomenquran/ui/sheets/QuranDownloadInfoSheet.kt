/*
 * Bottom sheet that shows one reciter's download state and offers cancel, delete-all or
 * download-all actions for it. The view is inflated into a binding in onCreateView, then
 * onViewCreated styles the text, fills the caption and picks which buttons show from the item's
 * downloaded size, its completeness and whether the downloader reports an active download. Each
 * action ends by dismissing the sheet and telling the optional listener, which does any further
 * work such as starting a download or refreshing a list.
 */
package com.zenvetor.haqibatelmomenquran.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.hqcore.downloader.CoreDownloadeService
import app.binding.DownloadedFileSheetBinding
import app.downloads.QuranReciterDownloadItem
import androidx.appcompat.app.AppCompatDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenvetor.haqibatelmomenquran.ui.components.DownloaderSheetCallback
import net.ixnolio.mcb.R
import app.resources2.StringIds
import java.util.Locale

class QuranDownloadInfoSheet(private val downloadItem: QuranReciterDownloadItem) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading b before that throws, so b may only be used once the view
     * exists.
     */
    private var binding: DownloadedFileSheetBinding? = null
    private val b get() = binding!!

    /**
     * Optional; when null the actions still run but nobody is told about the change.
     */
    var listener: DownloaderSheetCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DownloadedFileSheetBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val boldFont = QuranUtils.getQuranFont(context!!, TitleFontType.TITLE_REGULER)
        val regularFont = QuranUtils.getQuranFont(context!!, TitleFontType.TITLE_LIGHT)

        b.name.typeface = boldFont
        b.caption.typeface = regularFont
        b.downloadAllFilesButtonTitle.typeface = boldFont
        b.downloadAllFilesButtonCaption.typeface = regularFont
        b.deleteAllFilesButtonTitle.typeface = boldFont
        b.cancelDownloadButtonTitle.typeface = boldFont

        val locale = Locale.getDefault()
        val captionFormat = context!!.resources.getString(StringIds.quran_downloads_item_summery_placeholder)
        // Fills the placeholder with the file count, the reciter's display name and the formatted
        // downloaded size, in that order, using the device locale.
        val caption = String.format(locale, captionFormat, downloadItem.totalFiles, context!!.resources.getString(downloadItem.reciter.nameResId), QuranUtils.formatFileSize(downloadItem.downloadedSize))

        b.caption.text = caption
        b.avatar.setImageResource(downloadItem.reciter.imageResId)
        b.name.text = context!!.resources.getString(downloadItem.reciter.nameResId)

        // Nothing is on disk yet, so there is nothing to delete and no size worth reporting.
        if (downloadItem.downloadedSize == 0L) {
            b.deleteAllFilesButton.visibility = View.GONE
            b.caption.visibility = View.GONE
        }

        if (downloadItem.fullyDownloaded) {
            b.downloadAllFilesButton.visibility = View.GONE
        }

        // Checked last so an active download overrides the two checks above: only the cancel
        // button stays visible, whether or not files exist.
        if (CoreDownloadeService.isDownloading(context!!, downloadItem.reciter.audioUrl)) {
            b.cancelDownloadButton.visibility = View.VISIBLE
            b.deleteAllFilesButton.visibility = View.GONE
            b.downloadAllFilesButton.visibility = View.GONE
        }

        b.cancelDownloadButton.setOnClickListener {
            onDownloadClick(it)
        }

        b.deleteAllFilesButton.setOnClickListener {
            onDeleteClick(it)
        }

        // This button hands the item to the listener to download; the sheet itself starts nothing.
        b.downloadAllFilesButton.setOnClickListener {
            onRemoveClick(it)
        }
    }

    /**
     * Stops the reciter's download by its audio URL, closes the sheet, then tells the listener so
     * it can refresh.
     */
    private fun onDownloadClick(view: View?) {
        CoreDownloadeService.cancelDownload(context!!, downloadItem.reciter.audioUrl)
        dismiss()
        listener?.onDownloadsChanged()
    }

    private fun onDeleteClick(view: View?) {
        deleteFiles()
    }

    private fun onRemoveClick(view: View) {
        listener?.onDownloadRequested(downloadItem)
        dismiss()
    }

    private fun deleteFiles() {
        // A non-cancelable loading dialog covers the screen until the background deletion finishes
        // and it is dismissed on the main thread.
        val dialog = AppCompatDialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.app_core_loading_dialog)
        dialog.show()

        // File work runs on the IO dispatcher; the UI calls are switched back to Main below, since
        // views and dialogs may only be touched there.
        CoroutineScope(Dispatchers.IO).launch {
            val downloadedFolder = downloadItem.getDownloadFolder(context!!)
            if (downloadedFolder != null) {
                // Children are deleted first because File.delete fails on a non-empty directory;
                // listFiles returns null when the path is not a readable directory, and then only
                // the folder delete is tried.
                downloadedFolder.listFiles()?.forEach { downloadedFile ->
                    downloadedFile.delete()
                }
                downloadedFolder.delete()
            }

            // Closing the loading dialog, then the sheet, then notifying means the listener's
            // refresh runs after the files are gone.
            withContext(Dispatchers.Main) {
                dialog.dismiss()
                dismiss()
                listener?.onDownloadsChanged()
            }
        }
    }

}
