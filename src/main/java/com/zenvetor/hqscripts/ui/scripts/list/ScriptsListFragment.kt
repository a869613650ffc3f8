/*
 * Shows one category's scripts in a RecyclerView, taking the category icon and position from the
 * navigation arguments. When the view is created it asks ScriptsCategoriesViewModel to load that
 * category, then collects the scripts state into the adapter while the view is started. Row
 * actions come back through the HomeFragmentCallbacks methods, which pass them on to the
 * ViewModel. The ViewModel's navigation LiveData then drives the move to a single script.
 */
package com.zenvetor.hqscripts.ui.scripts.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetor.hqscripts.ui.categories.ScriptsCategoriesViewModel
import com.zenvetor.hqscripts.ui.home.HomeFragmentCallbacks
import result.ScriptsResult
import model.ScriptArguments
import databinding.ScriptsListBinding
import kotlinx.coroutines.launch

class ScriptsListFragment : BaseBindingFragment<ScriptsListBinding, ScriptsCategoriesViewModel>(),
    HomeFragmentCallbacks {
    private lateinit var adapter: ScriptsAdapter
    private val navArgs: ScriptsListFragmentArgs by navArgs()
    override val categoriesViewModel by viewModels<ScriptsCategoriesViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ScriptsListBinding {
        return ScriptsListBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // The adapter gets this fragment as its callback target; adapter is lateinit, so reaching
        // submitList before this assignment would throw UninitializedPropertyAccessException.
        adapter = ScriptsAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun onBindingDestroyed() {

    }

    override fun openScripts(arguments: ScriptArguments) {
        categoriesViewModel.openScripts(arguments)
    }

    override fun setSelectedPosition(position: Int) {
        categoriesViewModel.setSelectedPosition(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The category icon and position come straight from this destination's navigation
        // arguments.
        categoriesViewModel.loadCategoryScripts(navArgs.categoryIcon, navArgs.position)
        observeScripts()
        bindCategories(categoriesViewModel.categories) // Pass the categories to bindCategories
        observeNavigation()
    }

    private fun observeNavigation() {
        categoriesViewModel.navigation.observe(viewLifecycleOwner) { arguments ->
            val data = arguments.content ?: return@observe
            navigateToScript(data.type, data.categoryIcon, data.position)
        }
    }

    private fun observeScripts() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                categoriesViewModel.getScriptsState().collect { result ->
                    if (result is ScriptsResult.Success) {
                        adapter.submitList(result.list)
                    }
                }
            }
        }
    }

    private fun navigateToScript(type: String, categoryIcon: String, position: Int) {
        // The generated action takes position before categoryIcon, unlike this method's own
        // parameter order.
        val action = ScriptsListDirections.actionScriptsListToScript(type, position, categoryIcon)
        findNavController().navigate(action)
    }
}
