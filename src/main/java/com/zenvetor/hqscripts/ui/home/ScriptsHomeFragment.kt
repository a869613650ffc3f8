/*
 * Shows the scripts of one category, chosen by an icon string from the host activity's intent, and
 * adds a Material search bar and search view over it. When the view is created, it asks the home
 * view model to load that category. It then observes flows and LiveData from the home, search and
 * categories view models; each emission either fills an adapter or starts a navigation action or
 * deep link. Typed text goes into the search view model's query, which is filtered and debounced
 * before a search runs. The binding exists only between onCreateView and onDestroyView, so every
 * observer is tied to viewLifecycleOwner.
 */
package com.zenvetor.hqscripts.ui.home

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import com.zenvetor.hqscripts.R
import com.zenvetor.hqscripts.ui.categories.ScriptsCategoriesViewModel
import com.zenvetor.hqscripts.ui.search.ScriptsSearchViewModel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import databinding.FragmentScriptsHomeBinding
import result.ScriptsResult
import model.ScriptArguments
import model.ScriptItem
import model.SectionTitle
import com.zenvetor.hqscripts.utils.Event
import com.zenvetor.hqscripts.ui.search.ScriptsSearchAdapter

class ScriptsHomeFragment : ScriptsBaseFragment(), HomeFragmentCallbacks {

    private val homeViewModel: ScriptsHomeViewModel by viewModels()
    private val searchViewModel: ScriptsSearchViewModel by viewModels()
    private val categoriesViewModel: ScriptsCategoriesViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep the view
     * hierarchy; fragmentBinding throws if it is read outside that window.
     */
    private var binding: FragmentScriptsHomeBinding? = null
    private lateinit var adapter: ScriptsListAdapter
    private val sectionsActionId = R.id.action_home_to_sections
    private val bookmarkActionId = R.id.action_homeFragment_to_bookmarkFragment

