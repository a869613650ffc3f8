package com.zenvetor.haqibatelmomenquran.data.models

/**
 * One reader row or playlist entry. value is a Surah for TITLE, an AyahWithTranslation or
 * AyahWithSurah for AYAH, the DivisionType for NEXT_BUTTON and null for BASMALLAH.
 */
data class AudioTrack(val type: ReaderItemType, val index: Int, val value: Any?)
