/*
 * Shows the app's contents as a list whose data is switched between two sets by a segment control.
 * A repository, created from the fragment's context, loads each set on an IO coroutine and the
 * result is cached in a fragment field. The result is then posted to the UI thread and placed in a
 * fresh adapter that slides into view. The binding exists only from onCreateView to onDestroyView,
 * so every async callback checks it before touching views. A button opens the downloads screen,
 * and a "fromReader" argument switches the layout to edge-to-edge insets.
 */
package com.zenvetor.haqibatelmomenquran.controllers.home.ui.contents

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeBinding
import com.zenvetor.haqibatelmomenquran.repositories.home.contents.ContentsRepository
import com.zenvetor.haqibatelmomenquran.ui.components.OnItemClickListener
import com.zenvetor.haqibatelmomenquran.data.models.ContentsItem
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.controllers.downloads.QuranDownloadsController
import com.zenvetor.haqibatelmomenquran.ui.components.CardActionListener
import com.zenvetor.haqibatelmomenquran.ui.components.SegmentControlItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContentsFragment : Fragment() {
    /**
     * Read when each adapter is built in populateAdapter, so a later change does not reach an
     * adapter already shown.
     */
    var listener: OnItemClickListener? = null

    private var _binding: HomeBinding? = null

    /**
     * Throws outside the onCreateView to onDestroyView window; async code checks _binding instead
     * of using this.
     */
    private val binding get() = _binding!!

    /**
     * Null means not loaded yet; once set, later segment selections reuse the list instead of
     * calling the repository again.
     */
    private var primaryItems: List<ContentsItem>? = null
    private var secondaryItems: List<ContentsItem>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null when the fragment has no context; then nothing is loaded and the segment listener
        // returns early.
        val contentsRepository =
            context?.let { ContentsRepository(it) }

        contentsRepository?.let {
            // Prefetches the secondary list so that selecting a non-first segment can show it
            // without waiting for the repository.
            CoroutineScope(Dispatchers.IO).launch {
                if (secondaryItems == null) {
                    secondaryItems = it.getSecondaryItems()
                }
            }
        }

        HomeBinding.inflate(inflater)

        _binding = HomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Throws if the fragment is not attached to a context.
        binding.toolbarTitle.typeface =
            QuranUtils.getQuranFont(context!!, TitleFontType.TITLE_REGULER)

        // Position 0 loads the primary list; every other position loads the secondary list.
        binding.segmentControl.setOnItemSelected(
            SegmentSelectionListener(
                repository = contentsRepository, fragment = this
            )
        )

        binding.quranContentsList.layoutManager = LinearLayoutManager(context)
        binding.openDownloadsButton.setOnClickListener {
            onDownloadsClicked(fragment = this, view = it)
        }
        return root
    }

    /**
     * Nulling the binding makes late coroutine callbacks skip their view updates.
     */
    override fun onDestroyView() = super.onDestroyView().also { _binding = null }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any non-null "fromReader" value enables the inset handling.
        if (arguments?.get("fromReader") != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                applyWindowInsets(fragment = this, view = v, windowInsets = insets)
            }
        }
    }

    companion object {
        private fun populateAdapter(fragment: ContentsFragment, items: List<ContentsItem>) {
            fragment.binding.quranContentsList.adapter =
                QuranContentsAdapter(items, fragment.listener)

            // On each adapter replacement the list starts 40 px lower and slides up to 0 over 400
            // ms.
            fragment.binding.quranContentsList.translationY = 40f // Start below the view
            fragment.binding.quranContentsList.animate().translationY(0f)
                .setDuration(400)
                .start()
        }

        private fun onDownloadsClicked(fragment: ContentsFragment, view: View) {
            fragment.startActivity(
                Intent(
                    fragment.context, QuranDownloadsController::class.java
                )
            )
        }

        private fun applyWindowInsets(
            fragment: ContentsFragment, view: View, windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // For example, a top system bar inset of 63 px gives the app bar 63 px top padding and
            // zero on the other sides.
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            fragment.binding.appBarLayout.setPadding(0, insets.top, 0, 0)
            fragment.binding.toolbarContentView.visibility = View.GONE
            // Consumed insets are not passed on to child views.
            return WindowInsetsCompat.CONSUMED
        }
    }

    private class SegmentSelectionListener(
        private val repository: ContentsRepository?, private val fragment: ContentsFragment
    ) : CardActionListener {
        override fun onCardAction(item: SegmentControlItem, view: CardView) {
            // Without a repository, a selection changes nothing and the list keeps its current
            // adapter.
            repository ?: return
            if (item.position == 0) {
                CoroutineScope(Dispatchers.IO).launch {
                    if (fragment.primaryItems == null) fragment.primaryItems =
                        repository.getPrimaryItems()
                    // Views may only be changed on the main thread; if the activity is gone, the
                    // update is dropped.
                    fragment.activity?.runOnUiThread {
                        // The view may have been destroyed while the list was loading.
                        if (fragment._binding == null) return@runOnUiThread
                        populateAdapter(
                            fragment = fragment, items = fragment.primaryItems!!
                        )
                    }
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    if (fragment.secondaryItems == null) fragment.secondaryItems =
                        repository.getSecondaryItems()
                    fragment.activity?.runOnUiThread {
                        if (fragment._binding == null) return@runOnUiThread
                        populateAdapter(
                            fragment = fragment, items = fragment.secondaryItems!!
                        )
                    }
                }
            }
        }
    }
}
