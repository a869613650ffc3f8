package com.zenvetor.haqibatelmomenquran.data.models

/** One row of the search or bookmarks list; type is a SearchItemType or BookmarkRowType. */
data class ListRow(val type: Enum<*>, val value: Any)
