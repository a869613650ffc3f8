/*
 * Support for a category's scripts list: a fragment base owning a binding and the categories view
 * model, the list adapter, and navigation arguments and directions. onCreateView runs
 * inflateBinding and then setupViews. onDestroyView calls onBindingDestroyed while binding is
 * still set, then clears it. bindCategories keeps boundCategories current from a StateFlow while
 * the view lives. ScriptsAdapter reports a clicked row's position and arguments to the host
 * through HomeFragmentCallbacks.
 */
package com.zenvetor.hqscripts.ui.scripts.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBinding
import com.zenvetor.hqscripts.R
import com.zenvetor.hqscripts.ui.home.HomeFragmentCallbacks
import com.zenvetor.hqscripts.ui.home.ScriptAction
import com.zenvetor.hqscripts.ui.home.ScriptRowHolder
import com.zenvetor.hqscripts.ui.home.ScriptsListAdapter
import com.zenvetor.hqscripts.ui.home.ScriptsBaseFragment
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.ScriptArguments
import model.ScriptItem

/** Fragment with a view binding and the categories view model; the binding lives from onCreateView to onDestroyView. */
abstract class BaseBindingFragment<B : ViewBinding, VM : ViewModel> : ScriptsBaseFragment() {
    abstract val categoriesViewModel: VM
    private var _binding: B? = null
    protected val binding: B get() = _binding!!

    /** The last categories bound with [bindCategories]. */
    protected var boundCategories: List<Any>? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun setupViews()
    abstract fun onBindingDestroyed()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container)
        setupViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called before _binding is cleared, so subclasses can still read binding here.
        onBindingDestroyed()
        _binding = null
    }

    protected fun bindCategories(categories: StateFlow<List<Any>?>) {
        // Launched in the view lifecycle scope, so collection stops when the view is destroyed.
        // Each emission, including null, replaces boundCategories.
        viewLifecycleOwner.lifecycleScope.launch { categories.collect { boundCategories = it } }
    }
}

/** Scripts of one category; a click opens the script. */
class ScriptsAdapter(callbacks: HomeFragmentCallbacks) : ScriptsListAdapter(callbacks) {
    override fun onClick(holder: ScriptRowHolder, item: ScriptItem) {
        // bindingAdapterPosition is read at click time, so it reflects the row's current position,
        // or NO_POSITION (-1) if the row is being removed.
        callbacks.setSelectedPosition(holder.bindingAdapterPosition)
        // Unlike the base adapter, this passes the item id twice, as id and as the last argument,
        // and calls openScripts instead of onArgumentsChanged.
        callbacks.openScripts(ScriptArguments(item.id, item.name(), ScriptAction.TYPE_SCRIPT, item.icon(), item.id))
    }
}

/** Arguments of scriptsListFragment (navigation safe-args form). */
data class ScriptsListFragmentArgs(val categoryIcon: String = "", val position: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScriptsListFragmentArgs {
            bundle.classLoader = ScriptsListFragmentArgs::class.java.classLoader
            // Missing keys fall back to the declared defaults: categoryIcon "" and position 0.
            return ScriptsListFragmentArgs(bundle.getString("categoryIcon") ?: "", bundle.getInt("position", 0))
        }
    }
}

/** Actions from scriptsListFragment (navigation safe-args form). */
class ScriptsListDirections private constructor() {
    companion object {
        /** To the script's sections; position is the script id the sections screen reads as "id". */
        fun actionScriptsListToScript(type: String, position: Int, categoryIcon: String): NavDirections =
            object : NavDirections {
                override fun getActionId() = R.id.action_scriptsList_to_script
                override fun getArguments(): Bundle =
                    bundleOf("type" to type, "position" to position, "categoryIcon" to categoryIcon, "id" to position)
            }
    }
}
