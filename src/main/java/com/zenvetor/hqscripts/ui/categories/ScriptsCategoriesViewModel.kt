/*
 * Holds the state for the script categories screen. A coroutine loads one category's scripts from
 * the repository into a state flow that starts as Loading, and LiveData fields carry navigation,
 * title and section events out to the UI. UI calls such as openScripts and the single-argument
 * loadCategoryScripts only post values. removeScript hands deletion to the repository on
 * viewModelScope, so that work stops when the ViewModel is cleared.
 */
package com.zenvetor.hqscripts.ui.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetor.hqscripts.ui.scripts.base.BaseViewModel
import com.zenvetor.hqscripts.utils.Event
import result.ScriptsResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.ScriptsRepository
import model.ScriptArguments
import model.ScriptItem

class ScriptsCategoriesViewModel(scriptsRepository: ScriptsRepository) :
    BaseViewModel(scriptsRepository) {

    private val scriptsState: MutableStateFlow<ScriptsResult> =
        MutableStateFlow(ScriptsResult.Loading)
    val categories: MutableStateFlow<List<Category>?> =
        MutableStateFlow(listOf())
    private val categoriesFlow: StateFlow<List<Category>?> = categories

    private val navigationEvent = MutableLiveData<Event<ScriptArguments>>()
    val navigation: LiveData<Event<ScriptArguments>> = navigationEvent

    fun loadCategoryScripts(categoryIcon: String, categoryId: Int) {
        viewModelScope.launch {
            // Resetting to Loading first means collectors see a fresh loading state on every
            // reload, even after an earlier Success.
            scriptsState.value = ScriptsResult.Loading
            try {
                val resource = scriptsRepository.getCategoryScripts(categoryIcon, categoryId)
                // Only Success and Error replace the state; any other result leaves it at Loading.
                if (resource is ScriptsResult.Success) {
                    scriptsState.value = resource
                }
                if (resource is ScriptsResult.Error) {
                    scriptsState.value = resource
                }
            } catch (e: Exception) {
                // Exceptions from the repository call become an Error result carrying the
                // exception instead of escaping the coroutine.
                scriptsState.value = ScriptsResult.Error(e)
            }
        }
    }

    fun getScriptsState(): StateFlow<ScriptsResult> = scriptsState

    private val selectedPosition = MutableLiveData<Int>()
    private val sectionsEvent = MutableLiveData<Event<ScriptItem>>()
    private val titleEvent = MutableLiveData<Event<String>>()

    fun sections(): LiveData<Event<ScriptItem>> = sectionsEvent

    fun title(): LiveData<Event<String>> = titleEvent

    fun setSelectedPosition(position: Int) {
        selectedPosition.value = position
    }

    /** The bookmarked scripts of a category are shown on the bookmarks screen: asks for it with the icon. */
    fun loadCategoryScripts(categoryIcon: String) {
        // Only posts the icon string as a title event; no repository call is made here.
        titleEvent.value = Event(categoryIcon)
    }

    fun removeScript(id: Int) {
        viewModelScope.launch { scriptsRepository.removeScript(id) }
    }

    fun openScripts(arguments: ScriptArguments) {
        // Each request is wrapped in a new Event before it is posted to observers of navigation.
        navigationEvent.value = Event(arguments)
    }
}
