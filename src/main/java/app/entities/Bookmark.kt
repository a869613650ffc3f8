package app.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved place in places_bookmarks; bookmarkId 0 lets the database assign the id.
 */
@Entity(tableName = "places_bookmarks")
data class Bookmark(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "bookmark_id") val bookmarkId: Int = 0,
    @ColumnInfo(name = "place_id") val placeId: Int?
)
