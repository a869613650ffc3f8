package app.entities

/**
 * A bookmark together with the place it points to.
 */
data class BookmarkWithPlace(
    val bookmark: Bookmark,
    val place: Place
)
