package app.hajj

/**
 * One step of the Hajj guide from the hajj table (title, sort, content, image, audio, language);
 * imagePath and audioUrl are relative to AppUtils.BASE_URL.
 */
data class HajjStep(
    val title: String,
    val sort: Int,
    val content: String,
    val imagePath: String?,
    val audioUrl: String?,
    val lang: String?
)
