/*
 * Feeds a ViewPager2 one DalilHomeAdapterFragment per Category, in list order. The page count
 * equals the list size, and each page is created from its position when the pager asks for it.
 */
package app.places

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.entities.Category
import com.zenvetor.hqalarbaeen.dalil.DalilHomeAdapterFragment

class DalilPagerAdapter(
    fragment: FragmentActivity,
    private val pages: List<Category>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        return DalilHomeAdapterFragment(pages[position])
    }
}
