package com.zenvetor.haqibatelmomenquran.data.models

/** Row kinds of the search results list. */
enum class SearchItemType { SEPRATOR, PAGE, SURAH, AYAH }
