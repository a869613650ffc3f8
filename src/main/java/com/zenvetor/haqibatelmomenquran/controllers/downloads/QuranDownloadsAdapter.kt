/*
 * Lists reciter download items in a RecyclerView, one row each, built from a
 * DownloadedFileItemBinding. Each view holder shows the reciter's image and name. It shows a
 * progress indicator or an arrow, depending on whether CoreDownloadeService reports the reciter's
 * audio URL as downloading. It also shows a status text chosen from the item's downloaded
 * percentage. Tapping a row opens a QuranDownloadInfoSheet for that item through the activity's
 * fragment manager, with the adapter's callback set as the sheet's listener.
 */
package com.zenvetor.haqibatelmomenquran.controllers.downloads

import android.content.res.Resources
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.DownloadedFileItemBinding
import com.zenvetor.haqibatelmomenquran.ui.components.DownloaderSheetCallback
import app.downloads.QuranReciterDownloadItem
import app.resources2.StringIds
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.ui.sheets.QuranDownloadInfoSheet
import com.zenvetor.hqcore.downloader.CoreDownloadeService
import java.util.Locale

/**
 * The items list is read by position and never changed here, so getItemCount and onBindViewHolder
 * stay consistent only while the caller keeps the list as given.
 */
class QuranDownloadsAdapter(
    private val items: List<QuranReciterDownloadItem>,
    private val activity: AppCompatActivity,
    private val quranDownloaderSheetCallback: DownloaderSheetCallback
    ) : RecyclerView.Adapter<QuranDownloadsAdapter.DownloadItemViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches row views itself; the activity and
        // callback are passed on so each holder can open the info sheet.
        return DownloadItemViewHolder(
            DownloadedFileItemBinding.inflate(inflater, parent, false), activity, quranDownloaderSheetCallback
        )
    }

    class DownloadItemViewHolder(
        private val binding: DownloadedFileItemBinding,
        private val activity: AppCompatActivity,
        private val quranDownloaderSheetCallback: DownloaderSheetCallback
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Resources are taken once from the row's context and reused by every bind of this holder.
         */
        private val resources: Resources = binding.root.context.resources

        /**
         * Typefaces are applied once when the holder is created; bind never changes them, so
         * recycled holders keep these fonts.
         */
        init {
            // Set typefaces
            val textFont: Typeface =
                QuranUtils.getQuranFont(
                    binding.root.context,
                    TitleFontType.TITLE_REGULER
                )
            val descFont: Typeface =
                QuranUtils.getQuranFont(
                    binding.root.context,
                    TitleFontType.TITLE_LIGHT
                )
            binding.name.typeface = textFont
            binding.downloadStatus.typeface = descFont
        }

        /**
         * The view argument is not used; the sheet gets the bound item and shows itself under its
         * own tag.
         */
        private fun onItemClick(downloadItem: QuranReciterDownloadItem, view: View) {
            val sheet = QuranDownloadInfoSheet(downloadItem)
            sheet.listener = quranDownloaderSheetCallback
            sheet.show(activity.supportFragmentManager, sheet.tag)
        }

        fun bind(item: QuranReciterDownloadItem) {
            binding.avatar.setImageResource(item.reciter.imageResId)
            binding.name.text = resources.getString(item.reciter.nameResId)
            // Both branches set both views, because a recycled holder may still show the other
            // state from a previous item.
            if (CoreDownloadeService.isDownloading(binding.root.context, item.reciter.audioUrl)) {
                binding.goArrowIcon.visibility = View.GONE
                binding.downloadingProgress.visibility = View.VISIBLE
            } else {
                binding.goArrowIcon.visibility = View.VISIBLE
                binding.downloadingProgress.visibility = View.GONE
            }
            // Set item click listener
            binding.root.setOnClickListener { view: View -> onItemClick(item, view) }
            // These are exact Double comparisons. Only exactly 100.0 counts as complete, and only
            // exactly 0.0 as not downloaded. Any other value, for example 42.5, falls to the
            // middle branch and is passed to the partial-download format string with the default
            // locale.
            if (item.downloadedPercent == 100.0) {
                binding.downloadStatus.text = resources.getString(StringIds.quran_downloads_fully_downloaded)
            } else if (item.downloadedPercent != 0.0) {
                binding.downloadStatus.text = String.format(Locale.getDefault(), resources.getString(StringIds.quran_downloads_part_downloaded), item.downloadedPercent)
            } else {
                binding.downloadStatus.text = resources.getString(StringIds.quran_downloads_not_downloaded)
            }
        }
    }
}
