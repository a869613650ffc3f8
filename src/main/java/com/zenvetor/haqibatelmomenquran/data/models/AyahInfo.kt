package com.zenvetor.haqibatelmomenquran.data.models

/** An ayah position: surah index (1..114) and ayah number in the surah. */
data class AyahInfo(val surah: Int, val ayah: Int)
