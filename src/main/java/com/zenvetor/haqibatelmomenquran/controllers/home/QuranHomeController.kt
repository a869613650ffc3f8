/*
 * Shows the home screen. It tints the status bar, inflates the layout through view binding and
 * connects the bottom navigation bar to the navigation host, so tapping an item switches
 * destinations. Last, it applies the Quran title font to the bar.
 */
package com.zenvetor.haqibatelmomenquran.controllers.home

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import app.base.BaseActivity
import app.binding.HomeControllerBinding
import net.ixnolio.mcb.R
import app.resources2.ViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType

class QuranHomeController : BaseActivity() {
    private lateinit var binding: HomeControllerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar color setter exists only from API 21. The flag must be set for the window
        // to draw the bar background, or the color would not show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.quran_status_bar_color)
        }
        // The binding must be inflated and set as content before findNavController runs, because
        // that call looks up the host fragment by id in the view hierarchy.
        binding = HomeControllerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navView: BottomNavigationView = binding.bottomNav
        NavigationUI.setupWithNavController(navView, findNavController(ViewIds.nav_host_fragment_activity_quran_home_controller))
        // Runs last, once the bar is inflated and wired to navigation.
        val typeface = QuranUtils.getQuranFont(this, TitleFontType.TITLE_LIGHT)
        QuranUtils.setNavigationTypeface(navView, typeface)
    }
}
