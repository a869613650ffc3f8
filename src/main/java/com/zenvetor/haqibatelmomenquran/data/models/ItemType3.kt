package com.zenvetor.haqibatelmomenquran.data.models

/** Row kinds of the bookmarks list. */
enum class ItemType3 { SEPRATOR, BOOKMARK }
