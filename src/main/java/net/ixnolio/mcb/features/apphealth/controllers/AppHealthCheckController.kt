/*
 * Runs an onboarding-style sequence of app health checks, one ViewPager2 page per HealthCondition
 * gathered by HealthChecker in onCreate. The same list is handed to ConditionPagerAdapter and
 * indexed by pager position, so page N always corresponds to healthChecks[N]. Each time the
 * activity resumes, it logs the current page fragment's status and, if that condition is now
 * satisfied, scrolls to the next page.
 */
package net.ixnolio.mcb.features.apphealth.controllers

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.healthcheck.ConditionPagerAdapter
import app.healthcheck.HealthChecker
import app.healthcheck.HealthCondition
import app.healthcheck.StateChangeListener
import net.ixnolio.mcb.R

class AppHealthCheckController : BaseActivity() {

    private var pager: ViewPager2? = null
    private var adapter: ConditionPagerAdapter? = null

    private val listener = DefaultHealthCheckListener()
    /**
     * Starts empty and is replaced in onCreate, which the lifecycle runs before onResume reads it
     * by index.
     */
    private var healthChecks = listOf<HealthCondition>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_health_check_controller)
        setStatusBarColorRes(R.color.menu_quran_light)
        setToolbarBackground(R.color.menu_quran)
        setStyledTitle("فحص أداء التطبيق")
        val checker = HealthChecker(this)
        healthChecks = checker.collectConditions()
        pager = findViewById(R.id.pager)
        adapter = ConditionPagerAdapter(
            this,
            healthChecks,
            listener
        )
        pager?.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Assumes the list holds at least one condition, since the pager position is used directly
        // as an index into it.
        val condition = healthChecks[pager!!.currentItem]
        adapter?.getFragment(condition.getKey())?.logStatus()

        // Skip to the next check once the current one is satisfied
        if (HealthChecker.isSatisfied(this, condition.getKey())) {
            // On the last page this asks for a position past the end; ViewPager2 clamps the target
            // to its item count, so the pager stays on the last page.
            pager?.setCurrentItem(pager!!.currentItem + 1, true)
        }
    }

    private class DefaultHealthCheckListener : StateChangeListener
}
