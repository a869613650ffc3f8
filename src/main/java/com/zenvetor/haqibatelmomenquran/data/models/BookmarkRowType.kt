package com.zenvetor.haqibatelmomenquran.data.models

/** Row kinds of the bookmarks list. */
enum class BookmarkRowType { SEPRATOR, BOOKMARK }
