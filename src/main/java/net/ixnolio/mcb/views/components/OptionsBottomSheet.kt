/*
 * Shows a bottom sheet that lists each QiblaLocation in items as a button, drawing the one at
 * selectedIndex in blue and the rest in black. Tapping a button passes that button's index to
 * listener and closes the sheet. Callers must set items before the view is created, while listener
 * and selectedIndex may be left at their defaults.
 */
package net.ixnolio.mcb.views.components

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.calendar.events.QiblaLocation
import app.core.FontHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.ixnolio.mcb.R

class OptionsBottomSheet : BottomSheetDialogFragment() {

    var items: List<QiblaLocation>? = null
    var selectedIndex: Int = 0
    var listener: OnItemSelectedListener? = null

    /**
     * The index comes from the tag set in onCreateView, and this local shadows the selectedIndex
     * field; dismiss is called only while the sheet is still added.
     */
    private fun onItemClicked(v: View) {
        val selectedIndex = v.tag as Int
        listener?.onOptionSelected(selectedIndex)
        if (isAdded) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.scrollable_view, container)

        v.findViewById<TextView>(R.id.title).apply {
            text = this@OptionsBottomSheet.resources.getString(R.string.change_compass_direction)
            typeface = FontHelper.getMediumTypeface(this@OptionsBottomSheet.context)
        }

        val buttonsHolder = v.findViewById<LinearLayout>(R.id.list)

        // items!! throws NullPointerException if the caller showed the sheet without setting
        // items.
        items!!.forEachIndexed { index, locationItem ->
            val button =
                inflater.inflate(R.layout.floating_menu_item_layout, null) as Button
            button.apply {
                text = this@OptionsBottomSheet.resources.getString(locationItem.locationId)
                // Example: with three items and selectedIndex 2, the third button is blue and the
                // first two are black.
                setTextColor(if (index == selectedIndex) Color.BLUE else Color.BLACK)
                tag = index
                alpha = 1.0F
                typeface = FontHelper.getBodyTypeface(this@OptionsBottomSheet.context)
                setOnClickListener {
                    onItemClicked(it)
                }
            }
            buttonsHolder.addView(button)
        }

        return v
    }

    interface OnItemSelectedListener {
        fun onOptionSelected(index: Int)
    }
}
