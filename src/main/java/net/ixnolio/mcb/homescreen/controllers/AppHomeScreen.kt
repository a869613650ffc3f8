/*
 * Builds the home activity: a bottom navigation bar whose menu is filled at runtime from four tab
 * descriptions and wired to the controller of the hosted navigation fragment. onCreate fills the
 * tab list, inflates the layout through view binding, then adds the menu items and connects
 * navigation. A destination listener hides the action bar on the home screen and shows it
 * everywhere else.
 */
package net.ixnolio.mcb.homescreen.controllers

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.base.BaseActivity
import kj.AppHomeScreenBinding
import net.ixnolio.mcb.R

class AppHomeScreen : BaseActivity() {

    private lateinit var binding: AppHomeScreenBinding

    /**
     * Filled once in onCreate; its order gives each menu item's position in the bottom bar.
     */
    private val tabItems: MutableList<AppHomeScreenTabItem> = mutableListOf()

    /**
     * title and icon are resource ids; key is both the menu item id and the id of the navigation
     * destination the tab opens, which lets NavigationUI match a tab to a screen.
     */
    private data class AppHomeScreenTabItem(val title: Int, val icon: Int, val key: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setupView, which reads tabItems to build the menu.
        setupTabItems()
        // The layout must be set before setupView looks up the nav host fragment, and
        // setupDataBinding assigns binding, which setupView reads.
        setContentView(setupDataBinding())
        setupView()
    }

    private fun setupTabItems() {
        tabItems.add(
            AppHomeScreenTabItem(
                title = R.string.app_home_screen_tab_titles_home,
                icon = R.drawable.app_icon_brand_black,
                key = R.id.home_screen
            )
        )

        tabItems.add(
            AppHomeScreenTabItem(
                title = R.string.app_home_screen_tab_titles_categories,
                icon = R.drawable.app_bottom_navigation_icon_categories,
                key = R.id.categories_screen
            )
        )

        tabItems.add(
            AppHomeScreenTabItem(
                title = R.string.quran_bookmark,
                icon = R.drawable.app_bottom_navigation_icon_star,
                key = R.id.favourites_screen
            )
        )

        tabItems.add(
            AppHomeScreenTabItem(
                title = R.string.menu_settings,
                icon = R.drawable.app_bottom_navigation_icon_settings,
                key = R.id.settings_screen
            )
        )
    }

    private fun updateToolbarForDestination(
        screen: AppHomeScreen,
        navController: NavController,
        destination: NavDestination,
        args: Bundle?,
    ) {
        // When the activity has no support action bar, the null-safe calls skip both branches.
        if(destination.id == R.id.home_screen) {
            screen.supportActionBar?.hide()
        } else {
            screen.supportActionBar?.show()
        }
    }

    private fun setupDataBinding(): View {
        binding = AppHomeScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun setupView() {
        // Each tab becomes a menu item ordered by its list index, e.g. settings at index 3 sorts
        // last.
        tabItems.forEachIndexed { index, appHomeScreenTabItem ->
            binding.navView.menu.add(
                Menu.NONE,
                appHomeScreenTabItem.key,
                index,
                appHomeScreenTabItem.title
            ).apply {
                setIcon(appHomeScreenTabItem.icon)
            }
        }

        // The cast throws if the id does not resolve to a NavHostFragment in the inflated layout.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment
        ) as NavHostFragment

        val navController = navHostFragment.navController

        // Runs on each destination change so the action bar follows the current screen.
        navController.addOnDestinationChangedListener { controller, destination, args ->
            updateToolbarForDestination(this, controller, destination, args)
        }

        // Selecting a tab navigates to the destination whose id equals the item's id, and the
        // checked tab follows navigation changes.
        NavigationUI.setupWithNavController(binding.navView, navController)
    }
}
