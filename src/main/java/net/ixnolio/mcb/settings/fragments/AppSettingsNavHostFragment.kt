/*
 * Embeds the settings navigation graph in this fragment and binds its toolbar to that graph's
 * controller. onCreateView inflates the binding, then onViewCreated finds the child
 * NavHostFragment by id and hands its controller to NavigationUI, so the toolbar's title and up
 * button follow each destination change.
 */
package net.ixnolio.mcb.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import databinding.AppSettingsNavHostBinding

import net.ixnolio.mcb.R

class AppSettingsNavHostFragment : Fragment() {

    /**
     * Set only in onCreateView, so it must be read after the view exists.
     */
    lateinit var binding: AppSettingsNavHostBinding


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = AppSettingsNavHostBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::binding.isInitialized) {
            // The root view belongs to this fragment, so the lookup searches this fragment's own
            // child fragments.
            val navHostFragment =
                    FragmentManager
                            .findFragment<Fragment>(view)
                            .childFragmentManager
                            .findFragmentById(R.id.settings_nav_host_fragment)
                    // If that id holds no NavHostFragment, setup ends here and the toolbar stays
                    // unconnected.
                    as? NavHostFragment ?:
                    return
            val navController = navHostFragment.navController
            // Setup AppBarConfiguration to remove header-up button from top-level settings items
            val appBarConfiguration =
                    AppBarConfiguration
                            .Builder(navController.graph)
                            .setOpenableLayout(null)    // set drawer toggle to null to remove drawer toggle button
                            .setFallbackOnNavigateUpListener {
                                false   // no fallback handling when navigating up fails
                            }
                            .build()    // create the appBarConfiguration
            // setup toolBar to be controlled by navController
            NavigationUI.setupWithNavController(binding.toolBar, navController, appBarConfiguration)
        }
    }

    companion object

}
