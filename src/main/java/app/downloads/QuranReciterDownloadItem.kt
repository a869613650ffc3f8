/*
 * Holds one reciter's download totals and derives a percentage from its file count.
 */
package app.downloads

import android.content.Context
import com.zenvetor.haqibatelmomenquran.audio.Reciter
import java.io.File
import java.util.Locale

data class QuranReciterDownloadItem(
    val reciter: Reciter,
    val downloadedSize: Long,
    val totalFiles: Int,
    val fullyDownloaded: Boolean,
) {
    val downloadedPercent = String
        .format(Locale.ENGLISH, "%.1f", (totalFiles.toDouble() / 6236.toDouble()) * 100)
        .toDouble()

    fun getDownloadFolder(context: Context): File? {
        return context.getExternalFilesDir(reciter.handler)
    }
}
