/*
 * Hosts the settings screens inside a navigation host and links the action bar to that host's
 * NavController. onCreate inflates the layout and sets it as the content view. It then takes the
 * controller from nav_host_fragment and lets NavigationUI update the title and Up button as
 * destinations change.
 */
package net.ixnolio.mcb.settings

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import app.base.BaseActivity
import app.databinding.SettingsLayoutBinding

import net.ixnolio.mcb.R

class AppSettingsController : BaseActivity() {
    lateinit var binding: SettingsLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsLayoutBinding.inflate(layoutInflater)
        enableHomeAsUp()
        setContentView(binding.root)

        // This lookup needs setContentView to have run first, because the host fragment comes from
        // the inflated layout.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // No drawer layout is attached. When Up has no destination left in the graph, the fallback
        // returns false, so the Up press is reported as not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }
}
