/*
 * Declared order gives ordinals 0 to 3: Success, Faild, Cancelled, Extracting.
 */
package app.zipextract

/**
 * State of a zip extraction as reported back to the download screen (bundle result_code 0, 2, 3,
 * anything else while running).
 */
enum class ExtractionStatus {
    Success,
    Faild,
    Cancelled,
    Extracting
}
