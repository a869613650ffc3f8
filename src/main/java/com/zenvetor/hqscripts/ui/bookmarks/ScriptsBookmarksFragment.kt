/*
 * Shows bookmarked script names in a list, filtered by category tabs. When the view is created,
 * the list is set up, the category LiveData is observed and the view model is asked to load three
 * categories. Each category emission rebuilds the tabs and, once layout has run, selects the tab
 * whose tag matches the navigation argument's icon. Selecting a tab tells the view model to
 * refresh that category and restarts collection of its state flow, which fills the adapter. The
 * error LiveData switches between the list and the error layout, and the menu's edit item flips
 * every item's selection flag.
 */
package com.zenvetor.hqscripts.ui.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.zenvetor.hqscripts.R
import com.zenvetor.hqscripts.data.store.Bookmark
import com.zenvetor.hqscripts.ui.home.ScriptNameClickListener
import com.zenvetor.hqscripts.ui.home.ScriptNamesAdapter
import result.ScriptsResult
import databinding.ScriptsBookmarksBinding
import kotlinx.coroutines.Job

class ScriptsBookmarksFragment : BaseViewModelFragment<ScriptsBookmarksBinding, ScriptsBookmarksViewModel>(),
    ScriptNameClickListener {

    override val viewModel: ScriptsBookmarksViewModel by viewModels()

    private val navArgs: ScriptsBookmarksFragmentArgs by navArgs()
    private lateinit var scriptNamesAdapter: ScriptNamesAdapter
    /**
     * Holds the single live state collector, so switching tabs cancels the old one before another
     * writes to the adapter.
     */
    private var bookmarksJob: Job? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ScriptsBookmarksBinding {
        return ScriptsBookmarksBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {}

    override fun setupRecyclerView() {
        // The adapter is lateinit and is used by the tab filter and edit mode, so this must run
        // before any tab can be selected or the menu used.
        scriptNamesAdapter = ScriptNamesAdapter(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = scriptNamesAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, the fragment's menu callbacks below are never called.
        setHasOptionsMenu(true)
        setupRecyclerView()
        observeScripts()
        setupTabListener()
        // These names become the tab tags that are compared with the navigation argument's icon
        // when the initial tab is chosen.
        viewModel.loadCategories(
            listOf(
                "ic_scripts_supplications",
                "ic_scripts_pilgrimages",
                "ic_scripts_invocations"
            )
        )
        bindViewState(viewModel.viewState)
        observeLoading()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuInflater = requireActivity().menuInflater
        // Prepare can run every time the menu is shown; this check stops the edit item from being
        // inflated more than once.
        if (menu.findItem(R.id.scripts_bookmarks_edit) == null) {
            menuInflater.inflate(R.menu.scripts_bookmarks_menu, menu)
        }

        val bookmarksItem = menu.findItem(R.id.scripts_bookmarks_edit)
        tintMenuIcons(bookmarksItem)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.scripts_bookmarks_edit -> {
                toggleEditMode()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBookmarkClick(position: Int) {
        // The bookmark uses the icon of the currently selected tab, falling back to the
        // navigation arguments.
        val icon = binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.tag as? String
            ?: navArgs.initialIcon
        viewModel.saveBookmark(Bookmark(position, icon), icon)
    }

    private fun toggleEditMode() {
        // Each item's flag is inverted, so items with flags false and true end up true and false.
        // The whole list changes, which is why every row is redrawn.
        val items = scriptNamesAdapter.getItems().map {
            it.copy(isSelected = !it.isSelected)
        }
        scriptNamesAdapter.setItems(items)
        scriptNamesAdapter.notifyDataSetChanged()
    }

    private fun addTab(title: String, icon: String) {
        val tab = binding.tabLayout.newTab().apply {
            text = title
            tag = icon
        }
        binding.tabLayout.addTab(tab)
    }

    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tapping the active tab again reapplies its filter, restarting collection.
            override fun onTabReselected(tab: TabLayout.Tab) {
                (tab.tag as? String)?.let { applyTabFilter(it) }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                // The tab layout's first child is taken as the strip holding one view per tab,
                // indexed by tab position; resource 0 clears the highlight.
                val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
                val tabView = tabStrip.getChildAt(tab.position)
                tabView.setBackgroundResource(0)
            }
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
                val tabView = tabStrip.getChildAt(tab.position)
                tabView.setBackgroundResource(R.drawable.tab_background)
                (tab.tag as? String)?.let { applyTabFilter(it) }
            }
        })
    }

    private fun applyTabFilter(icon: String) {
        viewModel.refreshCategory(icon)
        observeBookmarks()
    }

    private fun selectInitialTabOf(initialIcon: String) {
        // The tab count is read now, so the posted scan covers only the tabs present at this
        // moment.
        val initialTabIndex = binding.tabLayout.tabCount
        // Posting defers the search until the freshly added tabs are attached.
        binding.tabLayout.post {
            var found = false
            for (i in 0 until initialTabIndex) {
                val tab = binding.tabLayout.getTabAt(i)
                if (tab?.tag == initialIcon) {
                    // Selecting the tab also fires the listener, which applies the filter too;
                    // each call cancels the previous collector, so only one remains.
                    binding.tabLayout.selectTab(tab)
                    applyTabFilter(initialIcon)
                    found = true
                    break
                }
            }
            // With no matching tab, the navigation icon still drives the filter, so the list loads
            // even though no tab shows it.
            if (!found) applyTabFilter(initialIcon)
        }
    }

    private fun observeScripts() {
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            binding.tabLayout.removeAllTabs()
            if (categories.isEmpty()) {
                binding.tabLayout.visibility = View.GONE
                return@observe
            }
            categories.forEach { category ->
                val titleRes = getString(category.titleRes)
                addTab(titleRes, category.iconName)
            }
            binding.tabLayout.visibility = View.VISIBLE
            selectInitialTabOf(navArgs.initialIcon)
        }
    }

    private fun observeBookmarks() {
        bookmarksJob?.cancel()
        // Collection pauses while the view is below STARTED and ends with the view's lifecycle.
        bookmarksJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getState().collect { state ->
                when (state) {
                    is ScriptsResult.Loading -> {}
                    is ScriptsResult.Success -> {
                        val items = state.items
                        // An empty success leaves the earlier items in place instead of clearing
                        // the list.
                        if (items.isNotEmpty()) {
                            scriptNamesAdapter.setItems(items)
                        }
                    }
                    is ScriptsResult.Error -> {}
                }
            }
        }
    }

    private fun observeLoading() {
        // True hides the list and shows the error layout; false does the reverse.
        viewModel.error.observe(viewLifecycleOwner) { shouldShowError ->
            binding.recyclerView.visibility = if (shouldShowError) View.GONE else View.VISIBLE
            binding.errorLayout.root.visibility = if (shouldShowError) View.VISIBLE else View.GONE
        }
    }

    private fun tintMenuIcons(vararg menuItems: MenuItem) {
        val color = ContextCompat.getColor(requireContext(), R.color.scripts_primary_shades_87)
        menuItems.forEach { item ->
            val wrapped = item.icon?.let {
                DrawableCompat.wrap(it)
            }
            wrapped?.let {
                DrawableCompat.setTint(it, color)
            }
            item.icon = wrapped
        }
    }
}
