/*
 * Bottom sheet that lists items, each with a title, an optional icon and a click action. Items are
 * added through addItem or addCheckableItem and kept in a list. onCreateView inflates one row per
 * stored item, in insertion order, so only items added before the view is created appear. A click
 * on a row runs that item's action and then dismisses the sheet.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.ixnolio.mcb.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OptionsMenuSheet(private val title: String) : BottomSheetDialogFragment() {
    /**
     * checked defaults to false, so items from addItem never show the check mark.
     */
    data class
    OptionsMenuSheetItem(
        val title: String,
        val icon: Int?,
        val action: ItemAction,
        val checked: Boolean = false
    )

    interface ItemAction {
        fun onClick(view: View)
    }

    /**
     * Read only in onCreateView.
     */
    private val items: MutableList<OptionsMenuSheetItem> = mutableListOf()

    fun addItem(title: String, icon: Int?, action: ItemAction) {
        items.add(OptionsMenuSheetItem(title, icon, action))
    }

    fun addCheckableItem(title: String, icon: Int?, checked: Boolean, action: ItemAction) {
        items.add(OptionsMenuSheetItem(title, icon, action, checked))
    }

    private var dismissed = false

    // Inflates and sets the layout for the sheet
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.selectable_sheet_view_layout, container)
        layout.findViewById<TextView>(R.id.title).text = title

        val list: LinearLayout = layout.findViewById(R.id.list)

        items.forEach {
            // Each row is inflated without a parent and attached to the list further down.
            val itemLayout = inflater.inflate(
                R.layout.selectable_sheet_item_view,
                null
            )

            val itemTitle: TextView = itemLayout.findViewById(R.id.item_title)
            itemTitle.tag = "title"
            val itemIcon: ImageView = itemLayout.findViewById(R.id.item_icon)
            itemIcon.tag = "icon"

            itemTitle.text = it.title

            // A checked item shows the check mark in place of its own icon. With neither, the
            // image view is left as the layout defines it.
            if (it.checked) {
                itemIcon.setImageResource(R.drawable.round_check_black_24)
            } else if (it.icon != null) {
                itemIcon.setImageResource(it.icon)
            }

            // The action receives the whole row layout, not the clicked card view.
            itemLayout.findViewById<View>(R.id.item_card).setOnClickListener() { view ->
                handleItemClick(it, itemLayout, this, view)
            }

            list.addView(itemLayout)
        }

        return layout
    }

    companion object {
        /**
         * The action always runs first. The dismissed flag and isAdded are both checked before
         * dismiss(), so it is skipped when the fragment is no longer attached.
         */
        fun handleItemClick(item: OptionsMenuSheetItem, itemLayout: View, that: OptionsMenuSheet, view: View) {
            item.action.onClick(itemLayout)

            if (!that.dismissed && that.isAdded) {
                that.dismiss()
            }
        }
    }
}
