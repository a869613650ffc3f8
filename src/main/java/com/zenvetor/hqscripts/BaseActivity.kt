/*
 * Subclasses need no factory of their own: ViewModelProvider and by viewModels() use this default,
 * which is created anew on each request.
 */
package com.zenvetor.hqscripts

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/** Base of the module's activities: their view models (and activityViewModels of their fragments) come from [ScriptsViewModelFactory]. */
open class BaseActivity : AppCompatActivity() {
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = ScriptsViewModelFactory(this)
}
