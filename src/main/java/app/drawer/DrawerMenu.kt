/*
 * Wires the navigation drawer's module grid. On construction it looks up the background, close
 * button and RecyclerView inside the given NavigationView, then fills the RecyclerView with the
 * menu from AppModulesMenuItem.buildMenu. The close button only works after setDrawerLayout
 * supplies the DrawerLayout. applyThemeOnUiThread recolours the views for the current theme.
 */
package app.drawer

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import androidx.core.content.ContextCompat
import net.ixnolio.mcb.R

class DrawerMenu(
    private val activity: Activity,
    parent: NavigationView
) {

    /**
     * Stays null until setDrawerLayout is called; only this class can set it.
     */
    var drawerLayout: DrawerLayout? = null
        private set

    private val backgroundLayout: RelativeLayout
    private val closeButton: MaterialButton

    init {

        backgroundLayout = parent.findViewById(R.id.app_main_menu_background_layout)
        closeButton = parent.findViewById(R.id.close_menu)

        val items = AppModulesMenuItem.buildMenu()
        val adapter = ModulesMenuAdapter(items)
        // Four columns; CategorySpanLookup must use the same count so that headers fill a whole
        // row.
        val layoutManager = GridLayoutManager(activity, 4).apply {
            setSpanSizeLookup(CategorySpanLookup(items))
        }

        parent.findViewById<RecyclerView>(R.id.app_main_recyclerView).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

    }

    fun release() {

    }

    fun setDrawerLayout(drawerLayout: DrawerLayout) {
        this.drawerLayout = drawerLayout
        // The listener captures this DrawerLayout, so calling setDrawerLayout again replaces it
        // with one for the new layout.
        closeButton.setOnClickListener {
            closeDrawer(drawerLayout, it)
        }
    }

    private fun closeDrawer(drawerLayout: DrawerLayout, view: View) {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * runOnUiThread runs the theme change at once when already on the UI thread and otherwise
     * posts it there, since views may only be touched on that thread.
     */
    fun applyThemeOnUiThread() {
        activity.runOnUiThread {
            applyTheme()
        }
    }

    private fun applyTheme() {
        backgroundLayout.setBackgroundColor(activity.resources.getColor(R.color.appSurfaceColor))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            closeButton.setIconTint(
                ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.appOnSurfaceColor))
            )
        }
    }

    private class CategorySpanLookup(
        private val items: List<Any>
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (items[position] is AppModulesMenuCategory) {
                // 4 columns grid layout
                4
            } else {
                1
            }
        }
    }
}
