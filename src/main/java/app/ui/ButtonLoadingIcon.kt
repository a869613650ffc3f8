package app.ui

import android.graphics.drawable.Drawable
import app.res.R
import com.google.android.material.button.MaterialButton
import h2.a_2

// Sets an animated drawable as the button icon while loading, or clears the icon otherwise
fun MaterialButton.setLoadingIcon(isLoading: Boolean?) {
    // Both null and false clear the icon; only true shows the animated drawable.
    val drawable = if (isLoading == true) {
        a_2(context).apply {
            h(1)
            d(intArrayOf(i0.a_2.d(this@setLoadingIcon.context, R.attr.appOnSecondaryColor)))
            start()
        }
    } else {
        null
    }
    icon = drawable
    // Only a non-null icon gets a callback. Each invalidation redraws the button, and scheduling
    // requests are ignored.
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
