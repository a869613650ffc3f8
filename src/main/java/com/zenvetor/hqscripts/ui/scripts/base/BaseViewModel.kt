/*
 * Only subclasses can write loading. Observers see it through viewState, a read-only LiveData that
 * starts at false.
 */
package com.zenvetor.hqscripts.ui.scripts.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.ScriptsRepository

/** Base of the view models that read the scripts repository. [viewState] is true while a load runs. */
open class BaseViewModel(protected val scriptsRepository: ScriptsRepository) : ViewModel() {
    protected val loading = MutableLiveData(false)
    val viewState: LiveData<Boolean> = loading
}
