/*
 * Makes a card holding one icon read from the contained_icon_src XML attribute. Init reads the
 * drawable and recycles the TypedArray in finally, even if reading throws. It then sets a
 * borderless card with 20 px content padding and adds an ImageView tinted with the secondary
 * color.
 */
package com.zenvetor.hqcore.theme.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.zenvetor.hqcore.R

class ContainedIcon(context: Context, attrs: AttributeSet) :
    MaterialCardView(context, attrs) {

    /**
     * Assigning this after init does not change the ImageView that was already added.
     */
    var icon: Drawable? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ContainedIcon,
            0, 0
        )

        try {
            icon = typedArray.getDrawable(R.styleable.ContainedIcon_contained_icon_src)
        } finally {
            typedArray.recycle()
        }

        strokeWidth = 0
        setContentPadding(20, 20, 20, 20)

        setCardBackgroundColor(ContextCompat.getColor(context, R.color.appSecondaryContainerColor))

        addView(ImageView(context).apply {
            setImageDrawable(icon)
            setColorFilter(ContextCompat.getColor(context, R.color.appSecondaryColor))
        })
        invalidate()

    }

}