    private val fragmentBinding get() = binding!!
    /**
     * Read in onCreate, before onCreateView uses it for the search hint. It is an empty string
     * when the intent has no extra, and iconToTitleRes then falls back to the supplications title.
     */
    private lateinit var categoryIcon: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        categoryIcon = activity?.intent?.getStringExtra("category_icon") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScriptsHomeBinding.inflate(inflater, container, false)
        adapter = ScriptsListAdapter(this)
        fragmentBinding.apply {
            scriptsList.layoutManager = LinearLayoutManager(context)
            scriptsList.adapter = adapter
            scriptsSearchResults.adapter = ScriptsSearchAdapter(this@ScriptsHomeFragment)
            // Runs here because it needs the inflated search bar and search view, and categoryIcon
            // is already set by onCreate.
            updateSearchHint()
        }
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is requested before the observers below attach; observeScripts only submits
        // lists once the state is a Success.
        homeViewModel.loadScriptsByCategory(categoryIcon)
        observeScripts()
        observeSections(categoriesViewModel.sections())
        observeTitle(categoriesViewModel.title())
        observeNavigation()
        updateTitle()
        observeCategoryIcon()
        observeSearchResults()
        // Needs the created view to find the search view; tintToolbarIcons runs last so the search
        // bar's navigation icon and menu already exist.
        setupSearchView(view)
        observeDeepLinks()
        tintToolbarIcons()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuInflater = requireActivity().menuInflater
        // onPrepareOptionsMenu can run many times, so the menu is inflated only if the bookmark
        // item is absent, which avoids duplicate items.
        if (menu.findItem(R.id.scripts_home_bookmark) == null) {
            menuInflater.inflate(R.menu.scripts_home_menu, menu)
        }
        // The bookmark item is tinted each time the menu is prepared; it is inflated only when the
        // menu does not hold it yet.
        val bookmark = menu.findItem(R.id.scripts_home_bookmark)
        tintMenuItems(bookmark)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.scripts_home_bookmark) {
            onBookmarkClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showScriptNamesSheet(sectionType: String, title: SectionTitle) {
        // Builds the sheet title with string formatting: a null titleRes throws, Int placeholders
        // are resolved as string resources, String placeholders are used as they are, and any
        // other type throws. Null placeholders give an empty argument array. For example,
        // placeholders [someStringRes, "3"] become getString(titleRes, <text of someStringRes>,
        // "3").
        val text = getString(
            title.titleRes ?: throw IllegalStateException("Title resource ID cannot be null"),
            *(title.placeholders?.map {
                when (it) {
                    is Int -> getString(it)
                    is String -> it
                    else -> throw IllegalArgumentException("Unsupported placeholder type")
                }
            }?.toTypedArray() ?: arrayOf())
        )
        ScriptNamesBottomSheet.newInstance(sectionType, text).show(parentFragmentManager, "scriptNamesBottomSheet")
    }

    override fun onScriptClicked(scriptId: Int) {
        searchViewModel.selectScript(scriptId)
    }

    override fun onFavoriteToggled(scriptId: Int) {
        categoriesViewModel.removeScript(scriptId)
        searchViewModel.openScript(scriptId)
    }

    override fun onRetry() {
        searchViewModel.loadScripts()
    }

    override fun onArgumentsChanged(args: ScriptArguments) {
        homeViewModel.navigateTo(args)
    }

    private fun observeScripts() {
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.getCategoriesState().collect {
                // Loading and error states are skipped, so the list keeps its last submitted
                // content until the next Success.
                if (it !is ScriptsResult.Success) return@collect
                adapter.submitList(it.data)
            }
        }
    }

    private fun observeNavigation() {
        homeViewModel.getNavigationEvents().observe(viewLifecycleOwner) {
            // A null event value is ignored and causes no navigation.
            val arguments = it.value ?: return@observe
            navigateToDeepLink(arguments)
        }
    }

    private fun observeSearchResults() {
        searchViewModel.results.observe(viewLifecycleOwner) {
            if (it is ScriptsResult.Loading) return@observe
            if (it !is ScriptsResult.Success) return@observe
            // The safe cast means nothing is submitted if the results list has no
            // ScriptsSearchAdapter; Loading and non-Success results return early above.
            val adapter = fragmentBinding.scriptsSearchResults.adapter as? ScriptsSearchAdapter
            adapter?.submit(it.data)
        }
    }

    /**
     * The String carried by the event is passed to navigateToBookmarks as the "initialIcon"
     * argument.
     */
    private fun observeTitle(title: LiveData<Event<String>>) {
        title.observe(viewLifecycleOwner) {
            val value = it.value ?: return@observe
            navigateToBookmarks(value)
        }
    }

    private fun observeSections(title: LiveData<Event<ScriptItem>>) {
        title.observe(viewLifecycleOwner) {
            val value = it.value ?: return@observe
            navigateToSections(value)
        }
    }

    private fun observeDeepLinks() {
        categoriesViewModel.navigation.observe(viewLifecycleOwner) {
            val value = it.value ?: return@observe
            navigateToDeepLink(value)
        }
    }

    private fun observeCategoryIcon() {
        homeViewModel.getTitle().observe(viewLifecycleOwner) {
            setActionBarTitle(it)
        }
    }

    private fun navigateToSections(scriptArguments: ScriptItem) {
        // Only the item's id is passed, under the key "id".
        findNavController()
            .navigate(sectionsActionId, bundleOf("id" to scriptArguments.id))
    }

    private fun navigateToDeepLink(arguments: ScriptArguments) {
        // ScriptAction.create receives the id, title and type, and its result is handed straight
        // to the nav controller.
        val deepLink = ScriptAction.create(
            arguments.id, arguments.title, arguments.type
        )
        findNavController().navigate(deepLink)
    }

    private fun onBookmarkClicked() {
        // Does not navigate by itself; the bookmark screen opens from observeTitle when
        // categoriesViewModel.title() emits an event.
        categoriesViewModel.loadCategoryScripts(categoryIcon)
    }

    private fun navigateToBookmarks(
        icon: String,
    ) {
        findNavController().navigate(
            bookmarkActionId,
            bundleOf("initialIcon" to icon)
        )
    }

    private fun updateTitle() {
        // The !! throws if the fragment has no context; this is called from onViewCreated, where a
        // context is available.
        homeViewModel.setTitle(
            context?.getString(iconToTitleRes(categoryIcon))!!
        )
    }

    private fun iconToTitleRes(icon: String): Int {
        // Matching ignores case, so "ic_scripts_invocations" maps to invocations. Unknown or empty
        // icons fall back to the supplications title.
        return when (icon.uppercase()) {
            "IC_SCRIPTS_SUPPLICATIONS" -> R.string.scripts_supplications
            "IC_SCRIPTS_INVOCATIONS" -> R.string.scripts_invocations
            "IC_SCRIPTS_PILGRIMAGES" -> R.string.scripts_pilgrimages
            else -> R.string.scripts_supplications
        }
    }

    private fun searchScripts(query: String?) {
        if (query.isNullOrBlank()) return
        // The query is wrapped in percent signs, for example "dua" becomes "%dua%". Blank queries
        // return before reaching the view model.
        searchViewModel.search(categoryIcon, "%$query%")
    }

    private fun onSearchStateChanged(
        view: SearchView,
        oldState: SearchView.TransitionState,
        newState: SearchView.TransitionState
    ) {
        // Only the SHOWING transition triggers a refresh; hiding, shown and hidden states are
        // ignored.
        if (newState == SearchView.TransitionState.SHOWING)
            searchViewModel.refresh()
    }

    private fun updateSearchHint() {
        val searchBar = fragmentBinding.searchBar
        val context = searchBar.context
        val title = context.getString(iconToTitleRes(categoryIcon))
        val hint = context.getString(R.string.scripts_search_hint, title)
        fragmentBinding.apply {
            searchBar.hint = hint
            scriptsSearchView.hint = hint
        }
    }

    private fun setupSearchView(view: View) {
        val searchView = view.findViewById<SearchView>(R.id.scripts_search_view)
        searchView.addTransitionListener(::onSearchStateChanged)
        searchView.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit is written, including an empty or null value; the filters in the
                // collector below decide what gets searched.
                searchViewModel.query.value = s?.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Searches only for non-blank queries of at least three characters, once typing pauses
        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.query
                .filter { !it.isNullOrBlank() }
                .filter { it?.length ?: 0 >= 3 }
                .debounce(300L)
                .distinctUntilChanged()
                .collect { searchScripts(it) }
        }
    }

    private fun setActionBarTitle(title: String) {
        // If the host is not an AppCompatActivity or has no support action bar, the title is not
        // set and no error occurs.
        val activity = activity as? AppCompatActivity
        activity?.supportActionBar?.title = title
    }

    private fun tintToolbarIcons() {
        // Returns without tinting when the view or the search bar is missing.
        val androidToolbar = view?.findViewById<SearchBar>(R.id.scripts_search_bar) ?: return
        tintDrawable(androidToolbar.navigationIcon)
        val menu = androidToolbar.menu
        if (menu != null) {
            for (i in 0 until menu.size()) {
                tintDrawable(menu.getItem(i).icon)
            }
        }
    }

    private fun tintDrawable(drawable: Drawable?) {
        val primaryColor =
            ContextCompat.getColor(requireContext(), R.color.scripts_primary_shades_87)
        // Null drawables are skipped; the tint color comes from scripts_primary_shades_87.
        drawable?.let { DrawableCompat.wrap(it) }?.let { DrawableCompat.setTint(it, primaryColor) }
    }

    private fun tintMenuItems(vararg items: MenuItem) {
        val primaryColor =
            ContextCompat.getColor(requireContext(), R.color.scripts_primary_shades_87)
        items.forEach {
            val wrapped = it.icon?.let { icon -> DrawableCompat.wrap(icon) }
            wrapped?.let { wrappedIcon -> DrawableCompat.setTint(wrappedIcon, primaryColor) }
            // The wrapped drawable is assigned back so the item shows the tinted instance; an item
            // without an icon gets null again.
            it.icon = wrapped
        }
    }
}
