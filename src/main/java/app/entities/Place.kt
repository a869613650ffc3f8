package app.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of places_data in the bundled zyarah_app.db. Coordinates are stored as text.
 */
@Entity(tableName = "places_data")
data class Place(
    @PrimaryKey @ColumnInfo(name = "place_id") val id: Int?,
    @ColumnInfo(name = "place_name") val name: String?,
    @ColumnInfo(name = "place_city") val city: Int?,
    @ColumnInfo(name = "place_address") val address: String?,
    @ColumnInfo(name = "place_lat") val latitude: String?,
    @ColumnInfo(name = "place_lng") val longitude: String?,
    @ColumnInfo(name = "place_popular") val popular: Int?,
    @ColumnInfo(name = "place_thumbnail") val thumbnail: String?,
    @ColumnInfo(name = "place_cover") val cover: String?,
    @ColumnInfo(name = "place_category") val category: Int?
)
