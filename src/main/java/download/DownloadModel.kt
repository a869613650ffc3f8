/*
 * Data types passed between DownloadTask, its listener and the service result bundle.
 * DownloadRequest and DownloadItem describe what to fetch. DownloadResult carries either the
 * outcome or a progress report, and fromBundle rebuilds it on the receiving side. Statuses travel
 * as ordinals, so the bundle only decodes correctly while both sides share this enum order.
 */
package download

import android.os.Bundle
import java.io.File

/**
 * Outcome codes of a download. CoreDownloadeService sends the ordinal as "result_code", so the
 * order is part of the bundle format read back by DownloadResult.fromBundle.
 */
enum class DownloadStatus {
    Success,
    Failed,
    Cancelled,
    Downloading
}

/** What to fetch (url), where to store it (file) and the name shown in the notification. */
data class DownloadRequest(
    val url: String,
    val file: File,
    val name: String
)

/** A download tracked by CoreDownloadeService; id (stable per URL) offsets its notification id. */
data class DownloadItem(
    val url: String,
    val name: String
) {
    /**
     * Masking with 0x7fffffff clears the sign bit before the modulo, so id always falls in
     * 0..999999. For example, a hash of -5 masks to 2147483643, which gives 483643.
     */
    val id: Int = (url.hashCode() and 0x7fffffff) % 1000000
}

/**
 * A finished download (or a progress report, with status Downloading), as sent in the
 * CoreDownloadeService result bundle.
 */
data class DownloadResult(
    val url: String?,
    val file: File?,
    val status: DownloadStatus,
    val message: String?,
    val progress: Int = 0
) {
    companion object {
        /** Reads the bundle CoreDownloadeService sends: filepath, result_code, result_message, url, progress. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadResult {
            // A missing result_code defaults to Failed's ordinal, and getOrElse maps an
            // out-of-range code such as 9 to Failed as well, so a bad code never throws.
            val code = bundle.getInt("result_code", DownloadStatus.Failed.ordinal)
            val status = DownloadStatus.values().getOrElse(code) { DownloadStatus.Failed }
            // Without a filepath key, file stays null.
            val path = bundle.getString("filepath")
            return DownloadResult(
                bundle.getString("url"),
                path?.let { File(it) },
                status,
                bundle.getString("result_message"),
                bundle.getInt("progress", 0)
            )
        }
    }
}

interface DownloadListener {
    /**
     * DownloadTask posts this on the main thread with whatever result its worker thread returned,
     * including Cancelled and Failed.
     */
    fun onDownloadFinished(result: DownloadResult)

    /** downloaded and total are byte counts; reported only while the total size is known. */
    fun onDownloadProgress(url: String, downloaded: Long, total: Long)
}
