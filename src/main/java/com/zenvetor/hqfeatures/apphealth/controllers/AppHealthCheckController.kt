/*
 * Takes the user through a series of app health checks, one pager page per condition. onCreate
 * collects the conditions from HealthChecker and passes them, together with a shared
 * StateChangeListener, to a ConditionPagerAdapter set on a ViewPager2. onResume looks up the
 * condition on the current page and asks its fragment to log its status. It then advances when
 * HealthChecker reports that condition satisfied.
 */
package com.zenvetor.hqfeatures.apphealth.controllers

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.zenvetor.hqfeatures.R
import app.healthcheck.ConditionPagerAdapter
import app.healthcheck.HealthChecker
import app.healthcheck.HealthCondition
import app.healthcheck.StateChangeListener

class AppHealthCheckController : BaseActivity() {

    private var pager: ViewPager2? = null
    private var adapter: ConditionPagerAdapter? = null
    private val callback: StateChangeListener = AppHealthCheckCallback()
    private var appHealthData: List<HealthCondition> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_health_check_controller)
        setToolbarTitle("فحص أداء التطبيق")
        appHealthData = HealthChecker(this@AppHealthCheckController).collectConditions()

        pager = findViewById(R.id.pager)
        adapter = ConditionPagerAdapter(
            this@AppHealthCheckController,
            appHealthData,
            callback
        )
        pager?.adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        // currentItem indexes appHealthData directly, so the pager pages and the list keep the
        // same order.
        val currentCheck = appHealthData[pager?.currentItem!!]
        val currentFragment = adapter?.getFragment(currentCheck.getKey())
        currentFragment?.logStatus()
        // Move on to the next page once the current check is resolved
        if (HealthChecker.isSatisfied(
                this@AppHealthCheckController,
                currentCheck.getKey()
            )
        ) {
            pager?.setCurrentItem(pager!!.currentItem + 1, true)
        }
    }

    class AppHealthCheckCallback : StateChangeListener {}
}
