// Stands in for androidx.navigation:navigation-fragment-ktx 2.3.5 (Fragment.navArgs / Fragment.findNavController),
// which the Maven registry here does not serve; same signatures, delegating to navigation-fragment and navigation-common-ktx.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController

inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
