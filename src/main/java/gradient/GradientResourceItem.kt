/*
 * Holds a gradient's colour strings and orientation, parsing each string with Color.parseColor
 * into an int array.
 */
package gradient

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

data class GradientResourceItem(
    val colors: List<String>,
    val orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
) {

    fun getColorInts() = colors.map { Color.parseColor(it) }.toIntArray()
}
