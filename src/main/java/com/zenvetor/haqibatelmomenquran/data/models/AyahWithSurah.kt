package com.zenvetor.haqibatelmomenquran.data.models

import quran.model.Ayah
import quran.model.Surah

/** An ayah row paired with the surah whose surah_index equals its ayah_surah_index. */
data class AyahWithSurah(val ayah: Ayah, val surah: Surah)
