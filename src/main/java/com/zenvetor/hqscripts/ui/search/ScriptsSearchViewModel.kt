/*
 * Holds the script list for a search screen. Each action launches a coroutine in viewModelScope
 * that calls the repository. Loads and searches then set the returned ScriptsResult on results.
 * Refresh and removal wait for their repository call to finish before reloading the full list.
 */
package com.zenvetor.hqscripts.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ScriptsResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.ScriptsRepository

class ScriptsSearchViewModel(private val scriptsRepository: ScriptsRepository) : ViewModel() {

    private val mutableResults = MutableLiveData<ScriptsResult>()
    val results: LiveData<ScriptsResult> = mutableResults

    val searchState : MutableStateFlow<Any?> = MutableStateFlow(null)

    /** The text typed in the search field. */
    val query = MutableStateFlow<String?>(null)

    private val mutableStatus = MutableLiveData<Any?>()
    private val status: LiveData<Any?> = mutableStatus

    fun loadScripts() {
        viewModelScope.launch {
            val result = scriptsRepository.getScripts()
            // Each call starts its own coroutine, so when several overlap, the one that finishes
            // last decides what results shows.
            mutableResults.value = result
        }
    }

    fun search(categoryIcon: String, query: String) {
        viewModelScope.launch {
            // The repository receives the query first and the category icon second, the reverse of
            // this method's parameters.
            val result = scriptsRepository.search(query, categoryIcon)
            mutableResults.value = result
        }
    }

    fun openScript(id: Int) {
        viewModelScope.launch {
            scriptsRepository.openScript(
                id = id
            )
        }
    }

    fun selectScript(id: Int) = openScript(id)

    fun refresh() {
        viewModelScope.launch {
            scriptsRepository.refreshScripts()
            // The list is reloaded only after refreshScripts returns, so it reflects the refreshed
            // data.
            loadScripts()
        }
    }

    fun removeScript(id: Int) {
        viewModelScope.launch {
            scriptsRepository.removeScript(
                id = id,
            )
            // As in refresh, the list is reloaded after the removal call returns.
            loadScripts()
        }
    }
}
