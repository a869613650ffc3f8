package com.zenvetor.haqibatelmomenquran.data.models

/** A hizb given by its first ayah. */
data class HizibInfo(val ayahWithSurah: AyahWithSurah)
