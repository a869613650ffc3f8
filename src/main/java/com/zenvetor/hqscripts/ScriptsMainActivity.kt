/*
 * Hosts the scripts screens: onCreate inflates the layout, takes the NavController from the nav
 * host fragment and ties the top app bar and action bar to it. A coroutine reads font settings
 * from ScriptsDataStore and copies them into the shared PreferenceStore when one exists. The home
 * view model's title feeds the action bar, and launch extras can open a given destination on first
 * creation.
 */
package com.zenvetor.hqscripts

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.zenvetor.hqcore.configuration.PreferenceStore as AppConfiguration
import com.zenvetor.hqscripts.data.store.ScriptsDataStore
import com.zenvetor.hqscripts.databinding.ActivityScriptsMainBinding
import com.zenvetor.hqscripts.ui.home.ScriptsHomeViewModel
import kotlinx.coroutines.launch

class ScriptsMainActivity : BaseActivity() {
    private lateinit var binding: ActivityScriptsMainBinding

    private lateinit var navController: NavController

    /**
     * Built on first access, which happens inside the coroutine launched from onCreate.
     */
    val scriptsDataStore by lazy { ScriptsDataStore(this) }

    private val homeViewModel: ScriptsHomeViewModel by viewModels()

    /**
     * Pops the nav back stack first, and falls back to the default up handling only when nothing
     * was popped.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on lifecycleScope, so it is cancelled with the activity and may finish after the
        // layout below is set up.
        lifecycleScope.launch {
            val fontSize = scriptsDataStore.getFontSize()
            val fontType = scriptsDataStore.getFontType()
            val theme = scriptsDataStore.getTheme()
            println("fontSize: $fontSize")
            println("fontType: $fontType")
            println("theme: $theme")
            val appConfiguration = AppConfiguration.getInstance()
            if (appConfiguration != null) {
                // Only size and type are copied, with type stored as its string form; theme is
                // only printed.
                ScriptsDataStore.Companion.let { storeKeys ->
                    appConfiguration.setItem(storeKeys.textSizeKey, fontSize)
                    appConfiguration.setItem(storeKeys.fontTypeKey, fontType.toString())
                }
            }
        }
        binding = ActivityScriptsMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val topAppBar = binding.topAppBar

        // Get the NavController from the navController host fragment
        val hostFragment =
            supportFragmentManager.findFragmentById(R.id.scripts_nav_host_fragment_activity_main) as NavHostFragment
        navController = hostFragment.navController

        setSupportActionBar(topAppBar)
        topAppBar.setupWithNavController(navController)
        setupActionBarWithNavController(navController)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Observer
        homeViewModel.getTitle().observe(this) { title: String? ->
            val id = navController.currentDestination?.id
            // While the sections destination is current, posted titles are ignored.
            if (id != R.id.scriptsSectionsFragment) {
                supportActionBar?.title = title
            }
        }

        // Destination changes need no handling
        navController.addOnDestinationChangedListener { _, destination, _ -> }

        // Get the intent and determine where to navigate
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras

            // Limiting this to first creation keeps a recreated activity from navigating again on
            // top of its restored back stack.
            if (bundle != null && savedInstanceState == null) {
                val targetFragmentId = bundle.getInt("target_fragment_id", -1)

                // -1 means no target; otherwise script_id (default 0) is passed on as id, so
                // script_id 7 gives the target id=7.
                if (targetFragmentId != -1) {
                    // Navigate to the target fragment
                    val itemId = bundle.getInt("script_id", 0)
                    val cignalPackageBundle = Bundle()
                    cignalPackageBundle.putInt("id", itemId)
                    navController.navigate(targetFragmentId, cignalPackageBundle)
                }
            }
        }
    }
}
