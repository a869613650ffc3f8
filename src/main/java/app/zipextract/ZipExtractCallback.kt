/*
 * The outcome arrives as zip4j's ProgressMonitor.Result, so callers decide on that value rather
 * than on output alone.
 */
package app.zipextract

import net.lingala.zip4j.progress.ProgressMonitor
import java.io.File

/**
 * Receives progress (percent done) while an archive is extracted, then the final result; output
 * is the destination folder on success and null otherwise.
 */
interface ZipExtractCallback {
    fun onProgress(percentDone: Int)
    fun onResult(result: ProgressMonitor.Result, output: File?)
}
