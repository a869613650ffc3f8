/*
 * Shows one script section as a list and adds a tap counter panel, reset, bookmark, text
 * formatting and a theme switch. The view model is shared with the activity. onCreateView builds
 * the binding and an adapter that starts with no items. onViewCreated loads content for the
 * section id from the navigation arguments, then wires the click listeners and observers. Section
 * lists come in through a flow and are passed to the adapter by SectionsCollector. A change to
 * starIcon invalidates the menu, which re-runs onPrepareOptionsMenu to set and tint the bookmark
 * item.
 */
package com.zenvetor.hqscripts.ui.scripts.sections

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetor.hqcore.common.DisplayPrefs
import com.zenvetor.hqcore.configuration.PreferenceStore as AppConfiguration
import com.zenvetor.hqcore.configuration.AppBaseStoreItems as ConfigKeys
import com.zenvetor.hqscripts.R
import com.zenvetor.hqscripts.data.store.ThemeMode
import com.zenvetor.hqscripts.ui.home.HomeFragmentCallbacks
import com.zenvetor.hqscripts.ui.home.ScriptsBaseFragment
import com.zenvetor.hqscripts.ui.scripts.utils.FormatTextDialog
import databinding.ScriptsSectionsBinding
import model.ScriptAttachment
import theme.ThemeOption

class ScriptsSectionsFragment : ScriptsBaseFragment(), HomeFragmentCallbacks {

    private val args: ScriptsSectionsArgs by navArgs()
    /**
     * Scoped to the activity, so count, title and icon state survive this fragment's view and are
     * shared with other fragments of the same activity.
     */
    private val viewModel: ScriptsSectionsViewModel by activityViewModels()


    private var spanCount = 3

    lateinit var recyclerView: RecyclerView
    private lateinit var binding: ScriptsSectionsBinding
    /**
     * Internal so SectionsCollector can push lists into it. It must be assigned in onCreateView
     * before collectSections starts collecting in onViewCreated.
     */
    internal lateinit var adapter: ScriptsSectionsAdapter

    private val themeModes = ThemeOption.values()
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the options-menu callbacks below would not be invoked for this
        // fragment.
        setHasOptionsMenu(true)
        val sectionId = args.id
        println(sectionId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.scripts_sections_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ScriptsSectionsBinding.inflate(inflater, container, false)
        recyclerView = binding.scriptsSectionsList
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Starts with an empty list, so the screen is blank until the items flow emits its first
        // list.
        adapter = ScriptsSectionsAdapter(context, emptyList(), this, viewModel, this)
        recyclerView.adapter = adapter

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load section content
        val textColor = "#${ContextCompat.getColor(requireContext(), R.color.scripts_accent_text_color_1).and(0xFFFFFF).toString(radix = 16).padStart(6, '0').uppercase()}"
        viewModel.loadScriptContent(args.id, textColor)


        // Observe category icon changes
        viewModel.icon.observe(viewLifecycleOwner, Observer { icon ->
            println("icon from observer: $icon")
            viewModel.updateBookmarkIcon(args.id)
        })

        collectSections()
        setupFormatClick()
        setupCardClick()
        observeTitle()
        observeMenuInvalidation()
        setupThemeClick()
        applyNightMode()
        observeThemeIcon()
        observeCount()
        setupRefreshClick()


        // This observer and observeCount both write the reset button's visibility, so whichever
        // emits last decides it.
        viewModel.showHint.observe(viewLifecycleOwner, Observer { show ->
            binding.resetButton.visibility =
                if (show!!) View.VISIBLE else View.GONE
        })


        // Styles the counter text right away from the current count, or 0 if there is none yet,
        // before the count observer's first callback arrives.
        applyTitleStyle(viewModel.count.value ?: 0)
        binding.resetButton.setOnClickListener { onToggleClicked(it) }
    }


    /**
     * Maps the stored dark-mode preference onto AppCompat's process-wide default night mode, which
     * applies to every activity.
     */
    private fun applyNightMode() {
        val isDarkThemeOn = DisplayPrefs.isDarkMode(requireContext())
        val nightMode = if (isDarkThemeOn) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    private fun setupRefreshClick() {
        binding.counterLayout.root.setOnClickListener { view ->
            onRefreshClicked(view)
        }
    }

    private fun onRefreshClicked(view: View) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.scale_animation)
        view.startAnimation(animation)

