package app.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of places_categories; a null id stands for the saved-places tab.
 */
@Entity(tableName = "places_categories")
data class Category(
    @PrimaryKey @ColumnInfo(name = "category_id") val id: Long?,
    @ColumnInfo(name = "category_name") val name: String?
)
