/*
 * Holds a zip extraction's status, output file and progress percentage, and rebuilds one from a
 * Bundle.
 */
package app.zipextract

import android.os.Bundle
import java.io.File

data class ZipExtractResult(
        val resultCode: ExtractionStatus,
        val output: File?,
        val progress: Int) {
    companion object {
        fun fromBundle(bundle: Bundle) : ZipExtractResult {
            // A missing result_code defaults to 2, which maps to Faild. Any other code outside 0,
            // 2 and 3, such as 1, is read as Extracting.
            val i = bundle.getInt("result_code", 2)
            return ZipExtractResult(
                    when(i) {
                        0 -> ExtractionStatus.Success
                        2 -> ExtractionStatus.Faild
                        3 -> ExtractionStatus.Cancelled
                        else -> ExtractionStatus.Extracting
                    },
                    File(bundle.getString("output", "")),
                    bundle.getInt("progress",0)
            )
        }
    }
}