        // The displayed number is not changed here. It updates when the count observer receives
        // the new value.
        viewModel.increment()


    }

    private fun observeCount() {
        // A null count shows "0" and the empty-state style. The reset button appears only while
        // the counter panel is visible and the count is positive, for example 3 with the panel
        // hidden gives GONE.
        viewModel.count.observe(viewLifecycleOwner, Observer { count ->
            println("COUNT from observer: $count")
            binding.counterLayout.counterText.text = count?.toString() ?: "0"
            applyTitleStyle(count ?: 0)
            count?.let {
                binding.resetButton.visibility =
                    if (binding.counterLayout.root.visibility == View.VISIBLE && it > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        })
    }

    private fun observeTitle() {
        viewModel.title.observe(viewLifecycleOwner, Observer { title ->
            applyTitle(title)
        })
    }

    private fun applyTitle(title: String?) {
        Log.d("FragmentName", "Received title: $title")

        val supportActionBar = (activity as? AppCompatActivity)?.supportActionBar
        val currentTitle = supportActionBar?.title

        // Compares first so an unchanged title is not reassigned. If the activity is not an
        // AppCompatActivity, nothing happens.
        if (currentTitle != title) {
            (activity as? AppCompatActivity)?.supportActionBar?.title = title
        }
    }

    private fun onToggleClicked(v: View) {
        // The counter text and reset button update through the count observer once the view model
        // changes the count.
        viewModel.reset()
    }

    private fun setupCardClick() {
        binding.counterToggleCard.setOnClickListener {
            onCardClicked(it)
        }
    }

    private fun onCardClicked(view: View?) {
        toggleFilterPanel()
    }

    private fun setupFormatClick() {
        binding.formatButton.setOnClickListener {
            onFormatClicked(it)
        }
    }

    private fun onFormatClicked(view: View?) {
        // Guards against childFragmentManager throwing when the fragment is not attached.
        if (isAdded) {
            val dialog = FormatTextDialog()
            dialog.show(childFragmentManager, "format_text")
        }
    }

    private fun collectSections() {
        // Collection pauses while the view lifecycle is below STARTED and stops when the view is
        // destroyed. Each list replaces the adapter's contents.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.items.collect(SectionsCollector(this@ScriptsSectionsFragment))
        }
    }

    private fun observeThemeIcon() {
        viewModel.bookmarkIcon.observe(viewLifecycleOwner, Observer { bookmarkIcon ->
            val icon = if (bookmarkIcon == ThemeMode.DARK) {
                R.drawable.ic_scripts_round_dark_mode
            } else {
                R.drawable.ic_scripts_round_light_mode
            }
            binding.themeIcon.setImageResource(icon)
        })
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.scripts_sections_bookmark -> {
                val sectionId = args.id
                // The view model toggles the bookmark for this section. The starIcon change it
                // causes invalidates the menu, which redraws the star. Other items, such as share,
                // fall through to super.
                viewModel.toggleBookmark(sectionId)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onAttachmentClicked(attachment: ScriptAttachment) {
    }

    private fun tintMenuItem(starIconItem: MenuItem, color: Int) {
        val colorValue = ContextCompat.getColor(requireContext(), color)
        starIconItem.icon?.let { icon ->
            val wrappedIcon = DrawableCompat.wrap(icon).mutate()
            DrawableCompat.setTint(wrappedIcon, colorValue)
            starIconItem.icon = wrappedIcon
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val starIconItem = menu.findItem(R.id.scripts_sections_bookmark)
        val shareItem = menu.findItem(R.id.scripts_sections_share)

        // Runs after every invalidateOptionsMenu. It falls back to the outlined star and its
        // default color while the view model holds no value.
        setMenuIcon(starIconItem, viewModel.starIcon.value ?: R.drawable.ic_outlined_star)
        tintMenuItem(starIconItem, viewModel.starIconColor.value ?: R.color.scripts_primary_shades_87)
    }

    private fun setMenuIcon(item: MenuItem, iconResId: Int) {
        item.setIcon(iconResId)
    }

    private fun setCardColor(colorResId: Int) {
        val color = ContextCompat.getColor(requireContext(), colorResId)
        binding.counterToggleCard.setCardBackgroundColor(color)
    }

    private fun setIconTint(colorResId: Int) {
        val color = ContextCompat.getColor(requireContext(), colorResId)
        binding.counterToggleIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun observeMenuInvalidation() {
        viewModel.starIcon.observe(viewLifecycleOwner, Observer {
            requireActivity().invalidateOptionsMenu()
        })
    }

    private fun applyTitleStyle(count: Int) {
        // A count of 0 shows the hint and the large title style. Any other value, negative
        // included, hides the hint and uses the headline style.
        if (count == 0) {
            binding.counterLayout.counterHint.visibility = View.VISIBLE
            TextViewCompat.setTextAppearance(binding.counterLayout.counterText, R.style.textAppearanceTitleLarge)
        } else {
            binding.counterLayout.counterHint.visibility = View.GONE
            TextViewCompat.setTextAppearance(binding.counterLayout.counterText, R.style.textAppearanceHeadlineMedium)
        }
    }

    private fun toggleFilterPanel() {
        // The flag is the panel's new state. A GONE panel becomes VISIBLE and any other state
        // becomes GONE, so an INVISIBLE panel closes. Example: panel GONE and count 2 gives panel
        // VISIBLE, reset button shown and primary card color.
        val isFilterVisible = binding.counterLayout.root.visibility == View.GONE
        binding.counterLayout.root.visibility =
            if (isFilterVisible) View.VISIBLE else View.GONE // Toggle visibility of the view
        val buttonVisibility = viewModel.getCount()

        binding.resetButton.visibility = if (isFilterVisible && buttonVisibility > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        applyThemeColors(isFilterVisible)
    }

    private fun applyThemeColors(isFilterVisible: Boolean) {
        // An open panel gets the primary card color with the card-color icon. A closed panel
        // blends into the background with a muted icon.
        val cardBackgroundColor = if (isFilterVisible) {
            R.color.scripts_primary_color
        } else {
            R.color.scripts_background
        }
        val iconTintColor = if (isFilterVisible) {
            R.color.scripts_card_color
        } else {
            R.color.scripts_secondary_shades_60
        }

        setCardColor(cardBackgroundColor)
        setIconTint(iconTintColor)
    }

    private fun toggleTheme() {
        // Saves the opposite of the current mode as "Light" or "Dark". If getInstance returns
        // null, the setting is not stored. Recreating the activity rebuilds it under the new night
        // mode.
        val themeName = if (DisplayPrefs.isDarkMode(requireContext())) "Light" else "Dark"
        AppConfiguration.getInstance()?.setItem(ConfigKeys.theme, themeName)

        applyNightMode()
        requireActivity().recreate()
    }


    private fun setupThemeClick() {
        binding.themeButton.setOnClickListener {
            onThemeClicked(it)
        }
    }

    private fun onThemeClicked(view: View?) {
        toggleTheme()
    }
}
