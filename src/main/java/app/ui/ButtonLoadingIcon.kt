/*
 * Replaces a MaterialButton's icon with a spinning progress drawable while loading, or removes the
 * icon otherwise.
 */
package app.ui

import android.graphics.drawable.Drawable
import net.ixnolio.mcb.R
import com.google.android.material.button.MaterialButton
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.color.MaterialColors

// Sets an animated drawable as the button icon while loading, or clears the icon otherwise
fun MaterialButton.setLoadingIcon(isLoading: Boolean?) {
    // Only true shows the spinner; false and null both clear the icon.
    val drawable = if (isLoading == true) {
        CircularProgressDrawable(context).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            // The colour is read from a theme attribute resolved against the button itself.
            setColorSchemeColors(MaterialColors.getColor(this@setLoadingIcon, R.attr.appOnSecondaryColor))
            start()
        }
    } else {
        null
    }
    icon = drawable
    // The callback goes on the drawable the button now holds, so each invalidation redraws the
    // button; with no icon the safe call skips this. Both scheduling methods are left empty.
    icon?.callback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            this@setLoadingIcon.invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        }
    }
}
