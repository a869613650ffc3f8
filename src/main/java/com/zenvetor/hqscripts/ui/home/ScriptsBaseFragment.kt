/*
 * Gives every subclass's default view-model factory a ScriptsViewModelFactory built from
 * requireContext, so it must be used once the fragment is attached.
 */
package com.zenvetor.hqscripts.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvetor.hqscripts.ScriptsViewModelFactory

/** Base of the module's fragments: their viewModels() come from [ScriptsViewModelFactory]. */
open class ScriptsBaseFragment : Fragment() {
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        ScriptsViewModelFactory(requireContext())
}
