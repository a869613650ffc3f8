package com.zenvetor.haqibatelmomenquran.data.models

import quran.model.Ayah
import quran.model.Surah
import quran.model.Translation

/** An ayah with its surah, its translation row in the reader language (if loaded) and whether it is bookmarked. */
data class AyahWithTranslation(
    val ayah: Ayah,
    val surah: Surah,
    val translation: Translation?,
    val isBookmarked: Boolean = false
)
