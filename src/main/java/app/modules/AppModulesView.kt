/*
 * Builds the module list once, when the view is created, and lays it out in a four-span grid.
 * Category entries take a whole row and every other entry takes one cell.
 */
package app.modules

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drawer.AppModulesMenuCategory
import app.drawer.AppModulesMenuItem
import app.drawer.ModulesMenuAdapter
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsCustomView

/**
 * Settings row showing the app's modules as the same four-column grid as the drawer menu; a
 * tap opens the module.
 */
class AppModulesView(context: Context) : InAppSettingsCustomView(context) {

    override fun createView(): View {
        val items = AppModulesMenuItem.buildMenu()
        val layoutManager = GridLayoutManager(context, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Span sizes must match the layout manager's count of 4; for example, a category
                // at position 0 fills the first row and the next four items share the following
                // row.
                override fun getSpanSize(position: Int): Int =
                    if (items[position] is AppModulesMenuCategory) 4 else 1
            }
        }
        return RecyclerView(context).apply {
            this.layoutManager = layoutManager
            adapter = ModulesMenuAdapter(items)
            // With nested scrolling off, the grid moves with the enclosing settings list instead
            // of scrolling on its own.
            isNestedScrollingEnabled = false
        }
    }
}
