package com.zenvetor.haqibatelmomenquran.data.models

/** One contents row: an Int juz number for SEPARATOR, a Surah for SURAH, a JuzInfo for JUZ. */
data class ContentsItem(val type: ItemType, val content: Any)
