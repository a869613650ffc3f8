package app.drawer

import androidx.annotation.StringRes

/**
 * A full-width header row in the module grid.
 */
data class AppModulesMenuCategory(
    @StringRes
    val title: Int
)
