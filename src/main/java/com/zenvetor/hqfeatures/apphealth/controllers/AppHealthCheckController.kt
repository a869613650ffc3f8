package com.zenvetor.hqfeatures.apphealth.controllers

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.zenvetor.hqcore.theme.BaseActivity
import com.zenvetor.hqfeatures.R
import healthcheck.HealthCheckItem
import healthcheck.HealthCheckListener
import healthcheck.HealthCheckManager
import healthcheck.HealthCheckPagerAdapter

class AppHealthCheckController : BaseActivity() {

    private var pager: ViewPager2? = null
    private var adapter: HealthCheckPagerAdapter? = null
    /**
     * Declares no overrides, so it relies on the listener's default behaviour.
     */
    private val callback: HealthCheckListener = AppHealthCheckCallback()
    private var appHealthData: List<HealthCheckItem> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_health_check_controller)
        setToolbarTitle("فحص أداء التطبيق")
        // The list order is the page order, and the pager's currentItem indexes straight into it.
        appHealthData = HealthCheckManager(this@AppHealthCheckController).loadChecks()

        pager = findViewById(R.id.pager)
        adapter = HealthCheckPagerAdapter(
            this@AppHealthCheckController,
            appHealthData,
            callback
        )
        pager?.adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        // Requires a non-empty appHealthData and a pager set in onCreate.
        val currentCheck = appHealthData[pager?.currentItem!!]
        val currentFragment = adapter?.fragmentFor(currentCheck.id)
        // Refreshed on every resume so the visible page reflects the check's current state.
        currentFragment?.refreshState()
        // Move on to the next page once the current check is resolved
        if (HealthCheckManager.isResolved(
                this@AppHealthCheckController,
                currentCheck.id
            )
        ) {
            // Advances at most one page per resume.
            pager?.setCurrentItem(pager!!.currentItem + 1, true)
        }
    }

    class AppHealthCheckCallback : HealthCheckListener {}
}
