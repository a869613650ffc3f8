/*
 * Shows one script's detail screen, drawing edge to edge with the root view padded below the
 * status bar. The script id from the launching intent is passed to a ScriptsSectionsFragment as
 * its "id" argument, and that fragment is added only on a fresh start.
 */
package com.zenvetor.hqscripts

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import com.zenvetor.hqscripts.ui.scripts.sections.ScriptsSectionsFragment
import databinding.ActivityScriptsDetailsBinding

class ScriptsDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityScriptsDetailsBinding

    /**
     * Pads only the top edge and returns the insets unconsumed, so child views still receive them.
     */
    private fun applyWindowInsets(activity: ScriptsDetailsActivity, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(0, systemBars.top, 0, 0)
        v.setBackgroundColor(ContextCompat.getColor(activity, R.color.scripts_card_color))
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScriptsDetailsBinding.inflate(layoutInflater)
        // With system fitting off, the inset listener below is what keeps content clear of the
        // status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)
        val activity = this
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scripts_activity_main)) { v, insets ->
            applyWindowInsets(activity, v, insets)
        }

        // A missing extra yields -1, which is passed on unchanged.
        val scriptId = intent.getIntExtra("script_id", -1)

        // Set toolbar as ActionBar
        val toolbar = binding.topAppBar
        setSupportActionBar(toolbar)

        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would discard its restored state.
        if (savedInstanceState == null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ScriptsSectionsFragment().apply {
                    arguments = Bundle().apply {
                        putInt("id", scriptId)
                    }
                })
                .commit()
        }
    }

}
