/*
 * Holds the home screen's state: two coroutine loads write ScriptsResult values into StateFlows,
 * while selection, title and navigation requests travel through LiveData. Each load first
 * publishes Loading, then replaces it with the repository's Success or Error, or with an Error
 * wrapping any thrown exception. Screens read state through getters that return read-only
 * StateFlow or LiveData types, and send input back through the setters and navigateTo.
 */
package com.zenvetor.hqscripts.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvetor.hqscripts.utils.Event
import result.ScriptsResult
import repository.ScriptsRepository
import model.ScriptArguments
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ScriptsHomeViewModel(
    private val scriptsRepository: ScriptsRepository
) : ViewModel() {
    /**
     * Both result flows start at Loading, so a collector sees Loading before any load has been
     * requested.
     */
    private val categoriesState = MutableStateFlow<ScriptsResult>(ScriptsResult.Loading)
    private val scriptsState = MutableStateFlow<ScriptsResult>(ScriptsResult.Loading)
    private val categoriesFlow = MutableStateFlow(listOf<String>())

    private val selectedPosition = MutableLiveData<Int>()
    private val title = MutableLiveData<String>()
    private val typeScripts = MutableLiveData<String>()
    private val typeScriptsView: LiveData<String> = typeScripts
    private val categoryScripts = MutableLiveData<ScriptsResult>()
    private val categoryScriptsView: LiveData<ScriptsResult> = categoryScripts
    private val categories: StateFlow<List<String>> = categoriesFlow
    private val navigationEvents = MutableLiveData<Event<ScriptArguments>>()
    private val navigationEventsView: LiveData<Event<ScriptArguments>> = navigationEvents


    /**
     * Runs in viewModelScope, so the request stops when the ViewModel is cleared; a result that is
     * neither Success nor Error leaves Loading in place.
     */
    fun loadScriptsByCategory(categoryIcon: String) {
        viewModelScope.launch {
            categoriesState.value = ScriptsResult.Loading
            try {
                val result = scriptsRepository.getScriptsByCategory(categoryIcon)
                if (result is ScriptsResult.Success) {
                    categoriesState.value = result
                } else if (result is ScriptsResult.Error) {
                    categoriesState.value = result
                }
            } catch (t: Exception) {
                categoriesState.value = ScriptsResult.Error(t)
            }
        }
    }

    /**
     * Follows the same steps as loadScriptsByCategory but writes scriptsState, so the two loads
     * can run at once without overwriting each other's result.
     */
    fun loadScriptsByType(type: String, categoryIcon: String) {
        viewModelScope.launch {
            scriptsState.value = ScriptsResult.Loading
            try {
                val result = scriptsRepository.getScriptsByType(type, categoryIcon)
                if (result is ScriptsResult.Success) {
                    scriptsState.value = result
                } else if (result is ScriptsResult.Error) {
                    scriptsState.value = result
                }
            } catch (t: Exception) {
                scriptsState.value = ScriptsResult.Error(t)
            }
        }
    }

    fun getNavigationEvents(): LiveData<Event<ScriptArguments>> {
        return navigationEventsView
    }

    fun navigateTo(arguments: ScriptArguments) {
        // Setting value directly means this must be called on the main thread, and observers get
        // the new Event at once.
        navigationEvents.value = Event(arguments)
    }
    fun getScriptsState(): StateFlow<ScriptsResult> {
        return scriptsState
    }
    fun getSelectedPosition(): LiveData<Int> {
        return selectedPosition


    }

    fun setSelectedPosition(position: Int) {
        selectedPosition.value = position
    }

    fun getCategoriesState(): StateFlow<ScriptsResult> {
        return categoriesState

    }

    fun getTitle(): LiveData<String> {
        return title
    }

    fun setTitle(title: String) {
        // postValue lets callers on any thread set the title; if several posts arrive before the
        // main thread runs, observers see only the last one.
        this.title.postValue(title)
    }
}
