/*
 * Maps each requested view model class to a constructor call. All of them get the repository from
 * ScriptsRepository.getInstance, and the sections view model also gets a new ScriptsDataStore.
 * Only the application context is kept, so the factory holds no activity reference.
 */
package com.zenvetor.hqscripts

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvetor.hqscripts.data.store.ScriptsDataStore
import com.zenvetor.hqscripts.ui.bookmarks.ScriptsBookmarksViewModel
import com.zenvetor.hqscripts.ui.categories.ScriptsCategoriesViewModel
import com.zenvetor.hqscripts.ui.home.ScriptsHomeViewModel
import com.zenvetor.hqscripts.ui.scripts.sections.ScriptsSectionsViewModel
import com.zenvetor.hqscripts.ui.search.ScriptsSearchViewModel
import repository.ScriptsRepository

/** Builds the module's view models with the repository and data store their constructors take (in place of Hilt). */
class ScriptsViewModelFactory(context: Context) : ViewModelProvider.Factory {
    private val appContext = context.applicationContext

    /**
     * The cast is unchecked but holds, because each branch builds exactly the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repository = ScriptsRepository.getInstance(appContext)
        // Classes are matched exactly, so a subclass of a listed view model falls to the else
        // branch and throws.
        return when (modelClass) {
            ScriptsHomeViewModel::class.java -> ScriptsHomeViewModel(repository)
            ScriptsCategoriesViewModel::class.java -> ScriptsCategoriesViewModel(repository)
            ScriptsSearchViewModel::class.java -> ScriptsSearchViewModel(repository)
            ScriptsBookmarksViewModel::class.java -> ScriptsBookmarksViewModel(repository)
            ScriptsSectionsViewModel::class.java -> ScriptsSectionsViewModel(repository, ScriptsDataStore(appContext))
            else -> throw IllegalArgumentException("Unknown view model $modelClass")
        } as T
    }
}
