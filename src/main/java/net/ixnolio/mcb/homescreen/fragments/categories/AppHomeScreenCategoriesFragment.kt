/*
 * Builds the module menu list once, hands it to a ModulesMenuAdapter, and lays it out in a
 * four-column grid. Entries of type AppModulesMenuCategory fill a whole row, and every other entry
 * fills one cell. The same list instance feeds both the adapter and the span lookup, so positions
 * in the two stay aligned. The adapter is attached only after the layout manager is set, from a
 * posted runnable.
 */
package net.ixnolio.mcb.homescreen.fragments.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import databinding.FragmentAppHomeScreenCategoriesBinding
import app.drawer.AppModulesMenuCategory
import app.drawer.AppModulesMenuItem
import app.drawer.ModulesMenuAdapter

/**
 * Fragment that displays module categories in a grid.
 * 
 * @see FragmentAppHomeScreenCategoriesBinding View binding for this fragment.
 * @see ModulesMenuAdapter Adapter for module items.
 */
class AppHomeScreenCategoriesFragment: Fragment() {

    private lateinit var binding: FragmentAppHomeScreenCategoriesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAppHomeScreenCategoriesBinding.inflate(inflater)

        val modulesList = AppModulesMenuItem.buildMenu()
        val menuAdapter = ModulesMenuAdapter(modulesList)
        // Example: a category followed by five items gives one header row, then a row of four
        // items, then a row holding the fifth item alone.
        val layoutManager = GridLayoutManager(requireContext(), 4).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Header items take the full row of 4 columns
                    return when (modulesList[position]) {
                        is AppModulesMenuCategory -> 4
                        else -> 1
                    }
                }
            })
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.post { applyAdapter(menuAdapter) }

        return binding.root
    }

    private fun applyAdapter(adapter: ModulesMenuAdapter) {
        binding.recyclerView.setAdapter(adapter)
    }
}
