/*
 * Provides the search screen: it styles the SearchView's text field and runs a debounced
 * repository search each time a query is submitted. Each submit stores the query, logs an
 * analytics event and replaces any pending Timer with a new one. After 300 ms that timer runs the
 * search and installs a new SearchResultsAdapter holding the results, the query and clearListener.
 * Typing alone triggers nothing. An optional hide button forwards clicks to clearListener. All
 * setup is skipped when the fragment has no context or is not added.
 */
package com.zenvetor.haqibatelmomenquran.controllers.home.ui.search

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchBinding
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.common.QuranAnalytics
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.repositories.home.search.SearchRepository
import java.util.Timer
import java.util.TimerTask
import com.zenvetor.haqibatelmomenquran.ui.components.SearchActionListener

/**
 * When showClearButton is true, the hide button is made visible and wired to
 * clearListener.onClear().
 */
class SearchFragment(
    private val showClearButton: Boolean = false,
) : Fragment() {

    private var _binding: SearchBinding? = null

    private val binding get() = _binding!!
    /**
     * Holds at most one pending search, because each submit cancels the previous timer. For
     * example, submitting "a" and then "ab" within 300 ms runs only the "ab" search.
     */
    var searchTimer: Timer? = null
    var clearListener: SearchActionListener? = null
    /**
     * Shared by the submit handler and the timer task. The task reads it when it runs, so it uses
     * the most recently submitted text.
     */
    private var query = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // If this check fails, root.rootView is returned with no listeners, adapter or fonts set.
        if (context != null && isAdded) {
            val ctx = requireContext()
            val searchRepository = SearchRepository(ctx)
            // search_src_text is the AutoCompleteTextView inside AppCompat's SearchView. The
            // lookup can return null, so the styling is guarded.
            val searchEditText =
                binding.searchBar.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
            if (searchEditText != null) {
                searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.00f)
                searchEditText.typeface = QuranUtils.getQuranFont(requireContext(), TitleFontType.TITLE_REGULER)
            }

            binding.quranSearchList.layoutManager = LinearLayoutManager(context)
            binding.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (query != null) {
                        this@SearchFragment.query = query
                        QuranAnalytics.logSearchResults(context!!)
                        // cancel() drops the scheduled task and purge() removes it from the
                        // timer's queue before a fresh Timer replaces it.
                        if (searchTimer != null) {
                            searchTimer?.cancel()
                            searchTimer?.purge()
                            searchTimer = null
                        }
                        searchTimer = Timer()
                        // Debounce: run the search 300 ms after the last submit
                        searchTimer?.schedule(object : TimerTask() {
                            // Runs on the Timer's own thread. Each completed search replaces the
                            // list's adapter instead of updating the existing one.
                            override fun run() {
                                searchRepository.search(this@SearchFragment.query) {
                                    binding.quranSearchList.adapter =
                                        SearchResultsAdapter(
                                            it,
                                            clearListener,
                                            this@SearchFragment.query,
                                        )
                                }
                            }

                        }, 300)
                    }
                    return true
                }

                // Returning true without doing anything means only a submit starts a search.
                override fun onQueryTextChange(newText: String?): Boolean {
                    return true
                }
            })

            binding.toolbarTitle.typeface = QuranUtils.getQuranFont(requireContext(), TitleFontType.TITLE_REGULER)
            if (showClearButton) {
                binding.hideFragmentButton.visibility = View.VISIBLE
                binding.hideFragmentButton.setOnClickListener {
                    clearListener?.onClear()
                }
            }

        } else {
            return root.rootView
        }

        return root
    }

}
