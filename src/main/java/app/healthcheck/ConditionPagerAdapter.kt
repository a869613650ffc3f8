/*
 * Supplies ViewPager2 pages, one AppHealthFragment per HealthCondition in list order. It records
 * the fragment created for each condition key so callers can look it up by key later.
 */
package app.healthcheck

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.health.AppHealthFragment

class ConditionPagerAdapter(
    fa: FragmentActivity,
    val conditions: List<HealthCondition>,
    stateChangeListener: StateChangeListener
) :
    FragmentStateAdapter(fa) {

    val fragments = mutableMapOf<String, AppHealthFragment>()

    override fun getItemCount(): Int = conditions.size

    override fun createFragment(position: Int): Fragment {
        val c = conditions[position]
        val appHealthFragment =
            AppHealthFragment(c)

        // When a page is created again for a key already stored, the map keeps the first instance,
        // not the one returned here.
        if (!fragments.containsKey(c.getKey()))
            fragments[c.getKey()] = appHealthFragment

        return appHealthFragment
    }

    fun getFragment(key: String): AppHealthFragment? {
        // Returns null for any key whose page has not been created yet.
        return if (fragments.containsKey(key)) {

            fragments[key]
        } else {

            null
        }
    }
}
