/*
 * Support types for the bookmarks screen: a fragment base that owns a view binding and a view
 * model, a tab model that maps a category name to a title string, and navigation arguments carried
 * in a Bundle. onCreateView runs inflateBinding and then setupViews, so setupViews may already
 * read binding. onDestroyView clears the binding, and binding throws after that. The args class
 * round-trips through toBundle and fromBundle under the keys icon and initialIcon.
 */
package com.zenvetor.hqscripts.ui.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.navigation.NavArgs
import androidx.viewbinding.ViewBinding
import com.zenvetor.hqscripts.R
import com.zenvetor.hqscripts.ui.home.ScriptsBaseFragment
import com.zenvetor.hqscripts.ui.scripts.base.BaseViewModel

/** Fragment with a view binding and a view model; the binding lives from onCreateView to onDestroyView. */
abstract class BaseViewModelFragment<B : ViewBinding, VM : BaseViewModel> : ScriptsBaseFragment() {
    abstract val viewModel: VM
    private var _binding: B? = null
    protected val binding: B get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun setupViews()
    abstract fun setupRecyclerView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container)
        setupViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The screen takes no input while its view model loads. */
    protected fun bindViewState(viewState: LiveData<Boolean>) {
        // Observed with viewLifecycleOwner, so the observer stops at onDestroyView, before
        // _binding is nulled. A value of true (loading) sets isEnabled to false.
        viewState.observe(viewLifecycleOwner) { loading -> binding.root.isEnabled = !loading }
    }
}

/** One bookmarks tab: a category (icon name) that has bookmarks. */
data class BookmarkCategory(val icon: Int, val category: String, val name: String) {
    val iconName: String get() = category

    /**
     * The match ignores case, so "ic_scripts_pilgrimages" maps to the pilgrimages title. Any
     * unmatched name, including an empty one, falls back to supplications.
     */
    val titleRes: Int
        get() = when (category.uppercase()) {
            "IC_SCRIPTS_INVOCATIONS" -> R.string.scripts_invocations
            "IC_SCRIPTS_PILGRIMAGES" -> R.string.scripts_pilgrimages
            else -> R.string.scripts_supplications
        }
}

/** Arguments of scriptsBookmarksFragment (navigation safe-args form). */
data class ScriptsBookmarksFragmentArgs(val icon: String? = null, val initialIcon: String = "") : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("icon", icon)
        putString("initialIcon", initialIcon)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScriptsBookmarksFragmentArgs {
            bundle.classLoader = ScriptsBookmarksFragmentArgs::class.java.classLoader
            // A missing initialIcon key becomes "" so the non-null default holds, while icon stays
            // null when absent.
            return ScriptsBookmarksFragmentArgs(bundle.getString("icon"), bundle.getString("initialIcon") ?: "")
        }
    }
}
