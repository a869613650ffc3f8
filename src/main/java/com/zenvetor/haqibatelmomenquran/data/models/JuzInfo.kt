package com.zenvetor.haqibatelmomenquran.data.models

import quran.model.Ayah
import quran.model.Hizib
import quran.model.Juz
import quran.model.Surah

/** A juz with its first surah, its first ayah and its first hizb. */
data class JuzInfo(val juz: Juz, val surah: Surah, val ayah: Ayah?, val hizib: Hizib?)
