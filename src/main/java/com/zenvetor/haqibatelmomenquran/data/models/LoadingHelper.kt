package com.zenvetor.haqibatelmomenquran.data.models

/** Identifies an ayah on a page image by its number and surah index. */
data class LoadingHelper(val ayah: Int, val surah: Int)
