/*
 * Holds the state of the bookmarks screen. loadCategories fetches the scripts of every given
 * category at the same time and publishes one entry per non-empty category through categories.
 * refreshCategory reloads a single category's scripts as ScriptBookmark values into a StateFlow
 * and reports success or failure through error. saveBookmark stores an entry and then calls
 * refreshCategory with the given key, so the state follows the save. The flow stays Loading until
 * the first refresh finishes.
 */
package com.zenvetor.hqscripts.ui.bookmarks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetor.hqscripts.R
import com.zenvetor.hqscripts.data.store.BookmarkEntry
import com.zenvetor.hqscripts.ui.scripts.base.BaseViewModel
import result.ScriptsResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.ScriptsRepository
import models.ScriptBookmark
import java.util.Locale

class ScriptsBookmarksViewModel(scriptsRepository: ScriptsRepository) :
    BaseViewModel(scriptsRepository) {

    private val mutableCategories = MutableLiveData<List<BookmarkCategory>>()
    val categories: LiveData<List<BookmarkCategory>> = mutableCategories
    private val seenIcons = mutableSetOf<String>()

    /**
     * Only refreshCategory replaces this value, setting either Success or the repository's own
     * Error.
     */
    private val state: MutableStateFlow<ScriptsResult> = MutableStateFlow(ScriptsResult.Loading)

    /**
     * The flow is returned typed as read-only, so callers can collect it but not assign to it.
     */
    fun getState() = state as StateFlow<ScriptsResult>

    private val mutableError = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = mutableError

    private fun iconResource(icon: String): Int {
        // Matching ignores case, so "ic_scripts_pilgrimages" maps to the pilgrimages drawable; any
        // other string, including an empty one, maps to supplications.
        return when (icon.uppercase(Locale.ROOT)) {
            "IC_SCRIPTS_INVOCATIONS" -> R.drawable.scripts_invocations
            "IC_SCRIPTS_PILGRIMAGES" -> R.drawable.scripts_pilgrimages
            else -> R.drawable.scripts_supplications // default icon
        }
    }

    // Loads the bookmarked scripts of a category, each tagged with the category and its icon
    private suspend fun loadBookmarks(category: String): List<BookmarkCategory> {
        return when (val result = scriptsRepository.getScripts(category)) {
            is ScriptsResult.Success -> {
                result.data.map {
                    BookmarkCategory(
                        icon = iconResource(category),
                        category = category,
                        name =  it.name()
                    )
                }
            }
            else -> emptyList()
        }
    }

    fun loadCategories(categories: List<String>) {
        viewModelScope.launch {

            // Each category is loaded in its own async child, and awaitAll keeps the input order.
            // For example, with ["A","B"] where A returns nothing, only B's first entry is
            // published.
            val bookmarks = categories.map { category ->
                async { loadBookmarks(category) }
            }.awaitAll()
            // Only the first bookmark of each non-empty category is shown
            mutableCategories.value = bookmarks.filter { it.isNotEmpty() }.map { it.first() }
        }
    }

    fun refreshCategory(categoryIcon: String) {
        viewModelScope.launch {
            // The string passed in is used directly as the repository's category key.
            when (val result = scriptsRepository.getScripts(categoryIcon)) {
                is ScriptsResult.Success -> {
                    val totalHits = result.data

                    val regularScriptList: MutableList<ScriptBookmark> = mutableListOf()
                    totalHits.forEach { scriptsDto ->
                        val script = ScriptBookmark(
                            icon = scriptsDto.icon(),
                            name = scriptsDto.name(),
                            description = scriptsDto.description(),
                            id = scriptsDto.id(),
                        )

                        regularScriptList.add(script)
                    }

                    regularScriptList.let { scriptList ->

                        state.value = ScriptsResult.Success(scriptList)
                        // postValue delivers later on the main thread, while state changes at
                        // once; each success clears the error flag.
                        mutableError.postValue(false)
                    }

                }

                is ScriptsResult.Error -> {
                    state.value = result
                    mutableError.postValue(true)
                }

                ScriptsResult.Loading -> TODO()
            }
        }
    }

    fun saveBookmark(bookmark: BookmarkEntry, icon: String) {
        viewModelScope.launch {
            scriptsRepository.addBookmark(bookmark)
            // refreshCategory starts its own coroutine, so this coroutine ends without waiting for
            // the reload to finish.
            refreshCategory(icon)
        }
    }


}
